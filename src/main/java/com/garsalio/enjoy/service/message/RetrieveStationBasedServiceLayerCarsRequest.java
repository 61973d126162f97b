/*
 * Builds the cars request: a final wrapper, which Gson serializes under the annotated key, carries
 * the body given to setPayload.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveStationBasedServiceLayerCarsRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveStationBasedServiceLayerCarsRequest implements GenericServiceRequest {

	/**
	 * Final, so getBody returns the same wrapper object on every call, and it cannot be swapped.
	 */
	@SerializedName("retrieveStationBasedServiceLayerCars")
	private final RequestBodyWrapper<RetrieveStationBasedServiceLayerCarsRequestBody> requestWrapper = new RequestBodyWrapper<>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(RetrieveStationBasedServiceLayerCarsRequestBody body) {
		requestWrapper.setPayload(body);
	}
}
