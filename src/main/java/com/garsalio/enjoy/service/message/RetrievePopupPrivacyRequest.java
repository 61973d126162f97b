/*
 * Sends a RetrieveInformationMessagesRequestBody, the same body type as
 * RetrieveInformationMessagesRequest, but under the JSON key privacyPopupService. In the JSON this
 * object produces, only that key tells the two requests apart.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrievePopupPrivacyRequest implements GenericServiceRequest {

    @SerializedName("privacyPopupService")
    private RequestBodyWrapper<RetrieveInformationMessagesRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed setter; the wrapper it fills is the one getBody returns.
     */
    public void setPayload(RetrieveInformationMessagesRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
