/*
 * Response envelope whose inherited wrapper is parsed with an AuthenticationResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.AuthenticationResponseBody;

public class AuthenticationServiceResponse extends ResponseBodyWrapper<AuthenticationResponseBody> {
}
