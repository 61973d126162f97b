/*
 * Request envelope for the car availability check. setPayload puts the
 * CheckCarAvailabilityRequestBody into the wrapper, and getBody returns it for sending.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CheckCarAvailabilityRequestBody;
import com.google.gson.annotations.SerializedName;

public class CheckCarAvailabilityServiceRequest implements GenericServiceRequest {
    /**
     * Gson uses this annotation text verbatim as the JSON key, so the string must match the
     * server's expected name letter for letter.
     */
    @SerializedName("checkCarAvailabiltyService")
    private RequestBodyWrapper<CheckCarAvailabilityRequestBody> requestWrapper = new RequestBodyWrapper<CheckCarAvailabilityRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CheckCarAvailabilityRequestBody checkCarAvailabilityPayload) {
        requestWrapper.setPayload(checkCarAvailabilityPayload);
    }
}
