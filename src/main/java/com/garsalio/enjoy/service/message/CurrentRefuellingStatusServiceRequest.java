/*
 * Request envelope for the current refuelling status. Gson writes the wrapper under the key
 * currentRefuellingStatusService, and getBody returns it once setPayload has put the
 * CurrentRefuellingStatusRequestBody in.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CurrentRefuellingStatusRequestBody;
import com.google.gson.annotations.SerializedName;

public class CurrentRefuellingStatusServiceRequest implements GenericServiceRequest {

    @SerializedName("currentRefuellingStatusService")
    private RequestBodyWrapper<CurrentRefuellingStatusRequestBody> requestWrapper = new RequestBodyWrapper<CurrentRefuellingStatusRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Only delegates to the wrapper; a second call replaces the first body.
     */
    public void setPayload(CurrentRefuellingStatusRequestBody currentRefuellingStatusRequestBody) {
        requestWrapper.setPayload(currentRefuellingStatusRequestBody);
    }
}
