/*
 * Wraps a user-message body for Gson under one fixed key, with one wrapper per request.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.SendUserMessageRequestBody;
import com.google.gson.annotations.SerializedName;

public class SendUserMessageServiceRequest implements GenericServiceRequest {

  /**
   * The JSON name comes from this annotation, not from the field name.
   */
  @SerializedName("sendUserMessageService")
  private RequestBodyWrapper<SendUserMessageRequestBody> requestWrapper = new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  /**
   * Forwards the body to the wrapper.
   */
  public void setPayload(SendUserMessageRequestBody body) {
    requestWrapper.setPayload(body);
  }

}
