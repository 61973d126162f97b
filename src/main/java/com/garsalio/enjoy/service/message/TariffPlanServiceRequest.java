/*
 * Sends a tariff-plan body under the plain tariff-plan key; the station-based variant reuses this
 * body type with another key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.TariffPlanRequestBody;
import com.google.gson.annotations.SerializedName;

public class TariffPlanServiceRequest implements GenericServiceRequest {

	/**
	 * The wrapper exists from construction, so getBody never returns null.
	 */
	@SerializedName("tariffPlanService")
	private RequestBodyWrapper<TariffPlanRequestBody> requestWrapper = new RequestBodyWrapper<>();
	
	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(TariffPlanRequestBody tariffPlanRequestBody) {
		requestWrapper.setPayload(tariffPlanRequestBody);
	}
	
}
