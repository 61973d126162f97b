/*
 * Wraps a booking-tariff-plan body under a station-based Gson key; setPayload loads the body into
 * the wrapper that getBody exposes.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.BookingTariffPlanRequestBody;
import com.google.gson.annotations.SerializedName;

public class StationBasedBookingTariffPlanServiceRequest implements GenericServiceRequest {

	/**
	 * Only this annotated key reaches the JSON, so renaming the field leaves the wire format
	 * unchanged.
	 */
	@SerializedName("stationBasedBookingTariffPlanService")
	private RequestBodyWrapper<BookingTariffPlanRequestBody> requestWrapper = new RequestBodyWrapper<>();
	
	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(BookingTariffPlanRequestBody tariffPlanRequestBody) {
		requestWrapper.setPayload(tariffPlanRequestBody);
	}
	
}
