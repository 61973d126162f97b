/*
 * Wraps a RetrieveContractualDocumentRequestBody under the JSON key
 * retrieveContractualDocumentService. setPayload fills the same wrapper that getBody returns.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveContractualDocumentRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveContractualDocumentServiceRequest implements GenericServiceRequest {

    /**
     * Created with the object, so getBody has a wrapper to return before any payload is set.
     */
    @SerializedName("retrieveContractualDocumentService")
    private RequestBodyWrapper<RetrieveContractualDocumentRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveContractualDocumentRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
