/*
 * Builds the tickets-reservation request; Gson writes its wrapper under one fixed key once
 * setPayload has supplied the body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveTicketsReservationServiceRequest implements GenericServiceRequest {

  /**
   * Only this annotated name appears in the JSON, not the Java field name.
   */
  @SerializedName("retrieveTicketsReservationService")
  private RequestBodyWrapper<RetrieveTicketsReservationRequestBody> requestWrapper =
      new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  /**
   * Forwards the body unchanged to the shared wrapper.
   */
  public void setPayload(RetrieveTicketsReservationRequestBody reservationStart) {
    requestWrapper.setPayload(reservationStart);
  }
}
