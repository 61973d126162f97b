/*
 * Request envelope for checking a valet pick-up point. setPayload places the
 * CheckValetPickUpPointRequestBody into the wrapper, which Gson writes under the key
 * checkValetPickUpPointService, and getBody returns it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CheckValetPickUpPointRequestBody;
import com.google.gson.annotations.SerializedName;

public class CheckValetPickUpPointServiceRequest implements GenericServiceRequest {

    @SerializedName("checkValetPickUpPointService")
    private RequestBodyWrapper<CheckValetPickUpPointRequestBody> requestWrapper = new RequestBodyWrapper<CheckValetPickUpPointRequestBody>();

    /**
     * Explicit no-argument constructor. The field initializer has already built the wrapper, so
     * getBody is usable straight away.
     */
    public CheckValetPickUpPointServiceRequest() {
    }


    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CheckValetPickUpPointRequestBody checkValetPickUpPointRequestBody) {
        this.requestWrapper.setPayload(checkValetPickUpPointRequestBody);
    }
}
