/*
 * Request envelope for the CRM customer check. setPayload fills a wrapper that Gson writes under
 * the key checkClienteOnCRM, and getBody returns that wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.CheckClienteOnCrmRequestBody;
import com.google.gson.annotations.SerializedName;

public class CheckClienteOnCrmRequest implements GenericServiceRequest {

    @SerializedName("checkClienteOnCRM")
    private RequestBodyWrapper<CheckClienteOnCrmRequestBody> requestWrapper = new RequestBodyWrapper<CheckClienteOnCrmRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Replaces whatever body the wrapper held before.
     */
    public void setPayload(CheckClienteOnCrmRequestBody checkClienteOnCrmRequestBody) {
        requestWrapper.setPayload(checkClienteOnCrmRequestBody);
    }
}
