/*
 * Gson model for a map layer setting: an isActive flag that is false when the key is missing, plus
 * popup text from testoPopup.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LayerMappa {
    @Expose
    @SerializedName("isActive")
    boolean isActive;
    @Expose
    @SerializedName("testoPopup")
    String testoPopup;

    public String getTestoPopup() {
        return testoPopup;
    }

    public boolean isActive() {
        return isActive;
    }
}
