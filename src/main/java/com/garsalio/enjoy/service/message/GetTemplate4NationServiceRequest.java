/*
 * Carries a GetTemplate4NationRequestBody. setPayload stores it in the wrapper made with the
 * object, and getBody returns that wrapper, serialized by Gson as getTemplate4Nation.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetTemplate4NationRequestBody;
import com.google.gson.annotations.SerializedName;

public class GetTemplate4NationServiceRequest implements GenericServiceRequest{
	
	@SerializedName("getTemplate4Nation")
	private RequestBodyWrapper<GetTemplate4NationRequestBody> requestWrapper = new RequestBodyWrapper<GetTemplate4NationRequestBody>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}
	
	public void setPayload(final GetTemplate4NationRequestBody payLoad){
		requestWrapper.setPayload(payLoad);
	}

}
