/*
 * Request envelope for retrieving convention codes. It wraps a ConventionCodeRequestBody from this
 * package under the key retrieveConventionCode, and getBody returns that wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class ConventionCodeRequest implements GenericServiceRequest {

    @SerializedName("retrieveConventionCode")
    private RequestBodyWrapper<ConventionCodeRequestBody> requestWrapper = new RequestBodyWrapper<ConventionCodeRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(ConventionCodeRequestBody convCodeBody) {
        requestWrapper.setPayload(convCodeBody);
    }
}
