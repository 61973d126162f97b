/*
 * Response wrapper whose body is VerifyRefuellingResponseBody rather than a confirm-specific type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.VerifyRefuellingResponseBody;

public class PostPayRefuellingConfirmTransactionResponse extends ResponseBodyWrapper<VerifyRefuellingResponseBody>{

}
