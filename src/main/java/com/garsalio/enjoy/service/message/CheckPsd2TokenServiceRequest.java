/*
 * Request envelope for the PSD2 token check. Gson writes the wrapper under the key
 * checkPsd2TokenService, and getBody returns it once setPayload has placed the body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.CheckPsd2RequestBody;
import com.google.gson.annotations.SerializedName;

public class CheckPsd2TokenServiceRequest implements GenericServiceRequest {

    @SerializedName("checkPsd2TokenService")
    private RequestBodyWrapper<CheckPsd2RequestBody> requestWrapper = new RequestBodyWrapper<CheckPsd2RequestBody>();

    /**
     * Explicit no-argument constructor; the wrapper is already created by its field initializer.
     */
    public CheckPsd2TokenServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CheckPsd2RequestBody checkPsd2RequestBody) {
        this.requestWrapper.setPayload(checkPsd2RequestBody);
    }
}
