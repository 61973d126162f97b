/*
 * Packs a fault-and-damage report for sending. setPayload stores the
 * FaultAndDamageReportingRequestBody in a wrapper created along with this object, and getBody
 * hands back that same wrapper, which Gson writes under the key faultAndDamageReportingService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.command.model.FaultAndDamageReportingRequestBody;
import com.google.gson.annotations.SerializedName;

public class FaultAndDamageReportingServiceRequest implements GenericServiceRequest{
	
	@SerializedName("faultAndDamageReportingService")
	private RequestBodyWrapper<FaultAndDamageReportingRequestBody> requestWrapper = new RequestBodyWrapper<FaultAndDamageReportingRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final FaultAndDamageReportingRequestBody payload) {
		requestWrapper.setPayload(payload);
	}

}
