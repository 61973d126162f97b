/*
 * Response body carrying the list of BookingTariffData that Gson reads from the
 * "bookingTariffList" key.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookingTariffPlanResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("bookingTariffList")
    private List<BookingTariffData> bookingTariffDataList;

    public BookingTariffPlanResponseBody() {
        super();
    }

    /**
     * Returns the parsed list as it is, or null if the key was absent.
     */
    public List<BookingTariffData> getBookingTariffDataList() {
        return bookingTariffDataList;
    }
}
