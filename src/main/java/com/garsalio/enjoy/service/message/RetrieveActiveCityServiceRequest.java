/*
 * Wraps a RetrieveActiveCityRequestBody under the JSON key retrieveActiveCityService.
 * RetrieveStationBasedActiveCityServiceRequest sends the same body type under a different key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveActiveCityServiceRequest implements GenericServiceRequest {

    @SerializedName("retrieveActiveCityService")
    private RequestBodyWrapper<RetrieveActiveCityRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveActiveCityRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
