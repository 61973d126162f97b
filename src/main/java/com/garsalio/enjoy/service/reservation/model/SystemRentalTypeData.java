/*
 * Pairs a rental type's numeric id with its display name, parsed from JSON under rentalTypeId and
 * rentalTypeName and also settable in code; the id is a boxed Integer, so it stays null when the
 * key is missing.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemRentalTypeData implements Serializable {

    @Expose
    @SerializedName("rentalTypeName")
    private String rentalTypeName;

    @Expose
    @SerializedName("rentalTypeId")
    private Integer rentalTypeId;

    public Integer getRentalTypeId() {
        return rentalTypeId;
    }

    public String getRentalTypeName() {
        return rentalTypeName;
    }

    public void setRentalTypeId(Integer rentalTypeId) {
        this.rentalTypeId = rentalTypeId;
    }

    public void setRentalTypeName(String rentalTypeName) {
        this.rentalTypeName = rentalTypeName;
    }
}
