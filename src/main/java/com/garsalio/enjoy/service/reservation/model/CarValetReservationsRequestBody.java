/*
 * Request body for a valet reservation operation. It carries the operation name, two front-end
 * URLs and the reservation data, and adds these fields to what GenericRequestBody already
 * provides.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarValetReservationsRequestBody extends GenericRequestBody implements Serializable {

	/**
	 * Package-private, unlike the two URL fields below, so other classes in this package can read
	 * it directly.
	 */
	@Expose
	@SerializedName("operation")
	String operation;

	@Expose
	@SerializedName("urlBackFe")
	private String urlBackFe;

	@Expose
	@SerializedName("urlFe")
	private String urlFe;

	@Expose
	@SerializedName("valetReservationData")
	ValetReservationData valetReservationData;

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setUrlBackFe(String urlBackFe) {
		this.urlBackFe = urlBackFe;
	}

	public void setUrlFe(String urlFe) {
		this.urlFe = urlFe;
	}

	public void setValetReservationData(ValetReservationData valetReservationData) {
		this.valetReservationData = valetReservationData;
	}

}
