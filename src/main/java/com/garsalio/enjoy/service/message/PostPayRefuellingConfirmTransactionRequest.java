/*
 * Sends the same PostPayRefuellingTransactionRequestBody type that
 * PostPayRefuellingTransactionRequest sends. It differs only in its Gson key,
 * postPayRefuellingConfirmTransactionService. setPayload fills the wrapper created with the
 * object, and getBody returns it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;
import com.google.gson.annotations.SerializedName;

public class PostPayRefuellingConfirmTransactionRequest implements GenericServiceRequest{

	@SerializedName("postPayRefuellingConfirmTransactionService")
	private RequestBodyWrapper<PostPayRefuellingTransactionRequestBody> requestWrapper = new RequestBodyWrapper<PostPayRefuellingTransactionRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final PostPayRefuellingTransactionRequestBody payload) {
		requestWrapper.setPayload(payload);
	}
}
