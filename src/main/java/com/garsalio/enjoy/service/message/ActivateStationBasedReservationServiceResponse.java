/*
 * Response envelope: Gson parses the reply into the inherited wrapper with an
 * ActivateStationBasedReservationResponseBody as its body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.ActivateStationBasedReservationResponseBody;

public class ActivateStationBasedReservationServiceResponse extends ResponseBodyWrapper<ActivateStationBasedReservationResponseBody> {
}
