/*
 * Response wrapper subclass fixed to the store-voucher body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.StoreVoucherResponseBody;

public class StoreVoucherServiceResponse extends ResponseBodyWrapper<StoreVoucherResponseBody> {

}
