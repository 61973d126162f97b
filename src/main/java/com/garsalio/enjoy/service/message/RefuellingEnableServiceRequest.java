/*
 * Wraps a RefuellingEnableRequestBody. setPayload fills the wrapper created at construction, and
 * getBody returns that same wrapper, which Gson writes under the key
 * refuellingEnableRequestService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RefuellingEnableRequestBody;
import com.google.gson.annotations.SerializedName;

public class RefuellingEnableServiceRequest implements GenericServiceRequest{
    
    @SerializedName("refuellingEnableRequestService")
    private RequestBodyWrapper<RefuellingEnableRequestBody> requestWrapper = new RequestBodyWrapper<RefuellingEnableRequestBody>();

    
    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(final RefuellingEnableRequestBody refuellingEnableRequest) {
        requestWrapper.setPayload(refuellingEnableRequest);
    }
}
