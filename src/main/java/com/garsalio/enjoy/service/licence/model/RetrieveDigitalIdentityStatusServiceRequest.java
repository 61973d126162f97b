/*
 * Service request whose wrapper serializes under the key "retrieveDigitalIdentityStatusService".
 * setPayload places a RetriveDigitalIdentityBody in the wrapper made at construction, and getBody
 * returns that same wrapper.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class RetrieveDigitalIdentityStatusServiceRequest implements GenericServiceRequest {

    @SerializedName("retrieveDigitalIdentityStatusService")
    private RequestBodyWrapper<RetriveDigitalIdentityBody> requestWrapper = new
            RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(RetriveDigitalIdentityBody body) {
        this.requestWrapper.setPayload(body);
    }
}
