/*
 * Request body that asks for the refuelling status of one reservation, identified by
 * reservationID.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentRefuellingStatusRequestBody extends GenericRequestBody implements Serializable {

	@Expose
	@SerializedName("reservationID")
	private Integer reservationID;

	public Integer getReservationID() {
		return reservationID;
	}

	public void setReservationID(Integer reservationID) {
		this.reservationID = reservationID;
	}
}
