/*
 * Request body for fetching the tickets of a reservation within a date range and in a chosen
 * language. Callers set the four values, and the object is serialized under the keys in its
 * @SerializedName annotations.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RetrieveTicketsReservationRequestBody extends GenericRequestBody {

@SerializedName("fromDate")
private Date fromDate;

/**
 * A primitive int, so it is never null and defaults to 0 when setLanguageID is not called.
 */
@SerializedName("languageID")
private int languageID;

@SerializedName("reservationID")
private String reservationID;

@SerializedName("toDate")
private Date toDate;

public Date getFromDate() {
    return fromDate;
}

public void setFromDate(Date fromDate) {
    this.fromDate = fromDate;
}

public int getLanguageID() {
    return languageID;
}

public void setLanguageID(int languageID) {
    this.languageID = languageID;
}

public String getReservationID() {
    return this.reservationID;
}

public void setReservationID(String reservationID) {
    this.reservationID = reservationID;
}

public Date getToDate() {
    return toDate;
}

public void setToDate(Date toDate) {
    this.toDate = toDate;
}

}
