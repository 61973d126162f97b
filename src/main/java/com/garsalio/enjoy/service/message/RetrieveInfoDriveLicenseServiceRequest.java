/*
 * Wraps a RetrieveInfoDriveLicenceServiceRequestBody, which adds no fields of its own, under the
 * JSON key retrieveInfoDriveLicenseService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class RetrieveInfoDriveLicenseServiceRequest implements GenericServiceRequest {

    @SerializedName("retrieveInfoDriveLicenseService")
    private RequestBodyWrapper<RetrieveInfoDriveLicenceServiceRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed entry point for the payload; getBody returns the same wrapper this method fills.
     */
    public void setPayload(RetrieveInfoDriveLicenceServiceRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
