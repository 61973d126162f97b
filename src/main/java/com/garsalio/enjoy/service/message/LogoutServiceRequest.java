/*
 * Wraps a LogoutRequestBody. setPayload fills the wrapper created with this object, and getBody
 * returns it under the Gson key logoutUserService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.LogoutRequestBody;
import com.google.gson.annotations.SerializedName;

public class LogoutServiceRequest implements GenericServiceRequest {
	
	@SerializedName("logoutUserService")
	private RequestBodyWrapper<LogoutRequestBody> requestWrapper = new RequestBodyWrapper<LogoutRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final LogoutRequestBody payload) {
		requestWrapper.setPayload(payload);
	}
}
