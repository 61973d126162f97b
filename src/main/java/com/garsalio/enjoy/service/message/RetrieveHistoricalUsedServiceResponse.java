/*
 * Binds ResponseBodyWrapper to RetrieveHistoricalUsedResponseBody, so this class carries the
 * historical-used reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveHistoricalUsedResponseBody;

public class RetrieveHistoricalUsedServiceResponse extends ResponseBodyWrapper<RetrieveHistoricalUsedResponseBody> {
}
