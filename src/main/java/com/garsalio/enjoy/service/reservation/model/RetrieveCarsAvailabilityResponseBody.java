/*
 * Holds the availability reply: a list of car availability entries and a reservable flag, on top
 * of the generic response fields. Gson fills both from their annotated keys.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveCarsAvailabilityResponseBody
        extends GenericResponseBody
        implements Serializable {

    /**
     * It starts as an empty list, so a reply without this key yields an empty list, not null. The
     * getter returns this same list, so changes made by callers show up here.
     */
    @SerializedName("carsAvailabilityData")
    @Expose
    private List<CarsAvailabilityData> carsAvailabilityData = new ArrayList<CarsAvailabilityData>();
    /**
     * A missing key leaves this at FALSE, but an explicit JSON null or a setter call with null
     * makes the getter return null.
     */
    @SerializedName("isCanReserve")
    @Expose
    private Boolean isCanReserve = Boolean.FALSE;


    /**
     * 
     * @return
     *     The carsAvailabilityData
     */
    public List<CarsAvailabilityData> getCarsAvailabilityData() {
        return carsAvailabilityData;
    }

    /**
     * 
     * @return
     *     The isCanReserve
     */
    public Boolean getIsCanReserve() {
        return isCanReserve;
    }

    /**
     * 
     * @param carsAvailabilityData
     *     The carsAvailabilityData
     */
    public void setCarsAvailabilityData(List<CarsAvailabilityData> carsAvailabilityData) {
        this.carsAvailabilityData = carsAvailabilityData;
    }

    /**
     * 
     * @param isCanReserve
     *     The isCanReserve
     */
    public void setIsCanReserve(Boolean isCanReserve) {
        this.isCanReserve = isCanReserve;
    }

}
