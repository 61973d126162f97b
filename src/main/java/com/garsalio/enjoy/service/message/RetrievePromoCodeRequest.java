/*
 * Wraps a RetrievePromoCodeRequestBody under the JSON key retrievePromoCodeService. setPayload
 * fills the wrapper that getBody later returns.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrievePromoCodeRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrievePromoCodeRequest implements GenericServiceRequest {

    /**
     * Created with the object, so getBody has a wrapper to return before setPayload runs.
     */
    @SerializedName("retrievePromoCodeService")
    private RequestBodyWrapper<RetrievePromoCodeRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(RetrievePromoCodeRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
