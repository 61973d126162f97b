/*
 * Response body for valet reservation calls. It holds the server time string, a URL and the list
 * of past valet reservations, and adds them to GenericResponseBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarValetReservationsResponseBody extends GenericResponseBody implements Serializable {

	@Expose
	@SerializedName("systemDateTime")
	private String sysDate;

	@Expose
	@SerializedName("urlResponse")
	private String urlResponse;

	/**
	 * Starts as an empty list, so a response without this key gives an empty history instead of
	 * null.
	 */
	@Expose
	@SerializedName("valetReservationHistory")
	private List<ValetReservationData> valetReservationHistory = new ArrayList<ValetReservationData>();

	public String getSysDate() {
		return sysDate;
	}

	public String getUrlResponse() {
		return urlResponse;
	}

	public List<ValetReservationData> getValetReservationHistory() {
		return valetReservationHistory;
	}

}
