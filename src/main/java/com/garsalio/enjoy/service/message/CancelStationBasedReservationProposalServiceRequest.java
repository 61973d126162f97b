/*
 * Request envelope for cancelling a station-based reservation proposal. It takes the same
 * CancelReservationProposalRequestBody as CancelReservationProposalServiceRequest and differs only
 * in the key cancelStationBasedReservationProposalService, so the same body can be routed to
 * either call.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CancelReservationProposalRequestBody;
import com.google.gson.annotations.SerializedName;

public class CancelStationBasedReservationProposalServiceRequest implements GenericServiceRequest {

    @SerializedName("cancelStationBasedReservationProposalService")
    private RequestBodyWrapper<CancelReservationProposalRequestBody> requestWrapper = new RequestBodyWrapper<CancelReservationProposalRequestBody>();

    /**
     * Explicit no-argument constructor; the wrapper already exists from its field initializer.
     */
    public CancelStationBasedReservationProposalServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CancelReservationProposalRequestBody cancelReservationProposalCall) {
        requestWrapper.setPayload(cancelReservationProposalCall);
    }


}
