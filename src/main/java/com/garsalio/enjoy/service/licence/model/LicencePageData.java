package com.garsalio.enjoy.service.licence.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * One page of a licence attachment: its type, the Base64 content, and the image URL the server gives back.
 */
public class LicencePageData implements Serializable {
    @Expose
    private int type;

    @Expose
    private String content;

    @Expose
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
