/*
 * Response envelope. Its body type comes from the reservation model package, while the matching
 * request body is in the user model package.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CheckPsd2TokenResponseBody;

public class CheckPsd2TokenServiceResponse extends ResponseBodyWrapper<CheckPsd2TokenResponseBody> {
}
