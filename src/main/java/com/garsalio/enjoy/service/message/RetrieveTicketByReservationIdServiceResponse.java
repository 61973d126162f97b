/*
 * Deprecated response type that fixes the wrapper's type argument to the ticket-by-reservation
 * response body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketByReservationIdResponseBody;

@Deprecated
public class RetrieveTicketByReservationIdServiceResponse
    extends ResponseBodyWrapper<RetrieveTicketByReservationIdResponseBody> {

}
