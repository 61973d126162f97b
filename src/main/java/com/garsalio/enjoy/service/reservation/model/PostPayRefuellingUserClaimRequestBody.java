/*
 * Request body for a user's own claim about a post-pay refuelling: reservation, pump, date, fuel
 * amount and quantity, filled through setters. Callers can check hasAllFields before sending it.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostPayRefuellingUserClaimRequestBody extends GenericRequestBody implements Serializable {
	@SerializedName("date")
	private String date;
	
	/**
	 * Amount and quantity are Double here, unlike the Integer fields of the transaction response.
	 */
	@SerializedName("fuelAmount")
	private Double fuelAmount;
	
	@SerializedName("fuelQuantity")
	private Double fuelQuantity;
	
	@SerializedName("pumpId")
	private Integer pumpId;
	
	@Expose
	@SerializedName("reservationID")
	private Integer reservationID;

	public PostPayRefuellingUserClaimRequestBody () {
	}

	public String getDate () {
		return date;
	}

	public Double getFuelAmount () {
		return fuelAmount;
	}

	public Double getFuelQuantity () {
		return fuelQuantity;
	}

	/**
	 * True only when date, fuelAmount, fuelQuantity and pumpId are all non-null. reservationID is
	 * not checked, and a zero value still counts as set.
	 */
	public boolean hasAllFields () {
		return fuelAmount != null && fuelQuantity != null && date != null && pumpId != null;
	}

	public void setDate (String date) {
		this.date = date;
	}

	public void setFuelAmount (Double fuelAmount) {
		this.fuelAmount = fuelAmount;
	}

	public void setFuelQuantity (Double fuelQuantity) {
		this.fuelQuantity = fuelQuantity;
	}

	public void setPumpId (Integer pumpId) {
		this.pumpId = pumpId;
	}

	public void setReservationID (Integer reservationID) {
		this.reservationID = reservationID;
	}
}
