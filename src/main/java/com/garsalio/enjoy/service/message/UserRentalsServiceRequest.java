/*
 * Builds a user-rentals request whose body Gson emits under the "userrentals" key; the wrapper is
 * created once in the constructor, and getBody returns it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.UserRentalsRequestBody;
import com.google.gson.annotations.SerializedName;

public class UserRentalsServiceRequest implements GenericServiceRequest {

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	@SerializedName("userrentals")
	private RequestBodyWrapper<UserRentalsRequestBody> requestWrapper;

	public UserRentalsServiceRequest() {
		requestWrapper = new RequestBodyWrapper<UserRentalsRequestBody>();
	}

	/**
	 * Passes true as the second setPayload argument, which the update, reward, valet and
	 * refuelling requests here do not.
	 */
	public void setPayload(UserRentalsRequestBody requestBody) {
		requestWrapper.setPayload(requestBody, true);
	}

}
