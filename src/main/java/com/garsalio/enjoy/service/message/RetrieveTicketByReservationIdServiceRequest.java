/*
 * Marked deprecated, so compilers warn at each use; it still wraps the ticket-by-reservation body
 * under its own Gson key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketByReservationIdRequestBody;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class RetrieveTicketByReservationIdServiceRequest implements GenericServiceRequest {

  /**
   * The wrapper is built with the object, so getBody returns a non-null wrapper from the start.
   */
  @SerializedName("retrieveTicketByReservationIdService")
  private RequestBodyWrapper<RetrieveTicketByReservationIdRequestBody> requestWrapper =
      new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  public void setPayload(RetrieveTicketByReservationIdRequestBody refundTicketRequestBody) {
    this.requestWrapper.setPayload(refundTicketRequestBody);
  }
}
