/*
 * Wraps a default-payment-method update body under one Gson key, using a wrapper made with the
 * request.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.UpdateDefaultPaymentMethodRequestBody;
import com.google.gson.annotations.SerializedName;

public class UpdateDefaultPaymentMethodRequest implements GenericServiceRequest {

	/**
	 * The annotated key, not the field name, becomes the JSON property name.
	 */
	@SerializedName("updateDefaultPaymentMethodService")
	private RequestBodyWrapper<UpdateDefaultPaymentMethodRequestBody> requestWrapper = new RequestBodyWrapper<>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	/**
	 * Passes the body through to the wrapper.
	 */
	public void setPayload(UpdateDefaultPaymentMethodRequestBody body) {
		requestWrapper.setPayload(body);
	}
}
