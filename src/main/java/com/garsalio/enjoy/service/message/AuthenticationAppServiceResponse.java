/*
 * Response envelope whose inherited wrapper is parsed with an AuthenticationAppResponseBody
 * inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.AuthenticationAppResponseBody;

public class AuthenticationAppServiceResponse extends ResponseBodyWrapper<AuthenticationAppResponseBody> {
}
