/*
 * Gson model holding one image URL, read from the JSON key url.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CmsImage {
    @Expose
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
