/*
 * Model for a promo card with image, text (testo) and title (titolo) read from JSON; every field
 * also has a setter, so a card can be built in code.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCardData {

    @Expose
    @SerializedName("immagine")
    Image image;

    boolean isNew;
    @Expose
    @SerializedName("testo")
    String testo;
    @Expose
    @SerializedName("titolo")
    String titolo;
    /**
     * This is also not exposed, so it stays null until setType is called.
     */
    String type;

    public Image getImage() {
        return image;
    }

    public String getTesto() {
        return testo;
    }

    public String getTitolo() {
        return titolo;
    }

    public String getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setTesto(String value) {
        testo = value;
    }

    public void setTitolo(String value) {
        titolo = value;
    }

    public void setType(String value) {
        type = value;
    }
}
