/*
 * Binds ResponseBodyWrapper to RetrieveCarsAvailabilityResponseBody, so this class alone names the
 * reply's full body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityResponseBody;

public class RetrieveCarsAvailabilityServiceResponse extends ResponseBodyWrapper<RetrieveCarsAvailabilityResponseBody> {
}
