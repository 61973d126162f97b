/*
 * Wraps a RetrieveMarketPlaceServicesRequestBody under the JSON key retrieveMarketPlaceServices.
 * setPayload fills the wrapper, and getBody returns that same instance.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveMarketPlaceServicesRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveMarketPlaceServicesRequest implements GenericServiceRequest {

    /**
     * Created with the object, so setPayload has a wrapper to fill right after construction.
     */
    @SerializedName("retrieveMarketPlaceServices")
    private RequestBodyWrapper<RetrieveMarketPlaceServicesRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(RetrieveMarketPlaceServicesRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
