/*
 * Response envelope whose inherited wrapper is parsed with a CurrentRefuellingStatusResponseBody
 * inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CurrentRefuellingStatusResponseBody;

public class CurrentRefuellingStatusServiceResponse extends ResponseBodyWrapper<CurrentRefuellingStatusResponseBody> {
}
