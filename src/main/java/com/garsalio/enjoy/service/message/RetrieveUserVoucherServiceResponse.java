/*
 * Response wrapper subclass whose type argument is fixed to the user-voucher body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveUserVoucherResponseBody;

public class RetrieveUserVoucherServiceResponse extends ResponseBodyWrapper<RetrieveUserVoucherResponseBody> {

}
