/*
 * Holds two footer texts and a list of per-city entries as a Gson model. Each @SerializedName key
 * matches its field name. The setters let callers replace values after parsing.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ztlapp implements Serializable {

    @Expose
    @SerializedName("staticFooterTextParcheggi")
    private String staticFooterTextParcheggi;
    @Expose
    @SerializedName("staticFooterTextZtl")
    private String staticFooterTextZtl;
    @Expose
    @SerializedName("textByCityList")
    private List<ZtlCityInfo> textByCityList;

    public String getStaticFooterTextParcheggi() {
        return staticFooterTextParcheggi;
    }

    public String getStaticFooterTextZtl() {
        return staticFooterTextZtl;
    }

    /**
     * Returns the stored list itself, so changes to it change this object; it stays null when the
     * parsed JSON lacked the key.
     */
    public List<ZtlCityInfo> getTextByCityList() {
        return textByCityList;
    }

    public void setStaticFooterTextParcheggi(String staticFooterTextParcheggi) {
        this.staticFooterTextParcheggi = staticFooterTextParcheggi;
    }

    public void setStaticFooterTextZtl(String staticFooterTextZtl) {
        this.staticFooterTextZtl = staticFooterTextZtl;
    }

    public void setTextByCityList(List<ZtlCityInfo> textByCityList) {
        this.textByCityList = textByCityList;
    }
}
