/*
 * Request payload for verifying a refuelling against a station and a reservation, serialized by
 * Gson under the given JSON keys. The station and reservation IDs start as null, and the
 * coordinates start at zero until the caller sets them.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyRefuellingRequestBody extends GenericRequestBody implements Serializable {
	
	@Expose
	@SerializedName("idStation")
	private Integer idStation;

	/**
	 * Latitude and longitude default to 0.0 rather than null, so a request that never gets a
	 * position still sends numeric coordinates; passing null to a setter removes that default.
	 */
	@Expose
	@SerializedName("latitude")
	private Double latitude = 0.;

	@Expose
	@SerializedName("longitude")
	private Double longitude = 0.;

	@Expose
	@SerializedName("reservationID")
	private Integer reservationID;
	
	public Integer getIdStation() {
		return idStation;
	}
	
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}
	
	public Integer getReservationID() {
		return reservationID;
	}
	
	public void setIdStation(Integer idStation) {
		this.idStation = idStation;
	}
	
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	
	public void setReservationID(Integer reservationID) {
		this.reservationID = reservationID;
	}
}
