/*
 * Request envelope for app authentication. setPayload puts the caller's
 * AuthenticationAppRequestBody into a wrapper that Gson writes under the key
 * authenticationAPPService, and getBody returns that wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.AuthenticationAppRequestBody;
import com.google.gson.annotations.SerializedName;

public class AuthenticationAppServiceRequest implements GenericServiceRequest {

    @SerializedName("authenticationAPPService")
    private RequestBodyWrapper<AuthenticationAppRequestBody> requestWrapper = new RequestBodyWrapper<AuthenticationAppRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Only delegates to the wrapper, so calling it again replaces the body rather than adding a
     * second one.
     */
    public void setPayload(AuthenticationAppRequestBody authenticationRequestBody) {
        requestWrapper.setPayload(authenticationRequestBody);
    }
}
