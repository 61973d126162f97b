/*
 * Builds an update-user request: the constructor creates one RequestBodyWrapper, setPayload stores
 * the body in it, and getBody hands back that same wrapper for serialization.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.UpdateUserRequestBody;
import com.google.gson.annotations.SerializedName;

public class UpdateUserServiceRequest implements GenericServiceRequest {

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Gson writes the wrapper under this JSON key, not under the field name.
     */
    @SerializedName("updateUserService")
    private RequestBodyWrapper<UpdateUserRequestBody> requestWrapper;
    
    public UpdateUserServiceRequest() {
    	requestWrapper = new RequestBodyWrapper<UpdateUserRequestBody>();
    }
        
    public void setPayload(UpdateUserRequestBody requestBody) {
    	requestWrapper.setPayload(requestBody);
    }
}
