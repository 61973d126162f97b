/*
 * Response envelope whose inherited wrapper is parsed with a CheckClienteOnCrmResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.CheckClienteOnCrmResponseBody;

public class CheckClienteOnCrmResponse extends ResponseBodyWrapper<CheckClienteOnCrmResponseBody> {
}
