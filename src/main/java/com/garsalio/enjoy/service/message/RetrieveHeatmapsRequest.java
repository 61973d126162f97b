/*
 * Wraps a RetrieveHeatmapsRequestBody under the JSON key retrieveheatmaps. The key is all lower
 * case, and Gson writes it exactly as given.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveHeatmapsRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveHeatmapsRequest implements GenericServiceRequest {

    @SerializedName("retrieveheatmaps")
    private RequestBodyWrapper<RetrieveHeatmapsRequestBody> requestWrapper = new RequestBodyWrapper<>();

    /**
     * Explicit no-argument constructor; it adds nothing beyond the field initializer.
     */
    public RetrieveHeatmapsRequest()
    {

    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(RetrieveHeatmapsRequestBody payload) {
        // Unlike the one-argument setPayload calls in the other request classes here, this passes
        // true as a second argument. What that flag changes is decided inside RequestBodyWrapper.
        requestWrapper.setPayload(payload, true);
    }

}
