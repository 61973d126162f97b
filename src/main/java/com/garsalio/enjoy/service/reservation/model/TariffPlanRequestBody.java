/*
 * Request payload for a tariff plan lookup, carrying language, city, car category, category type,
 * area and tariff identifiers on top of the common request fields. Callers fill it through setters
 * before it is serialized. Every field is a boxed number or a String, so any field left unset
 * stays null.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TariffPlanRequestBody extends GenericRequestBody implements Serializable {
    @Expose
    @SerializedName("languageID")
    private Integer languageID;
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    /**
     * carCategoryId and areaId have setters but no getters in this class.
     */
    @Expose
    @SerializedName("carCategoryId")
    private Integer carCategoryId;
    @Expose
    @SerializedName("carCategoryTypeId")
    private Integer carCategoryTypeId;
    /**
     * Stored as areaId in Java but sent under the JSON key layerId.
     */
    @Expose
    @SerializedName("layerId")
    private Integer areaId;

    @Expose
    @SerializedName("tariffId")
    private String tariffId;

    public Integer getCarCategoryTypeId() {
        return carCategoryTypeId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getLanguageID() {
        return languageID;
    }

    public String getTariffId() {
        return tariffId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setCarCategoryId(Integer carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public void setCarCategoryTypeId(Integer carCategoryTypeId) {
        this.carCategoryTypeId = carCategoryTypeId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }
}
