/*
 * Holds a reservation history response: a list of history entries and a list of user warnings on
 * top of the fields of GenericResponseBody, each filled from the JSON key named in its
 * @SerializedName.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveReservationHistoryResponseBody extends GenericResponseBody implements Serializable {

    /**
     * Both lists start empty, so a response whose JSON lacks a key still yields an empty list. An
     * explicit JSON null, or a null passed to a setter, replaces it with null.
     */
    @Expose
    @SerializedName("reservationHistoryData")
    private List<ReservationHistoryData> reservationHistoryData = new ArrayList<>();

    @Expose
    @SerializedName("userWarningResponses")
    private List<UserWarningResponse> userWarningResponses = new ArrayList<>();

    public List<ReservationHistoryData> getReservationHistoryData() {
        return this.reservationHistoryData;
    }

    public List<UserWarningResponse> getUserWarningResponses() {
        return this.userWarningResponses;
    }

    public void setReservationHistoryData(List<ReservationHistoryData> reservationHistoryData) {
        this.reservationHistoryData = reservationHistoryData;
    }

    public void setUserWarningResponses(List<UserWarningResponse> userWarningResponses) {
        this.userWarningResponses = userWarningResponses;
    }
}
