/*
 * Response type whose body is a UserRefuellingForeseenRewardResponseBody; it adds nothing to
 * ResponseBodyWrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.UserRefuellingForeseenRewardResponseBody;

public class UserRefuellingForeseenRewardServiceResponse extends ResponseBodyWrapper<UserRefuellingForeseenRewardResponseBody> {
}
