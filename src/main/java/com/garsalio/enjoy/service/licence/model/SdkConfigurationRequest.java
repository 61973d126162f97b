/*
 * Service request whose wrapper serializes under the JSON key "getsdkconfiguration". The
 * constructor creates the wrapper so setPayload can store a GetSdkConfigurationRequestBody in it,
 * and getBody returns that same wrapper.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class SdkConfigurationRequest implements GenericServiceRequest {

    @SerializedName("getsdkconfiguration")
    private RequestBodyWrapper<GetSdkConfigurationRequestBody> requestWrapper;

    public SdkConfigurationRequest() {
        this.requestWrapper = new RequestBodyWrapper<>();
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(GetSdkConfigurationRequestBody payload) {
        requestWrapper.setPayload(payload);
    }
}
