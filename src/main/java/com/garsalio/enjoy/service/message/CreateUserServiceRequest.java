/*
 * Request envelope for user creation. setPayload places the CreateUserRequestBody into the
 * wrapper, which Gson writes under the key createUserService, and getBody returns that wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.CreateUserRequestBody;
import com.google.gson.annotations.SerializedName;

public class CreateUserServiceRequest implements GenericServiceRequest {
    @SerializedName("createUserService")
    private RequestBodyWrapper<CreateUserRequestBody> requestWrapper = new RequestBodyWrapper<CreateUserRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CreateUserRequestBody createUserRequestBody) {
        requestWrapper.setPayload(createUserRequestBody);
    }
}
