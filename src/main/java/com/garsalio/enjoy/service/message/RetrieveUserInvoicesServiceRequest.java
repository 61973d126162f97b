/*
 * Sends a user-invoices body wrapped under one JSON key; the request owns the wrapper from
 * construction.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveUserInvoicesRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveUserInvoicesServiceRequest implements GenericServiceRequest {

	/**
	 * Gson uses this key as the property name when it serializes the request object.
	 */
	@SerializedName("retrieveUserInvoicesService")
	private RequestBodyWrapper<RetrieveUserInvoicesRequestBody> requestWrapper = new RequestBodyWrapper<>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(RetrieveUserInvoicesRequestBody body) {
		requestWrapper.setPayload(body);
	}
}
