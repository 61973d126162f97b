/*
 * Response envelope for the availability check; its body type is
 * RetrieveCarsAvailabilityResponseBody, not a type named after this call.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityResponseBody;

public class CheckCarAvailabilityServiceResponse extends ResponseBodyWrapper<RetrieveCarsAvailabilityResponseBody> {
}
