/*
 * Request body wrapping a single Gson-exposed UserPaymentData, added to whatever fields
 * GenericRequestBody supplies.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ManageUserPaymentRequestBody  extends GenericRequestBody implements Serializable {

	@Expose
	private UserPaymentData userPaymentData;

	public UserPaymentData getUserPaymentData() {
		return this.userPaymentData;
	}

	public void setUserPaymentData(UserPaymentData userPaymentData) {
		this.userPaymentData = userPaymentData;
	}
}
