/*
 * Wraps a GetAvailableNationsRequestBody for sending. setPayload writes into the wrapper created
 * with the object, and getBody returns that same wrapper, which Gson serializes under the key
 * getAvailableNations.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetAvailableNationsRequestBody;
import com.google.gson.annotations.SerializedName;

public class GetAvailableNationsServiceRequest implements GenericServiceRequest{
    
    /**
     * Built once at construction, so a payload set earlier is what getBody exposes.
     */
    @SerializedName("getAvailableNations")
    private RequestBodyWrapper<GetAvailableNationsRequestBody> requestWrapper = new RequestBodyWrapper<GetAvailableNationsRequestBody>();
    
    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }
    
    public void setPayload(final GetAvailableNationsRequestBody payload) {
        requestWrapper.setPayload(payload);
    }
}
