/*
 * Request envelope for click monitoring. setPayload fills a wrapper that Gson writes under the key
 * clickMonitoringService, and getBody returns it for sending.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.ClickMonitoringRequestBody;
import com.google.gson.annotations.SerializedName;

public class ClickMonitoringRequest implements GenericServiceRequest {

    @SerializedName("clickMonitoringService")
    private RequestBodyWrapper<ClickMonitoringRequestBody> requestWrapper = new RequestBodyWrapper<ClickMonitoringRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Replaces any body set earlier on the same request.
     */
    public void setPayload(ClickMonitoringRequestBody clickMonitoringRequestBody) {
        requestWrapper.setPayload(clickMonitoringRequestBody);
    }
}
