/*
 * Binds ResponseBodyWrapper to RetrieveReservationHistoryResponseBody, so this class names the
 * reservation-history reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody;

public class RetrieveReservationHistoryServiceResponse extends ResponseBodyWrapper<RetrieveReservationHistoryResponseBody> {
}
