/*
 * Response type whose body is a VerifyRefuellingResponseBody; it adds no members of its own.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.VerifyRefuellingResponseBody;

public class VerifyRefuellingServiceResponse extends ResponseBodyWrapper<VerifyRefuellingResponseBody> {
}
