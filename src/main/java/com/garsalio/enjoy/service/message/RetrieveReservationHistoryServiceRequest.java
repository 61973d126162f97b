/*
 * Wraps a RetrieveReservationHistoryRequestBody under the JSON key
 * retrieveReservationHistoryService. setPayload fills the wrapper, and getBody returns that same
 * instance.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveReservationHistoryServiceRequest implements GenericServiceRequest {

    /**
     * Created with the object, so setPayload can be called straight after construction.
     */
    @SerializedName("retrieveReservationHistoryService")
    private RequestBodyWrapper<RetrieveReservationHistoryRequestBody> requestWrapper = new RequestBodyWrapper<>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    /**
     * Typed entry point for the payload, because getBody's wildcard return type cannot accept one.
     */
    public void setPayload(RetrieveReservationHistoryRequestBody payload) {
        requestWrapper.setPayload(payload);
    }

}
