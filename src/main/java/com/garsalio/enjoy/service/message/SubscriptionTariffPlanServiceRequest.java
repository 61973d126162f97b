/*
 * Wraps a subscription-tariff-plan body for Gson under a single key, with one wrapper per request
 * instance.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffPlanRequestBody;
import com.google.gson.annotations.SerializedName;

public class SubscriptionTariffPlanServiceRequest implements GenericServiceRequest {

  /**
   * Gson names this property by the annotation, so the field name never appears in the JSON.
   */
  @SerializedName("subscriptionTariffPlanService")
  private RequestBodyWrapper<SubscriptionTariffPlanRequestBody> requestWrapper =
      new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  /**
   * Forwards the body to the wrapper.
   */
  public void setPayload(SubscriptionTariffPlanRequestBody tariffPlanRequestBody) {
    requestWrapper.setPayload(tariffPlanRequestBody);
  }
}
