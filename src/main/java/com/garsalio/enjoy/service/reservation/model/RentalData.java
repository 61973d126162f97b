/*
 * Rental record that extends ScoreData with a rental ID, start and end times kept as strings, and
 * three penalty counts, also strings. The penalty getters return "0" in place of a missing value,
 * so callers always get a count they can show.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RentalData extends ScoreData {
	@Expose
	@SerializedName("endRental")
	String endRental;
	
	@Expose
	@SerializedName("penaltiesAcc")
	String penaltiesAcc;
	
	@Expose
	@SerializedName("penaltiesBrake")
	String penaltiesBrake;
	
	@Expose
	@SerializedName("penaltiesCor")
	String penaltiesCor;
	
	@Expose
	@SerializedName("rentalId")
	String rentalId;
	
	@Expose
	@SerializedName("startRental")
	String startRental;

	public RentalData () {
	}

	/**
	 * Start and end have no setters and are filled only by deserialization.
	 */
	public String getEndRental () {
		return endRental;
	}

	/**
	 * Null becomes "0"; any non-null string is returned as it is.
	 */
	public String getPenaltiesAcc () {
		return penaltiesAcc != null ? penaltiesAcc : "0";
	}

	public String getPenaltiesBrake () {
		return penaltiesBrake != null ? penaltiesBrake : "0";
	}

	public String getPenaltiesCor () {
		return penaltiesCor != null ? penaltiesCor : "0";
	}

	public String getRentalId () {
		return rentalId;
	}

	public String getStartRental () {
		return startRental;
	}

	public void setPenaltiesAcc (String penaltiesAcc) {
		this.penaltiesAcc = penaltiesAcc;
	}

	public void setPenaltiesBrake (String penaltiesBrake) {
		this.penaltiesBrake = penaltiesBrake;
	}

	public void setPenaltiesCor (String penaltiesCor) {
		this.penaltiesCor = penaltiesCor;
	}

	public void setRentalId (String rentalId) {
		this.rentalId = rentalId;
	}
}
