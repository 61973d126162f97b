/*
 * Builds the outgoing refuelling enter-claim message: a RefuellingEnterClaimRequestBody goes in
 * through setPayload, and Gson writes the wrapper under the JSON key refuelingEnterToClaimService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class RefuellingEnterClaimServiceRequest implements GenericServiceRequest {

    /**
     * Created with the object, so setPayload and getBody have a wrapper to use before any payload
     * is set.
     */
    @SerializedName("refuelingEnterToClaimService")
    private RequestBodyWrapper<RefuellingEnterClaimRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(RefuellingEnterClaimRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
