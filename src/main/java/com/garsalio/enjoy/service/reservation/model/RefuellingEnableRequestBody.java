/*
 * Request body that carries a station ID, a pump ID and a reservation ID on top of
 * GenericRequestBody, with a getter and setter for each. All three are boxed Integers, so any
 * value left unset stays null and does not become 0.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefuellingEnableRequestBody extends GenericRequestBody implements Serializable {
	@Expose
	@SerializedName("idStation")
	private Integer idStation;
	
	@Expose
	@SerializedName("pumpId")
	private Integer pumpId;
	
	@Expose
	@SerializedName("reservationID")
	private Integer reservationID;

	public RefuellingEnableRequestBody () {
	}

	public Integer getIdStation () {
		return idStation;
	}

	public Integer getPumpId () {
		return pumpId;
	}

	public Integer getReservationID () {
		return reservationID;
	}

	public void setIdStation (Integer idStation) {
		this.idStation = idStation;
	}

	public void setPumpId (Integer pumpId) {
		this.pumpId = pumpId;
	}

	public void setReservationID (Integer reservationID) {
		this.reservationID = reservationID;
	}

}
