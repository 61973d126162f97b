/*
 * Carries a retry-to-pay body in a wrapper that Gson serializes under its annotated key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetryToPayRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetryToPayServiceRequest implements GenericServiceRequest {

	/**
	 * Initialised inline, so the wrapper exists before any setPayload call.
	 */
	@SerializedName("retryToPayService")
	private RequestBodyWrapper<RetryToPayRequestBody> requestWrapper = new RequestBodyWrapper<>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	/**
	 * Passes the body through to the wrapper unchanged.
	 */
	public void setPayload(RetryToPayRequestBody body) {
		requestWrapper.setPayload(body);
	}
}
