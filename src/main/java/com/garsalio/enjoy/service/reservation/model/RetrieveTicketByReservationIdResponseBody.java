/*
 * Deprecated response body carrying one ticket data object; any use of it draws a compiler
 * deprecation warning.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;

@Deprecated
public class RetrieveTicketByReservationIdResponseBody extends GenericResponseBody {

    private ReservationTicketData reservationTicketData;

    public ReservationTicketData getReservationTicketData() {
        return reservationTicketData;
    }

    public void setReservationTicketData(ReservationTicketData reservationTicketData) {
        this.reservationTicketData = reservationTicketData;
    }
}
