/*
 * Sends the same RetrieveActiveCityRequestBody as RetrieveActiveCityServiceRequest, but under the
 * key retrieveStationBasedActiveCityService. In the JSON this object produces, only the key
 * differs.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveStationBasedActiveCityServiceRequest implements GenericServiceRequest {
    @SerializedName("retrieveStationBasedActiveCityService")
    private RequestBodyWrapper<RetrieveActiveCityRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Accepts the shared active-city body; getBody returns the wrapper it fills.
     */
    public void setPayload(RetrieveActiveCityRequestBody payload) {
        requestWrapper.setPayload(payload);
    }
}
