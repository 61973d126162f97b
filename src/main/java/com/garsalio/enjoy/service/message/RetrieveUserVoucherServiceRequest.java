/*
 * Wraps a user-voucher body for Gson under a fixed key; setPayload fills the same wrapper that
 * getBody returns.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveUserVoucherRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveUserVoucherServiceRequest implements GenericServiceRequest {

	/**
	 * Each request holds one wrapper, and getBody returns this reference directly rather than a
	 * copy.
	 */
	@SerializedName("retrieveUserVoucherService")
	private RequestBodyWrapper<RetrieveUserVoucherRequestBody> requestWrapper = new RequestBodyWrapper<>();

	@Override
	public RequestBodyWrapper<?> getBody() {
		return requestWrapper;
	}

	public void setPayload(RetrieveUserVoucherRequestBody body) {
		requestWrapper.setPayload(body);
	}

}
