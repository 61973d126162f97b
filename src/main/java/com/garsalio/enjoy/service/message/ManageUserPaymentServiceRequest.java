/*
 * Carries a ManageUserPaymentRequestBody. setPayload puts it into the wrapper created at
 * construction, and getBody returns that wrapper, which Gson writes as manageUserPaymentService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.ManageUserPaymentRequestBody;
import com.google.gson.annotations.SerializedName;

public class ManageUserPaymentServiceRequest implements GenericServiceRequest{

	@SerializedName("manageUserPaymentService")
	private RequestBodyWrapper<ManageUserPaymentRequestBody> requestWrapper = new RequestBodyWrapper<ManageUserPaymentRequestBody>();
	
	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(final ManageUserPaymentRequestBody payload) {
		requestWrapper.setPayload(payload);
	}
	
	
}
