/*
 * Request body for activating a station-based reservation. The caller sets the parking and
 * reservation IDs, and Gson writes all three fields under the names given in their annotations.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivateStationBasedRequestBody extends GenericRequestBody implements Serializable {

    @Expose
    @SerializedName("parkingID")
    Integer parkingID;

    @Expose
    @SerializedName("reservationID")
    Integer reservationID;

    @Expose
    @SerializedName("unlockDoors")
    Integer unlockDoors = 1;

    public void setParkingID(Integer parkingID) {
        this.parkingID = parkingID;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }
}
