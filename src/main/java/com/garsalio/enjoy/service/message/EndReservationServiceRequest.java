/*
 * Request envelope for ending a reservation. setPayload fills the wrapper, which Gson writes under
 * the key endReservationService, and getBody returns it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.command.model.EndReservationRequestBody;
import com.google.gson.annotations.SerializedName;

public class EndReservationServiceRequest implements GenericServiceRequest {

    @SerializedName("endReservationService")
    private RequestBodyWrapper<EndReservationRequestBody> requestWrapper = new RequestBodyWrapper<EndReservationRequestBody>();

    /**
     * Explicit no-argument constructor; the wrapper comes from the field initializer, so getBody
     * is never null.
     */
    public EndReservationServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(EndReservationRequestBody endReservationRequestBody) {
        this.requestWrapper.setPayload(endReservationRequestBody);
    }
}
