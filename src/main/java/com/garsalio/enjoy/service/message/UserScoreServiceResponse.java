/*
 * Response type whose body is a UserScoreResponseBody; it declares nothing further.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.UserScoreResponseBody;

public class UserScoreServiceResponse extends ResponseBodyWrapper<UserScoreResponseBody> {
}
