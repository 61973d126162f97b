/*
 * Holds a car's dynamic price data: an amount, a communication label and an amount type.
 * CarData.isBonusCar reads it and counts a car as a bonus car only for "percentage" with
 * "discount" and a non-null amount.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicPricingData implements Serializable {
	@Expose
	@SerializedName("amount")
	private Integer amount;

	@Expose
	@SerializedName("communication")
	private String communication;

	@Expose
	@SerializedName("typeOfAmount")
	private String typeOfAmount;

	public Integer getAmount() {
		return amount;
	}

	public String getCommunication() {
		return communication;
	}

	public String getTypeOfAmount() {
		return typeOfAmount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setCommunication(String communication) {
		this.communication = communication;
	}

	public void setTypeOfAmount(String typeOfAmount) {
		this.typeOfAmount = typeOfAmount;
	}

}
