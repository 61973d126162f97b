/*
 * Request body wrapping one Gson-exposed DrivingLicenceData. The licence structure it sends is the
 * same one the matching response body returns.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ManageUserDrivingLicenceRequestBody extends GenericRequestBody implements Serializable {

	@Expose
	private DrivingLicenceData drivingLicenceData;

	public DrivingLicenceData getDrivingLicenceData() {
		return this.drivingLicenceData;
	}

	public void setDrivingLicenceData(DrivingLicenceData drivingLicenceData) {
		this.drivingLicenceData = drivingLicenceData;
	}
}
