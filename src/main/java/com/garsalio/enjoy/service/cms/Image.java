/*
 * Serializable Gson model for an image URL read from url, which lets it sit inside the other
 * Serializable CMS models.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @Expose
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
