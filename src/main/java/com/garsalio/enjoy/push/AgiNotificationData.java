package com.garsalio.enjoy.push;

import java.io.Serializable;

/**
 * The JSON object under the "notification" data key of an AGI news push; its title is the
 * notification's title and expanded text.
 */
public class AgiNotificationData implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

}
