/*
 * Binds the wrapper to the tickets-reservation response body; the subclass keeps that type
 * argument available to reflection.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationResponseBody;

public class RetrieveTicketsReservationServiceResponse extends
    ResponseBodyWrapper<RetrieveTicketsReservationResponseBody> {

}
