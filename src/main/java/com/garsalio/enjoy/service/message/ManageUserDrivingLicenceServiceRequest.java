/*
 * Wraps a ManageUserDrivingLicenceRequestBody. setPayload fills the wrapper built with the object,
 * and getBody returns that same wrapper, emitted by Gson under the key
 * manageUserDrivingLicenceService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.ManageUserDrivingLicenceRequestBody;
import com.google.gson.annotations.SerializedName;

public class ManageUserDrivingLicenceServiceRequest implements GenericServiceRequest{
	
	@SerializedName("manageUserDrivingLicenceService")
	private RequestBodyWrapper<ManageUserDrivingLicenceRequestBody> requestWrapper = new RequestBodyWrapper<ManageUserDrivingLicenceRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {		
		return requestWrapper;
	}
	
	public void setPayload(final ManageUserDrivingLicenceRequestBody payload) {
		requestWrapper.setPayload(payload);
	}
}
