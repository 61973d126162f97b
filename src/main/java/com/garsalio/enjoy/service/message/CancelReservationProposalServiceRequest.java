/*
 * Request envelope for cancelling a reservation proposal. Gson writes it under the key
 * cancelReservationProposalService, and getBody returns the wrapper after setPayload has filled
 * it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CancelReservationProposalRequestBody;
import com.google.gson.annotations.SerializedName;

public class CancelReservationProposalServiceRequest implements GenericServiceRequest {

    @SerializedName("cancelReservationProposalService")
    private RequestBodyWrapper<CancelReservationProposalRequestBody> requestWrapper = new RequestBodyWrapper<CancelReservationProposalRequestBody>();

    /**
     * Explicit no-argument constructor. The wrapper is created by the field initializer, so
     * getBody is non-null from construction.
     */
    public CancelReservationProposalServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CancelReservationProposalRequestBody authenticationRequestBody) {
        requestWrapper.setPayload(authenticationRequestBody);
    }
}
