/*
 * Reads the station-based reply into RetrieveCarsAvailabilityResponseBody, the same body type as
 * the non-station cars-availability reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityResponseBody;

public class RetrieveStationBasedCarsAvailabilityServiceResponse extends ResponseBodyWrapper<RetrieveCarsAvailabilityResponseBody> {
}
