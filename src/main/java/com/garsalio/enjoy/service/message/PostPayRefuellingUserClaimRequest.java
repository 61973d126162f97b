/*
 * Carries a PostPayRefuellingUserClaimRequestBody. setPayload stores it in the wrapper built with
 * the object, and getBody returns that wrapper for serialization.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingUserClaimRequestBody;
import com.google.gson.annotations.SerializedName;

public class PostPayRefuellingUserClaimRequest implements GenericServiceRequest{
    
    /**
     * Key is spelled refuelingUserClaimService, with one l, so it cannot be derived from the class
     * name and must be kept exactly.
     */
    @SerializedName("refuelingUserClaimService")
    private RequestBodyWrapper<PostPayRefuellingUserClaimRequestBody> requestWrapper = new RequestBodyWrapper<PostPayRefuellingUserClaimRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }
    
    public void setPayload(final PostPayRefuellingUserClaimRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
