/*
 * Builds a verify-refuelling request: the constructor creates the wrapper, setPayload forwards the
 * body to it, and getBody returns it for Gson to write.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.VerifyRefuellingRequestBody;
import com.google.gson.annotations.SerializedName;

public class VerifyRefuellingServiceRequest implements GenericServiceRequest {

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * JSON key under which Gson writes the wrapper.
     */
    @SerializedName("verifyRefuellingService")
    private RequestBodyWrapper<VerifyRefuellingRequestBody> requestWrapper;
    
    /**
     * The wrapper exists from construction, so getBody is never null, even if setPayload is never
     * called.
     */
    public VerifyRefuellingServiceRequest() {
    	requestWrapper = new RequestBodyWrapper<VerifyRefuellingRequestBody>();
    }
        
    public void setPayload(VerifyRefuellingRequestBody requestBody) {
    	requestWrapper.setPayload(requestBody);
    }
}
