/*
 * Binds the response wrapper's type argument to the retry-to-pay body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetryToPayResponseBody;

public class RetryToPayServiceResponse extends ResponseBodyWrapper<RetryToPayResponseBody> {

}
