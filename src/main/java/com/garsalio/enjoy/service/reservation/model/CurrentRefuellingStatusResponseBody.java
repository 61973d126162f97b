/*
 * Response body for the current refuelling status of a reservation: amount, anomaly data, pump,
 * refuel type and status.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentRefuellingStatusResponseBody extends GenericResponseBody implements Serializable {

	/**
	 * The int fields read 0 when their keys are absent from the JSON.
	 */
	@Expose
	@SerializedName("amount")
	private int amount;

	@Expose
	@SerializedName("anomalyFuelQuantity")
	private int anomalyFuelQuantity;

	@Expose
	@SerializedName("anomalyPresent")
	private int anomalyPresent;

	/**
	 * The JSON key is "HV". isHv reads any nonzero value as true.
	 */
	@Expose
	@SerializedName("HV")
	private int hv;

	@Expose
	@SerializedName("pumpId")
	private int pumpId;

	@Expose
	@SerializedName("refuelType")
	private Integer refuelType;

	@Expose
	@SerializedName("status")
	private int status;

	public int getAmount() {
		return amount;
	}

	public int getAnomalyFuelQuantity() {
		return anomalyFuelQuantity;
	}

	public int getAnomalyPresent() {
		return anomalyPresent;
	}

	public int getPumpId() {
		return pumpId;
	}

	/**
	 * refuelType is an Integer so that absence can be detected, but this getter turns null into 0.
	 * For example, a missing key and an explicit 0 both return 0. No setter exists for it.
	 */
	public Integer getRefuelType() {
		return refuelType != null ? refuelType: 0;
	}

	public int getStatus() {
		return status;
	}

	public boolean isHv() {
		return hv !=0;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAnomalyFuelQuantity(int anomalyFuelQuantity) {
		this.anomalyFuelQuantity = anomalyFuelQuantity;
	}

	public void setAnomalyPresent(int anomalyPresent) {
		this.anomalyPresent = anomalyPresent;
	}

	public void setHv(int hv) {
		this.hv = hv;
	}

	public void setPumpId(int pumpId) {
		this.pumpId = pumpId;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
