/*
 * Sends the same RetrieveCarsAvailabilityRequestBody as RetrieveCarsAvailabilityServiceRequest,
 * under the key retrieveStationBasedCarsAvailabilityService. In the JSON this object produces,
 * only the key differs.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveStationBasedCarsAvailabilityServiceRequest implements GenericServiceRequest {
    @SerializedName("retrieveStationBasedCarsAvailabilityService")
    private RequestBodyWrapper<RetrieveCarsAvailabilityRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed setter for the shared body, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveCarsAvailabilityRequestBody payload) {
        requestWrapper.setPayload(payload);
    }
}
