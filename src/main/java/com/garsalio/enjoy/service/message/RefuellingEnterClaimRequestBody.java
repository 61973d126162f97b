/*
 * Request body with one exposed field, a reservation number, which Gson writes under the key
 * reservationID. It can be set here but has no getter, so only serialization reads it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefuellingEnterClaimRequestBody extends GenericRequestBody implements Serializable{

    /**
     * Key case differs from the reservationId used by the notification body; JSON keys are
     * case-sensitive.
     */
    @Expose
    @SerializedName("reservationID")
    private Integer reservationID;
    
    public void setReservationID(final Integer reservationID){
        this.reservationID = reservationID;
    }
    
}
