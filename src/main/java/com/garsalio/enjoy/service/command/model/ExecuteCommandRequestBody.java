/*
 * Serializable request body carrying a car identifier, a command ID, a plate and a reservation ID
 * on top of GenericRequestBody, each read and written through plain accessors.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExecuteCommandRequestBody extends GenericRequestBody
		implements Serializable {
	@SerializedName("carIdentifier")
	@Expose
	private String carIdentifier;
	/**
	 * Integer rather than int, so commandID and reservationID stay null when not set, and Gson by
	 * default leaves null fields out of the JSON.
	 */
	@SerializedName("commandID")
	@Expose
	private Integer commandID;
	@SerializedName("plate")
	@Expose
	private String plate;
	@SerializedName("reservationID")
	@Expose
	private Integer reservationID;

	public String getCarIdentifier() {
		return carIdentifier;
	}

	public Integer getCommandID() {
		return commandID;
	}

	public String getPlate() {
		return plate;
	}

	public Integer getReservationID() {
		return reservationID;
	}

	public void setCarIdentifier(String carIdentifier) {
		this.carIdentifier = carIdentifier;
	}

	public void setCommandID(Integer commandID) {
		this.commandID = commandID;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public void setReservationID(Integer reservationID) {
		this.reservationID = reservationID;
	}
}
