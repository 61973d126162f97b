/*
 * Response wrapper subclass that fixes the type argument to the default-payment-method update
 * body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.UpdateDefaultPaymentMethodResponseBody;

public class UpdateDeafultPaymentMethodServiceResponse extends ResponseBodyWrapper<UpdateDefaultPaymentMethodResponseBody> {
}
