/*
 * Response envelope whose inherited wrapper is parsed with an EndReservationResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.EndReservationResponseBody;

public class EndReservationServiceResponse extends ResponseBodyWrapper<EndReservationResponseBody> {
}
