/*
 * Service request whose body serializes under the JSON key "ocrStep". setPayload stores an
 * OcrStepRequestBody in the wrapper created at field initialization, and getBody returns that same
 * wrapper.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class OcrStepRequest implements GenericServiceRequest {

    @SerializedName("ocrStep")
    private RequestBodyWrapper<OcrStepRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(OcrStepRequestBody ocrStepRequestBody){
        requestWrapper.setPayload(ocrStepRequestBody);
    }
}
