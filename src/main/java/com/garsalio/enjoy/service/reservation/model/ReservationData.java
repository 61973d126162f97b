/*
 * Holds one reservation: start and end dates plus numeric identifiers for departure and arrival
 * parking and parking groups, car category, contract, rental type, the reservation itself and a
 * virtual rental and its type. Every field has a plain getter and setter.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ReservationData implements Serializable {
	/**
	 * Dates are parsed with whatever date format the Gson instance uses; this class applies none
	 * of its own.
	 */
	@Expose
	@SerializedName("reservationEndDate")
	private Date reservationEndDate;
	
	@Expose
	@SerializedName("reservationStartDate")
	private Date reservationStartDate;
	
	/**
	 * Identifiers are Double, so a whole-number ID such as 42 is held as 42.0, and callers that
	 * need an integer must convert it.
	 */
	@Expose
	@SerializedName("arrivalParkingGroupID")
	private Double arrivalParkingGroupID;
	
	@Expose
	@SerializedName("arrivalParkingID")
	private Double arrivalParkingID;
	
	@Expose
	@SerializedName("carCategoryID")
	private Double carCategoryID;
	
	@Expose
	@SerializedName("contractID")
	private Double contractID;
	
	@Expose
	@SerializedName("departureParkingGroupID")
	private Double departureParkingGroupID;
	
	@Expose
	@SerializedName("departureParkingID")
	private Double departureParkingID;
	
	@Expose
	@SerializedName("rentalTypeID")
	private Double rentalTypeID;
	
	@Expose
	@SerializedName("reservationID")
	private Double reservationID;
	
	@Expose
	@SerializedName("virtualRentalID")
	private Double virtualRentalID;
	
	@Expose
	@SerializedName("virtualRentalTypeID")
	private Double virtualRentalTypeID;

	public ReservationData () {
		// All ten identifier fields start at 0.0, so their getters return 0.0 and not null until a
		// setter or Gson replaces the value. The two dates get no default and stay null.
		arrivalParkingGroupID = arrivalParkingID = carCategoryID = contractID = departureParkingGroupID = departureParkingID = rentalTypeID = reservationID = virtualRentalID = virtualRentalTypeID = 0.0;
	}

	public Double getArrivalParkingGroupID () {
		return arrivalParkingGroupID;
	}

	public Double getArrivalParkingID () {
		return arrivalParkingID;
	}

	public Double getCarCategoryID () {
		return carCategoryID;
	}

	public Double getContractID () {
		return contractID;
	}

	public Double getDepartureParkingGroupID () {
		return departureParkingGroupID;
	}

	public Double getDepartureParkingID () {
		return departureParkingID;
	}

	public Double getRentalTypeID () {
		return rentalTypeID;
	}

	public Date getReservationEndDate () {
		return reservationEndDate;
	}

	public Double getReservationID () {
		return reservationID;
	}

	public Date getReservationStartDate () {
		return reservationStartDate;
	}

	public Double getVirtualRentalID () {
		return virtualRentalID;
	}

	public Double getVirtualRentalTypeID () {
		return virtualRentalTypeID;
	}

	public void setArrivalParkingGroupID (Double arrivalParkingGroupID) {
		this.arrivalParkingGroupID = arrivalParkingGroupID;
	}

	public void setArrivalParkingID (Double arrivalParkingID) {
		this.arrivalParkingID = arrivalParkingID;
	}

	public void setCarCategoryID (Double carCategoryID) {
		this.carCategoryID = carCategoryID;
	}

	public void setContractID (Double contractID) {
		this.contractID = contractID;
	}

	public void setDepartureParkingGroupID (Double departureParkingGroupID) {
		this.departureParkingGroupID = departureParkingGroupID;
	}

	public void setDepartureParkingID (Double departureParkingID) {
		this.departureParkingID = departureParkingID;
	}

	public void setRentalTypeID (Double rentalTypeID) {
		this.rentalTypeID = rentalTypeID;
	}

	/**
	 * Setters store the Date reference they are given, so later changes the caller makes to that
	 * Date object show through this object.
	 */
	public void setReservationEndDate (Date reservationEndDate) {
		this.reservationEndDate = reservationEndDate;
	}

	public void setReservationID (Double reservationID) {
		this.reservationID = reservationID;
	}

	public void setReservationStartDate (Date reservationStartDate) {
		this.reservationStartDate = reservationStartDate;
	}

	public void setVirtualRentalID (Double virtualRentalID) {
		this.virtualRentalID = virtualRentalID;
	}

	public void setVirtualRentalTypeID (Double virtualRentalTypeID) {
		this.virtualRentalTypeID = virtualRentalTypeID;
	}
}
