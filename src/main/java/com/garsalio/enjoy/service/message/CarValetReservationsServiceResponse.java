/*
 * Response envelope whose inherited wrapper is parsed with a CarValetReservationsResponseBody
 * inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CarValetReservationsResponseBody;

public class CarValetReservationsServiceResponse extends ResponseBodyWrapper<CarValetReservationsResponseBody> {
}
