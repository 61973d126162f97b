/*
 * Request body for a post-pay refuelling transaction that names a reservation, a pump and a
 * confirm value. It has setters but no getters, so its values leave the object only through Gson
 * serialization.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostPayRefuellingTransactionRequestBody extends GenericRequestBody implements Serializable {
	@Expose
	@SerializedName("confirm")
	private Integer confirm;
	
	@Expose
	@SerializedName("pumpId")
	private Integer pumpId;
	
	@Expose
	@SerializedName("reservationID")
	private Integer reservationID;

	public PostPayRefuellingTransactionRequestBody () {
	}

	public void setConfirm (Integer confirm) {
		this.confirm = confirm;
	}

	public void setPumpId (Integer pumpId) {
		this.pumpId = pumpId;
	}

	public void setReservationID (Integer reservationID) {
		this.reservationID = reservationID;
	}
}
