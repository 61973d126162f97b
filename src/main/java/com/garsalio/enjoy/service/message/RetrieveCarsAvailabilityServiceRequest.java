/*
 * Wraps a RetrieveCarsAvailabilityRequestBody under the JSON key retrieveCarsAvailabilityService.
 * The station-based variant reuses this body under its own key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveCarsAvailabilityServiceRequest implements GenericServiceRequest {

    /**
     * The SerializedName value is the JSON key; the field name itself never appears in the output.
     */
    @SerializedName("retrieveCarsAvailabilityService")
    private RequestBodyWrapper<RetrieveCarsAvailabilityRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Delegates to the wrapper created with this object, so it can be called right after
     * construction.
     */
    public void setPayload(RetrieveCarsAvailabilityRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
