/*
 * Penalty details for a usage-history entry: a description, a date, an amount and a reservation
 * ID. HistoricalUsedData orders penalty entries by penaltyDate.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PenalsUsedData implements Serializable {
	@Expose
	@SerializedName("description")
	private String description;
	
	@Expose
	@SerializedName("penaltyDate")
	private Date penaltyDate;
	
	@Expose
	@SerializedName("amount")
	private Double amount;
	
	/**
	 * The chained initializer sets both amount and reservationID to 0.0, so they read as zero and
	 * not null until set, while penaltyDate and description start null.
	 */
	@Expose
	@SerializedName("reservationID")
	private Double reservationID = amount = 0.0;

	public PenalsUsedData () {

	}

	public Double getAmount () {
		return amount;
	}

	public String getDescription () {
		return description;
	}

	public Date getPenaltyDate () {
		return penaltyDate;
	}

	public Double getReservationID () {
		return reservationID;
	}

	public void setAmount (Double amount) {
		this.amount = amount;
	}

	public void setDescription (String description) {
		this.description = description;
	}

	public void setPenaltyDate (Date penaltyDate) {
		this.penaltyDate = penaltyDate;
	}

	public void setReservationID (Double reservationID) {
		this.reservationID = reservationID;
	}
}
