/*
 * Builds a request whose JSON, written by Gson, puts the proposal-POI body under one fixed key,
 * held in a wrapper created with each instance.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveProposalPoisRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveStationBasedProposalPoisServiceRequest implements GenericServiceRequest {

  /**
   * Gson writes this wrapper under the annotated key, and it exists from construction onward.
   */
  @SerializedName("retrieveStationBasedProposalPoisService")
  private RequestBodyWrapper<RetrieveProposalPoisRequestBody> requestWrapper =
      new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  /**
   * Hands the body to the wrapper, so it must be called before serializing if the key is to carry
   * a body.
   */
  public void setPayload(RetrieveProposalPoisRequestBody body) {
    requestWrapper.setPayload(body);
  }
}
