/*
 * Response body that says whether a valet pick-up point is authorized. The primitive boolean reads
 * false when the key is absent.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckValetPickUpPointResponseBody extends GenericResponseBody implements Serializable {

	@Expose
	@SerializedName("authorized")
	private boolean authorized;

	public boolean isAuthorized() {
		return authorized;
	}

}
