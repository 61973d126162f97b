/*
 * Typed response whose wrapped body is an UpdateUserResponseBody; all behaviour comes from
 * ResponseBodyWrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.UpdateUserResponseBody;

public class UpdateUserServiceResponse extends ResponseBodyWrapper<UpdateUserResponseBody> {
}
