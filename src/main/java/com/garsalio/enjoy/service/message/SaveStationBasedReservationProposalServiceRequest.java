/*
 * Sends a save-proposal body under a station-based JSON key; the body type matches the non-station
 * save request, so only the key tells the two apart.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SaveReservationProposalRequestBody;
import com.google.gson.annotations.SerializedName;

public class SaveStationBasedReservationProposalServiceRequest implements GenericServiceRequest {

  /**
   * Created with the request, so getBody never returns null.
   */
  @SerializedName("saveStationBasedReservationProposalService")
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
