/*
 * Holds one sub-category entry with its popup, card and layer ids, a validity window, translations
 * and a flag for the don't-show-again option. The setters for validity, translations and the flag
 * return this so they can be chained; the other setters return nothing.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SubCategoryData implements Serializable {
    @Expose
    private boolean dontShowAgainFlagVisible;
    @Expose
    private Date endValidity;
    @Expose
    private String idPopup;
    @Expose
    private String idCard;
    @Expose
    private String idLayer;
    @Expose
    private Date startValidity;
    @Expose
    private int subCategory;
    @Expose
    private List<TranslationsData> translations;

    private int cardOrder;
    private int layerOrder;
    private int popupOrder;

    public int getCardOrder() {
        return cardOrder;
    }

    public Date getEndValidity() {
        return endValidity;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdLayer() {
        // Returns an empty string instead of null, so callers can compare or concatenate the layer
        // id without a null check.
        return (idLayer != null ? idLayer : "");
    }

    public String getIdPopup() {
        return idPopup;
    }

    public int getLayerOrder() {
        return layerOrder;
    }

    public int getPopupOrder() {
        return popupOrder;
    }

    public Date getStartValidity() {
        return startValidity;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public List<TranslationsData> getTranslations() {
        return translations;
    }

    public boolean isDontShowAgainFlagVisible() {
        return dontShowAgainFlagVisible;
    }

    public SubCategoryData setDontShowAgainFlagVisible(boolean dontShowAgainFlagVisible) {
        this.dontShowAgainFlagVisible = dontShowAgainFlagVisible;
        return this;
    }

    public SubCategoryData setEndValidity(Date endValidity) {
        this.endValidity = endValidity;
        return this;
    }

    public void setIdPopup(String idPopup) {
        this.idPopup = idPopup;
    }

    public void setPopupOrder(int popupOrder) {
        this.popupOrder = popupOrder;
    }

    public SubCategoryData setStartValidity(Date startValidity) {
        this.startValidity = startValidity;
        return this;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public SubCategoryData setTranslations(List<TranslationsData> translations) {
        this.translations = translations;
        return this;
    }
}
