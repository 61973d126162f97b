/*
 * Builds a subscription request: setPayload puts the body into a wrapper that Gson writes under
 * the annotated key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SubscriptionRequestBody;
import com.google.gson.annotations.SerializedName;

public class SubscriptionServiceRequest implements GenericServiceRequest {

  /**
   * Initialised inline, so the wrapper is present even if no body is ever set.
   */
  @SerializedName("subscriptionService")
  private RequestBodyWrapper<SubscriptionRequestBody> requestWrapper =
      new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  public void setPayload(SubscriptionRequestBody reservationStart) {
    requestWrapper.setPayload(reservationStart);
  }
}
