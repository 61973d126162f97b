/*
 * Carries a FlexibleTariffRequestBody. setPayload places it in the wrapper built with the object,
 * and getBody returns that wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.FlexibleTariffRequestBody;
import com.google.gson.annotations.SerializedName;

public class FlexibleTariffRequest implements GenericServiceRequest{
	
	/**
	 * Gson uses this key string, not the field name, so renaming requestWrapper leaves the JSON
	 * unchanged.
	 */
	@SerializedName("flexibleTariffService")
	private RequestBodyWrapper<FlexibleTariffRequestBody> requestWrapper = new RequestBodyWrapper<FlexibleTariffRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(final FlexibleTariffRequestBody payload) {
		requestWrapper.setPayload(payload);
	}

}
