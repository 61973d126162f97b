/*
 * Wraps a RetrieveHistoricalUsedRequestBody under the JSON key retrieveHistoricalUsedServices.
 * setPayload and getBody both act on the one wrapper created with the object.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveHistoricalUsedRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveHistoricalUsedServiceRequest implements GenericServiceRequest {
    @SerializedName("retrieveHistoricalUsedServices")
    private RequestBodyWrapper<RetrieveHistoricalUsedRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return this.requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveHistoricalUsedRequestBody payload) {
        this.requestWrapper.setPayload(payload);
    }
}
