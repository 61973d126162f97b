/*
 * Sends a tariff-plan body under a station-based key; TariffPlanServiceRequest sends the same body
 * type under another key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.TariffPlanRequestBody;
import com.google.gson.annotations.SerializedName;

public class StationBasedTariffPlanServiceRequest implements GenericServiceRequest {

	/**
	 * The wrapper exists from construction, so getBody never returns null.
	 */
	@SerializedName("stationBasedTariffPlanService")
	private RequestBodyWrapper<TariffPlanRequestBody> requestWrapper = new RequestBodyWrapper<>();
	
	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	/**
	 * Passes the body straight to the wrapper.
	 */
	public void setPayload(TariffPlanRequestBody tariffPlanRequestBody) {
		requestWrapper.setPayload(tariffPlanRequestBody);
	}
	
}
