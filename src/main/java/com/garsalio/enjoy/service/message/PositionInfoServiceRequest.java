/*
 * Carries a PositionInfoRequestBody. setPayload fills the wrapper built at construction, and
 * getBody returns that wrapper, serialized as positionInfoService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.PositionInfoRequestBody;
import com.google.gson.annotations.SerializedName;

public class PositionInfoServiceRequest implements GenericServiceRequest{

	@SerializedName("positionInfoService")
	private RequestBodyWrapper<PositionInfoRequestBody> requestWrapper = new RequestBodyWrapper<PositionInfoRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final PositionInfoRequestBody payload) {
		requestWrapper.setPayload(payload);
	}
}
