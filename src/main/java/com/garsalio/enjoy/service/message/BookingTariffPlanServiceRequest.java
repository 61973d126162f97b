/*
 * Request envelope for the booking tariff plan call. Gson writes the wrapper under the key
 * bookingTariffPlanService, and getBody returns it after setPayload has placed the body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.BookingTariffPlanRequestBody;
import com.google.gson.annotations.SerializedName;

public class BookingTariffPlanServiceRequest implements GenericServiceRequest {

    @SerializedName("bookingTariffPlanService")
    private RequestBodyWrapper<BookingTariffPlanRequestBody> requestWrapper = new RequestBodyWrapper<BookingTariffPlanRequestBody>();

    /**
     * Explicit no-argument constructor. The wrapper comes from the field initializer, so a new
     * instance already holds one.
     */
    public BookingTariffPlanServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(BookingTariffPlanRequestBody bookingTariffPlanRequestBody) {
        this.requestWrapper.setPayload(bookingTariffPlanRequestBody);
    }
}
