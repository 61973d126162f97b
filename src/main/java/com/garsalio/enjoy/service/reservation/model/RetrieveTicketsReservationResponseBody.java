/*
 * Response body holding the list of ticket reservation headers returned for a tickets query.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrieveTicketsReservationResponseBody extends GenericResponseBody {

    /**
     * Bound to the JSON key ticketReservationHeaderData, without the List suffix of the field
     * name. With no initializer the list is null when the key is missing, so callers must check
     * for null.
     */
    @SerializedName("ticketReservationHeaderData")
    private List<TicketReservationHeaderData> ticketReservationHeaderDataList;

    public List<TicketReservationHeaderData> getTicketReservationHeaderDataList() {
        return this.ticketReservationHeaderDataList;
    }

    public void setTicketReservationHeaderDataList(List<TicketReservationHeaderData> ticketReservationHeaderDataList) {
        this.ticketReservationHeaderDataList = ticketReservationHeaderDataList;
    }
}
