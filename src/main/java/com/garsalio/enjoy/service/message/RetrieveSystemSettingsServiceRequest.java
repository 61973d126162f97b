/*
 * Packs a system-settings body into a wrapper that Gson writes under a single fixed key.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveSystemSettingsRequestBody;
import com.google.gson.annotations.SerializedName;

public class RetrieveSystemSettingsServiceRequest implements GenericServiceRequest {

  /**
   * The annotation's string is the JSON name, so renaming the field leaves the wire format
   * unchanged.
   */
  @SerializedName("retrieveSystemSettingsService")
  private RequestBodyWrapper<RetrieveSystemSettingsRequestBody> requestWrapper = new RequestBodyWrapper<>();

  @Override
  public RequestBodyWrapper<?> getBody() {
    return requestWrapper;
  }

  public void setPayload(RetrieveSystemSettingsRequestBody body) {
    requestWrapper.setPayload(body);
  }
}
