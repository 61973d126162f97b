/*
 * Serializable request body that adds one nullable Integer reservationID, sent under the JSON key
 * "reservationID", to the fields of GenericRequestBody.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EndReservationRequestBody extends GenericRequestBody
        implements Serializable {

        /**
         * Boxed Integer, so an ID that was never set stays null rather than 0.
         */
        @SerializedName("reservationID")
        @Expose
        private Integer reservationID;
        public Integer getReservationID() {
                return reservationID;
        }
        public void setReservationID(Integer reservationID) {
                        this.reservationID = reservationID;
                                }
}
