/*
 * Sends a rental notification. The body type, FrontEndRentalNotificationServiceRequestBody, lives
 * in this same package. setPayload fills the wrapper made at construction, and getBody returns
 * that wrapper under the Gson key frontEndRentalNotificationService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class FrontEndRentalNotificationServiceRequest implements GenericServiceRequest{
	
	@SerializedName("frontEndRentalNotificationService")
	private RequestBodyWrapper<FrontEndRentalNotificationServiceRequestBody> requestWrapper = new RequestBodyWrapper<FrontEndRentalNotificationServiceRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {		
		return requestWrapper;
	}

	public void setPayload(final FrontEndRentalNotificationServiceRequestBody payload) {
		requestWrapper.setPayload(payload);
		
	}
	
}
