/*
 * Wraps a PinInsertionRequestBody. setPayload stores it in the wrapper made with the object, and
 * getBody returns it under the Gson key pinInsertionService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.command.model.PinInsertionRequestBody;
import com.google.gson.annotations.SerializedName;

public class PinInsertionServiceRequest implements GenericServiceRequest{

	@SerializedName("pinInsertionService")
	private RequestBodyWrapper<PinInsertionRequestBody> requestWrapper = new RequestBodyWrapper<PinInsertionRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final PinInsertionRequestBody payload) {
		requestWrapper.setPayload(payload);
	}
}
