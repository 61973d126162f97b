/*
 * Request body carrying a single reservation id, which Gson sends under the "reservationID" key.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelReservationProposalRequestBody extends GenericRequestBody implements Serializable {

    public CancelReservationProposalRequestBody() {
        super();
    }

    //Data
    @Expose
    @SerializedName("reservationID")
    private Integer reservationID;


    //Getters & Setters
    public Integer getReservationID() {
        return reservationID;
    }

    /**
     * The id is a boxed Integer, so null is accepted and leaves the id unset.
     */
    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

}
