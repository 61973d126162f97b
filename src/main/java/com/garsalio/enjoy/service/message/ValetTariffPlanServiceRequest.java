/*
 * Builds a valet tariff plan request: the constructor creates one wrapper, setPayload places the
 * body in it, and getBody returns it under the "valetTariffPlanService" key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.google.gson.annotations.SerializedName;

public class ValetTariffPlanServiceRequest implements GenericServiceRequest {

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    @SerializedName("valetTariffPlanService")
    private RequestBodyWrapper<ValetTariffPlanRequestBody> requestWrapper;
    
    /**
     * Creating the wrapper here means setPayload never meets a null field, and getBody returns a
     * wrapper even before any payload is set.
     */
    public ValetTariffPlanServiceRequest() {
    	requestWrapper = new RequestBodyWrapper<ValetTariffPlanRequestBody>();
    }
        
    public void setPayload(ValetTariffPlanRequestBody requestBody) {
    	requestWrapper.setPayload(requestBody);
    }
}
