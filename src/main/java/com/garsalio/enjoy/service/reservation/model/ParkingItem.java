/*
 * Serializable record of one entry in a package's parking list: a name, a price kept as text and
 * extra information, filled by Gson or through setters.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParkingItem implements Serializable {
	@Expose
	@SerializedName("additionalInformation")
	String additionalInformation;
	
	@SerializedName("parkingName")
	String parkingName;
	
	/**
	 * The price stays a String exactly as received; this class does no number parsing or
	 * formatting.
	 */
	@SerializedName("parkingPrice")
	String parkingPrice;

	public ParkingItem () {
	}

	public String getAdditionalInformation () {
		return additionalInformation;
	}

	public String getParkingName () {
		return parkingName;
	}

	public String getParkingPrice () {
		return parkingPrice;
	}

	public void setAdditionalInformation (String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

	public void setParkingName (String parkingName) {
		this.parkingName = parkingName;
	}

	public void setParkingPrice (String parkingPrice) {
		this.parkingPrice = parkingPrice;
	}
}
