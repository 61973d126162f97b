/*
 * Request body that asks whether a car is available, identified by identifier, plate and contract
 * id. It extends GenericRequestBody and has setters only.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCarAvailabilityRequestBody extends GenericRequestBody implements Serializable {
	@Expose
	@SerializedName("carIdentifier")
	private String carIdentifier;

	@Expose
	@SerializedName("contractID")
	private Integer contractID;

	@Expose
	@SerializedName("plate")
	private String plate;

	public void setCarIdentifier(String carIdentifier) {
		this.carIdentifier = carIdentifier;
	}

	public void setContractID(Integer contractID) {
		this.contractID = contractID;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

}
