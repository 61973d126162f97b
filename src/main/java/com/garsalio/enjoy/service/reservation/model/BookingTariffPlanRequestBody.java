/*
 * Write-only request body: callers fill the city, area, language, tariff and booking ids through
 * setters, and Gson serializes them. There are no getters.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingTariffPlanRequestBody extends GenericRequestBody implements Serializable {
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    /**
     * The areaId field goes out under the JSON key "layerId", so setAreaId sets the value sent as
     * layerId.
     */
    @Expose
    @SerializedName("layerId")
    private Integer areaId;
    @Expose
    @SerializedName("languageID")
    private Integer languageID;
    /**
     * Tariff and booking ids are strings, while the city, area and language ids are Integer.
     */
    @Expose
    @SerializedName("tariffId")
    private String tariffId;
    @Expose
    @SerializedName("bookingId")
    private String bookingId;

    public BookingTariffPlanRequestBody() {
        super();
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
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
