/*
 * Request envelope for station-based activation. setPayload places the caller's body inside the
 * wrapper, and getBody hands that wrapper to the sender. Gson writes the wrapper under the key
 * activateStationBasedReservationService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class ActivateStationBasedReservationServiceRequest implements GenericServiceRequest {

    @SerializedName("activateStationBasedReservationService")
    private RequestBodyWrapper<ActivateStationBasedRequestBody> requestWrapper = new RequestBodyWrapper<ActivateStationBasedRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(ActivateStationBasedRequestBody authenticationRequestBody) {
        requestWrapper.setPayload(authenticationRequestBody);
    }

}
