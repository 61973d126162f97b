/*
 * Response to saving a reservation proposal: the resulting reservation data plus any suspension
 * responses, read from the keys reservationData and suspendedResponses.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.garsalio.enjoy.service.user.model.SuspendedResponses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaveReservationProposalResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("reservationData")
    private ReservationData reservationData;

    /**
     * The field name differs from its JSON key suspendedResponses. Neither field has an
     * initializer, so both are null when their keys are absent from the response.
     */
    @Expose
    @SerializedName("suspendedResponses")
    private List<SuspendedResponses> suspendedResponseList;

    public ReservationData getReservationData() {
        return this.reservationData;
    }

    public List<SuspendedResponses> getSuspendedResponseList() {
        return this.suspendedResponseList;
    }

    public void setReservationData(ReservationData reservationData) {
        this.reservationData = reservationData;
    }

    public void setSuspendedResponseList(List<SuspendedResponses> suspendedResponseList) {
        this.suspendedResponseList = suspendedResponseList;
    }
}
