/*
 * Wraps an UpdateUserPrivacyConsentRequestBody in a RequestBodyWrapper serialized under the key
 * privacyConsentService. setPayload stores the body, and getBody hands the wrapper to generic
 * request handling.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.google.gson.annotations.SerializedName;

public class PrivacyConsentRequest implements GenericServiceRequest {

  @SerializedName("privacyConsentService")
  private RequestBodyWrapper<UpdateUserPrivacyConsentRequestBody> requestWrapper;


  public PrivacyConsentRequest(){
    // Created eagerly so that setPayload can delegate without a null check.
    requestWrapper = new RequestBodyWrapper<>();
  }

  @Override
  public RequestBodyWrapper<?> getBody() {
    return this.requestWrapper;
  }

  public void setPayload(UpdateUserPrivacyConsentRequestBody requestBody){
    this.requestWrapper.setPayload(requestBody);
  }

}
