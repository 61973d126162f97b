/*
 * Sends the same RetrieveParkingRequestBody as RetrieveParkingServiceRequest, under the key
 * retrieveStationBasedParkingService. In the JSON this object produces, only the key differs.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveStationBasedParkingServiceRequest implements GenericServiceRequest {
    @SerializedName("retrieveStationBasedParkingService")
    private RequestBodyWrapper<RetrieveParkingRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed setter; the wrapper it fills is the one getBody returns.
     */
    public void setPayload(RetrieveParkingRequestBody payload) {
        requestWrapper.setPayload(payload);
    }
}
