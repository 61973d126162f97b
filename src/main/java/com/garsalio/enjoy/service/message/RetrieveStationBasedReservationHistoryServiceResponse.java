/*
 * Binds the response wrapper to the reservation-history body and keeps that type argument visible
 * to reflection.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody;

public class RetrieveStationBasedReservationHistoryServiceResponse extends ResponseBodyWrapper<RetrieveReservationHistoryResponseBody> {

}
