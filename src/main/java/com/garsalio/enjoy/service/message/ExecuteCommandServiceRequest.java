/*
 * Request envelope for executing a command. setPayload places the ExecuteCommandRequestBody into
 * the wrapper, which Gson writes under the key executeCommandService, and getBody returns it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.command.model.ExecuteCommandRequestBody;
import com.google.gson.annotations.SerializedName;

public class ExecuteCommandServiceRequest implements GenericServiceRequest {

    @SerializedName("executeCommandService")
    private RequestBodyWrapper<ExecuteCommandRequestBody> requestWrapper = new RequestBodyWrapper<ExecuteCommandRequestBody>();

    /**
     * Explicit no-argument constructor. The wrapper is already built by the field initializer, so
     * nothing else is done here.
     */
    public ExecuteCommandServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(ExecuteCommandRequestBody executeCommandRequestBody) {
        requestWrapper.setPayload(executeCommandRequestBody);
    }
}
