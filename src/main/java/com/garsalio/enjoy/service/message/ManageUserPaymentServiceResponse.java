/*
 * Response wrapper whose body is typed as ManageUserPaymentResponseBody.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.ManageUserPaymentResponseBody;

public class ManageUserPaymentServiceResponse extends ResponseBodyWrapper<ManageUserPaymentResponseBody>{

}
