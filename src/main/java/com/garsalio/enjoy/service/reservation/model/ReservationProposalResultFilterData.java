/*
 * Carries three Double weights, for car category, parking and reservation time, bound to JSON by
 * Gson through @Expose and @SerializedName. Each weight starts at 0, and the default constructor
 * keeps that value when the JSON lacks the key.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReservationProposalResultFilterData implements Serializable {

    /**
     * The weights are boxed, so a getter returns null after a setter has stored null, and callers
     * that unbox the value must allow for that.
     */
    @Expose
    @SerializedName("carCategoryImportance")
    private Double carCategoryImportance = 0D;

    @Expose
    @SerializedName("parkingImportance")
    private Double parkingImportance = 0D;

    @Expose
    @SerializedName("reservationTimeImportance")
    private Double reservationTimeImportance = 0D;

    public Double getCarCategoryImportance() {
        return carCategoryImportance;
    }

    public Double getParkingImportance() {
        return parkingImportance;
    }

    public Double getReservationTimeImportance() {
        return reservationTimeImportance;
    }

    public void setCarCategoryImportance(Double carCategoryImportance) {
        this.carCategoryImportance = carCategoryImportance;
    }

    public void setParkingImportance(Double parkingImportance) {
        this.parkingImportance = parkingImportance;
    }

    public void setReservationTimeImportance(Double reservationTimeImportance) {
        this.reservationTimeImportance = reservationTimeImportance;
    }
}
