package com.garsalio.enjoy.service.command.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * A photo sent with a fault and damage report: its type and the Base64 image.
 */
public class PhotoBundleData implements Serializable {
    @Expose
    private String type;

    @Expose
    private String photo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
