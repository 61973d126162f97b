/*
 * Response for a post-pay refuelling transaction that adds to GenericResponseBody the pump, fuel
 * type, product description, date, and fuel amount and quantity as whole numbers. Its fields have
 * only getters and are filled by Gson from the JSON keys given in SerializedName.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostPayRefuellingTransactionResponseBody extends GenericResponseBody implements Serializable {
	/**
	 * The date arrives as a string and is not parsed in this class.
	 */
	@Expose
	@SerializedName("date")
	private String date;
	
	@Expose
	@SerializedName("fuelAmount")
	private Integer fuelAmount;
	
	@Expose
	@SerializedName("fuelQuantity")
	private Integer fuelQuantity;
	
	@Expose
	@SerializedName("fuelType")
	private String fuelType;
	
	@Expose
	@SerializedName("productDescription")
	private String productDescription;
	
	@Expose
	@SerializedName("pumpId")
	private Integer pumpId;

	public PostPayRefuellingTransactionResponseBody () {
	}

	public String getDate () {
		return date;
	}

	public Integer getFuelAmount () {
		return fuelAmount;
	}

	public Integer getFuelQuantity () {
		return fuelQuantity;
	}

	public String getFuelType () {
		return fuelType;
	}

	public String getProductDescription () {
		return productDescription;
	}

	public Integer getPumpId () {
		return pumpId;
	}
}
