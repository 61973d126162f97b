/*
 * Wraps a RetrieveInformationMessagesRequestBody under the JSON key
 * retrieveInformationMessagesService. RetrievePopupPrivacyRequest sends the same body type under
 * privacyPopupService.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveInformationMessagesRequest implements GenericServiceRequest {

    @SerializedName("retrieveInformationMessagesService")
    private RequestBodyWrapper<RetrieveInformationMessagesRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveInformationMessagesRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
