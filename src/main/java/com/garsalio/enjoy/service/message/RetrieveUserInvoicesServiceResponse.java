/*
 * Concrete response type that binds the generic wrapper to the user-invoices body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveUserInvoicesResponseBody;

public class RetrieveUserInvoicesServiceResponse extends ResponseBodyWrapper<RetrieveUserInvoicesResponseBody> {
	
}
