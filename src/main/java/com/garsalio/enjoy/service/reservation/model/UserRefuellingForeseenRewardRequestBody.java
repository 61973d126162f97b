/*
 * Request payload asking for the refuelling reward expected for a rental, identified by a virtual
 * rental ID and a reservation ID on top of the common request fields; both are boxed Integers, so
 * either one left unset is null when the body is sent.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRefuellingForeseenRewardRequestBody extends GenericRequestBody implements Serializable {

    @Expose
    @SerializedName("virtualRentalID")
    private Integer virtualRentalID;

    @Expose
    @SerializedName("reservationID")
    private Integer reservationID;

    public Integer getReservationID() {
        return reservationID;
    }

    public Integer getVirtualRentalID() {
        return virtualRentalID;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public void setVirtualRentalID(Integer virtualRentalID) {
        this.virtualRentalID = virtualRentalID;
    }

}
