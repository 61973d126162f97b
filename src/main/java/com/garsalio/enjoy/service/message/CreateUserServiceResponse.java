/*
 * Response envelope whose inherited wrapper is parsed with a CreateUserResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.CreateUserResponseBody;

public class CreateUserServiceResponse extends ResponseBodyWrapper<CreateUserResponseBody> {
}
