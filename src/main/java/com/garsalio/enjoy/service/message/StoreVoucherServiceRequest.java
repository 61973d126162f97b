/*
 * Wraps a store-voucher body under one Gson key, using a wrapper built once per request.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.StoreVoucherRequestBody;
import com.google.gson.annotations.SerializedName;

public class StoreVoucherServiceRequest implements GenericServiceRequest {

	/**
	 * getBody returns this field itself, so any change made through that reference affects this
	 * request.
	 */
	@SerializedName("storeVoucherService")
	private RequestBodyWrapper<StoreVoucherRequestBody> requestWrapper = new RequestBodyWrapper<>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(StoreVoucherRequestBody body) {
		requestWrapper.setPayload(body);
	}
}
