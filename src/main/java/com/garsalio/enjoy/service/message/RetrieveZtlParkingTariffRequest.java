/*
 * Request with no payload field: getBody always returns null, so it exposes no wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;

public class RetrieveZtlParkingTariffRequest implements GenericServiceRequest {

  @Override
  public RequestBodyWrapper<?> getBody() {
    return null;
  }

}
