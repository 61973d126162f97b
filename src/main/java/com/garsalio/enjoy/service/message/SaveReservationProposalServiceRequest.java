/*
 * Builds a save-proposal request; the body passed to setPayload travels in a wrapper that Gson
 * writes under one key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SaveReservationProposalRequestBody;
import com.google.gson.annotations.SerializedName;

public class SaveReservationProposalServiceRequest implements GenericServiceRequest {

  /**
   * SaveStationBasedReservationProposalServiceRequest sends this same body type under a different
   * key; the key is the only difference.
   */
  @SerializedName("saveReservationProposalService")
  private RequestBodyWrapper<SaveReservationProposalRequestBody> requestWrapper =
      new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  public void setPayload(SaveReservationProposalRequestBody reservationStart) {
    requestWrapper.setPayload(reservationStart);
  }
}
