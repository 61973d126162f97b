/*
 * Request body carrying a device identifier and a system string on top of whatever
 * GenericRequestBody supplies.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class AuthenticationAppRequestBody extends GenericRequestBody implements Serializable{

	
	private String deviceId;
	
	private String system;

	public String getDeviceId() {
		return deviceId;
	}

	public String getSystem() {
		return system;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSystem(String system) {
		this.system = system;
	}

}
