/*
 * Response envelope whose inherited wrapper is parsed with a BookingTariffPlanResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.BookingTariffPlanResponseBody;

public class BookingTariffPlanServiceResponse extends ResponseBodyWrapper<BookingTariffPlanResponseBody> {
}
