package com.garsalio.enjoy.push;

import java.io.Serializable;

/**
 * Where a Marketing Cloud push leads: a page URL (with the user's subscriber key) or an app
 * section, and the title of the screen that shows it. Travels as the APP_LINK extra and inside
 * the JSON "body" extra.
 */
public class AppLink implements Serializable {

    private String location;
    private String title;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
