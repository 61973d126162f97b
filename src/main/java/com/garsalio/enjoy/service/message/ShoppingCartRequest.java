/*
 * Builds a shopping-cart request whose body, taken from the system model package, is wrapped under
 * one Gson key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.ShoppingCartRequestBody;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartRequest implements GenericServiceRequest {

  /**
   * Constructed inline, so getBody returns this same wrapper both before and after setPayload.
   */
  @SerializedName("shoppingCartService")
  private RequestBodyWrapper<ShoppingCartRequestBody> requestWrapper = new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  public void setPayload(ShoppingCartRequestBody body) {
    requestWrapper.setPayload(body);
  }
}
