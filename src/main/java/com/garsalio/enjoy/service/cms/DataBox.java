/*
 * Gson model for a titled text block, with title and body read from JSON keys of the same names;
 * missing keys leave them null.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataBox implements Serializable {
    @Expose
    @SerializedName("body")
    String body;

    @Expose
    @SerializedName("title")
    String title;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}
