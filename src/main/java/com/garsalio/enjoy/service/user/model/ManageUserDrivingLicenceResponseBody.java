/*
 * Response body wrapping one Gson-exposed DrivingLicenceData. It is the same licence structure the
 * matching request body sends, added to GenericResponseBody's fields.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ManageUserDrivingLicenceResponseBody extends GenericResponseBody implements Serializable {

	@Expose
	private DrivingLicenceData drivingLicenceData;

	public DrivingLicenceData getDrivingLicenceData() {
		return this.drivingLicenceData;
	}

	public void setDrivingLicenceData(DrivingLicenceData drivingLicenceData) {
		this.drivingLicenceData = drivingLicenceData;
	}
}
