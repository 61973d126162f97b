/*
 * Wraps a PostPayRefuellingTransactionRequestBody. setPayload writes into the wrapper made at
 * construction, and getBody returns that same wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;
import com.google.gson.annotations.SerializedName;

public class PostPayRefuellingTransactionRequest implements GenericServiceRequest{

	/**
	 * Only this key separates the JSON from the confirm request, which carries the same body type.
	 */
	@SerializedName("postPayRefuellingTransactionService")
	private RequestBodyWrapper<PostPayRefuellingTransactionRequestBody> requestWrapper = new RequestBodyWrapper<PostPayRefuellingTransactionRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final PostPayRefuellingTransactionRequestBody payload) {
		requestWrapper.setPayload(payload);
	}

}
