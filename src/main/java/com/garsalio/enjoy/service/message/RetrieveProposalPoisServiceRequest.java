/*
 * Wraps a RetrieveProposalPoisRequestBody under the JSON key retrieveProposalPoisService.
 * setPayload and getBody share the one wrapper made with the object.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveProposalPoisRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveProposalPoisServiceRequest implements GenericServiceRequest {

    @SerializedName("retrieveProposalPoisService")
    private RequestBodyWrapper<RetrieveProposalPoisRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed setter, because getBody's wildcard return type cannot accept a payload.
     */
    public void setPayload(RetrieveProposalPoisRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
