/*
 * Binds ResponseBodyWrapper to RetrieveContractualDocumentResponseBody, so this class names the
 * contractual-document reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveContractualDocumentResponseBody;

public class RetrieveContractualDocumentServiceResponse extends ResponseBodyWrapper<RetrieveContractualDocumentResponseBody> {
}
