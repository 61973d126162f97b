/*
 * Booking time values for one car category, held as public primitive ints. A key missing from the
 * JSON leaves its field at 0.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CategoryBookingTime implements Serializable{

	@Expose
	public int carCategoryID;
	
	@Expose
	public int freeReservTime;
	
	@Expose
	public int paidReservTime;
	
	public int getCarCategoryID() {
		return carCategoryID;
	}
	
	public int getFreeReservTime() {
		return freeReservTime;
	}
	public int getPaidReservTime() {
		return paidReservTime;
	}

	public void setCarCategoryID(int carCategoryID) {
		this.carCategoryID = carCategoryID;
	}

	public void setFreeReservTime(int freeReservTime) {
		this.freeReservTime = freeReservTime;
	}

	public void setPaidReservTime(int paidReservTime) {
		this.paidReservTime = paidReservTime;
	}
}
