/*
 * Wraps a RentalPromoRequestBody under the JSON key retrieveRentalPromoService. setPayload fills
 * the wrapper, and getBody returns that same wrapper instance.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class RentalPromoRequest implements GenericServiceRequest {

    @SerializedName("retrieveRentalPromoService")
    private RequestBodyWrapper<RentalPromoRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return this.requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RentalPromoRequestBody payload) {
        this.requestWrapper.setPayload(payload);
    }
}
