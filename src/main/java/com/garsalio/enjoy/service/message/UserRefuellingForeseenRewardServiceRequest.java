/*
 * Builds a request carrying a UserRefuellingForeseenRewardRequestBody: the constructor creates the
 * wrapper, setPayload stores the body in it, and getBody returns that wrapper for serialization.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.UserRefuellingForeseenRewardRequestBody;
import com.google.gson.annotations.SerializedName;

public class UserRefuellingForeseenRewardServiceRequest implements GenericServiceRequest {

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * The JSON key Gson uses for the wrapper; renaming the field does not change it.
     */
    @SerializedName("userRefuellingForeseenRewardService")
    private RequestBodyWrapper<UserRefuellingForeseenRewardRequestBody> requestWrapper;
    
    public UserRefuellingForeseenRewardServiceRequest() {
    	requestWrapper = new RequestBodyWrapper<UserRefuellingForeseenRewardRequestBody>();
    }
        
    /**
     * Uses the one-argument setPayload, unlike the rentals and score requests, which pass true.
     */
    public void setPayload(UserRefuellingForeseenRewardRequestBody requestBody) {
    	requestWrapper.setPayload(requestBody);
    }
}
