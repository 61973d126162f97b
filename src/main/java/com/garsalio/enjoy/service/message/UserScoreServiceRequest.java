/*
 * Builds a user-score request whose body Gson emits under the "userscore" key; the constructor
 * creates the wrapper, and getBody returns it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.UserScoreRequestBody;
import com.google.gson.annotations.SerializedName;

public class UserScoreServiceRequest implements GenericServiceRequest {

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	@SerializedName("userscore")
	private RequestBodyWrapper<UserScoreRequestBody> requestWrapper;

	public UserScoreServiceRequest() {
		requestWrapper = new RequestBodyWrapper<UserScoreRequestBody>();
	}

	/**
	 * Calls the two-argument setPayload with true, as the rentals request does.
	 */
	public void setPayload(UserScoreRequestBody requestBody) {
		requestWrapper.setPayload(requestBody, true);
	}

}
