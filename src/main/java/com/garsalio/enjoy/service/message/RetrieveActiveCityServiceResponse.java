/*
 * Binds ResponseBodyWrapper to RetrieveActiveCityResponseBody, the same body type the
 * station-based active-city reply uses.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityResponseBody;

public class RetrieveActiveCityServiceResponse extends ResponseBodyWrapper<RetrieveActiveCityResponseBody> {
}
