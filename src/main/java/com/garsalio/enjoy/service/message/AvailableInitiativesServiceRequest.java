/*
 * Request envelope for the available-initiatives call. Gson writes it under the key
 * availableinitiatives, and getBody returns the wrapper that setPayload fills.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.AvailableInitiativesRequestBody;
import com.google.gson.annotations.SerializedName;

public class AvailableInitiativesServiceRequest implements GenericServiceRequest {

    @SerializedName("availableinitiatives")
    private RequestBodyWrapper<AvailableInitiativesRequestBody> requestWrapper = new RequestBodyWrapper<AvailableInitiativesRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(AvailableInitiativesRequestBody retrieveInitiativesPayload) {
        // Unlike the other requests in this package, passes true to the two-argument setPayload;
        // what that flag changes is decided inside RequestBodyWrapper.
        requestWrapper.setPayload(retrieveInitiativesPayload, true);
    }
}
