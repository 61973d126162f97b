/*
 * Gson model for a promo landing page: an id, a title, main text, a banner image, a main image and
 * an isNew flag. The fields are private and have only getters, so Gson fills them by reflection
 * and callers can only read them.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoLanding implements Serializable {
    @Expose
    @SerializedName("bannerImage")
    private Image bannerImage;

    @Expose
    @SerializedName("image")
    private Image image;

    @Expose
    @SerializedName("isNew")
    private boolean isNew;

    @Expose
    @SerializedName("promoid")
    private String promoId;

    /**
     * The Java name differs from the key, since the JSON field is mainContent.
     */
    @Expose
    @SerializedName("mainContent")
    private String text;

    @Expose
    @SerializedName("title")
    private String title;

    public Image getBannerImage() {
        return bannerImage;
    }

    public Image getImage() {
        return image;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNew() {
        return isNew;
    }
}
