/*
 * Wraps a RetrieveParkingRequestBody under the JSON key retrieveParkingService.
 * RetrieveStationBasedParkingServiceRequest sends the same body type under another key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveParkingServiceRequest implements GenericServiceRequest {

    @SerializedName("retrieveParkingService")
    private RequestBodyWrapper<RetrieveParkingRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveParkingRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
