/*
 * Holds the car-selection values to filter by: category, category type, identifier, cleaned state
 * and plate. It uses Serializable, so it can be passed between components.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarFilterData implements Serializable {
	/**
	 * The category and category-type ids are Doubles that start at 0, so an unset filter holds 0
	 * and not null.
	 */
	@Expose
	@SerializedName("carCategoryID")
	private Double carCategoryID = 0d;
	@Expose
	@SerializedName("carCategoryTypeID")
	private Double carCategoryTypeID = 0d;
	@Expose
	@SerializedName("carIdentifier")
	private String carIdentifier;
	@Expose
	@SerializedName("cleanedState")
	private String cleanedState;
	@Expose
	@SerializedName("plate")
	private String plate;

	public Double getCarCategoryID() {
		return carCategoryID;
	}

	public Double getCarCategoryTypeID() {
		return carCategoryTypeID;
	}

	public String getCarIdentifier() {
		return carIdentifier;
	}

	public String getCleanedState() {
		return cleanedState;
	}

	public String getPlate() {
		return plate;
	}

	public void setCarCategoryID(Double carCategoryID) {
		this.carCategoryID = carCategoryID;
	}

	public void setCarCategoryTypeID(Double carCategoryTypeID) {
		this.carCategoryTypeID = carCategoryTypeID;
	}

	public void setCarIdentifier(String carIdentifier) {
		this.carIdentifier = carIdentifier;
	}

	public void setCleanedState(String cleanedState) {
		this.cleanedState = cleanedState;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

}
