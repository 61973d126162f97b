/*
 * Gson model for a landing block: an image, a title, a subtitle, text, a link with its text and
 * URL, and two flags. The flags read isActive and isExternal and default to false when those keys
 * are missing, while missing strings stay null.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VanSharingLanding {

    /**
     * This uses CmsImage, which, unlike Image, is not Serializable; this class is not Serializable
     * either.
     */
    @Expose
    @SerializedName("immagine")
    CmsImage image;
    @Expose
    @SerializedName("isActive")
    boolean isActive;
    @Expose
    @SerializedName("isExternal")
    boolean isExternal;
    @Expose
    @SerializedName("linkText")
    String linkText;
    @Expose
    @SerializedName("linkUrl")
    String linkUrl;
    @Expose
    @SerializedName("sottotitolo")
    String sottotitolo;
    @Expose
    @SerializedName("testo")
    String testo;
    @Expose
    @SerializedName("titolo")
    String titolo;

    public CmsImage getImage() {
        return image;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSottotitolo() {
        return sottotitolo;
    }

    public String getTesto() {
        return testo;
    }

    public String getTitolo() {
        return titolo;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isExternal() {
        return isExternal;
    }
}
