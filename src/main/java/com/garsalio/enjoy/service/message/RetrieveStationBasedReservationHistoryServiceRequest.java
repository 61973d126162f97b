/*
 * Wraps a reservation-history body under its own JSON key for Gson, using one wrapper for the
 * request's whole life.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveStationBasedReservationHistoryServiceRequest implements GenericServiceRequest {

  /**
   * Created at construction, so getBody never returns null, even before setPayload runs.
   */
  @SerializedName("retrieveStationBasedReservationHistoryService")
  private RequestBodyWrapper<RetrieveReservationHistoryRequestBody> requestWrapper = new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  /**
   * Hands the body to the wrapper without checking it first.
   */
  public void setPayload(RetrieveReservationHistoryRequestBody body) {
    requestWrapper.setPayload(body);
  }
}
