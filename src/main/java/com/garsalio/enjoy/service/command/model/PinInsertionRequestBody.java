/*
 * Serializable request body pairing a PIN string with a nullable reservation ID, both sent under
 * keys that match the field names.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinInsertionRequestBody extends GenericRequestBody
		implements Serializable {
	/**
	 * Held as a String, so leading zeros in the PIN are kept.
	 */
	@SerializedName("pin")
	@Expose
	private String pin;
	@SerializedName("reservationID")
	@Expose
	private Integer reservationID;

	public String getPin() {
		return pin;
	}

	public Integer getReservationID() {
		return reservationID;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setReservationID(Integer reservationID) {
		this.reservationID = reservationID;
	}

}
