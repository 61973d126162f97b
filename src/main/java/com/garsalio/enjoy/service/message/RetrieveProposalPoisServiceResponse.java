/*
 * Binds ResponseBodyWrapper to RetrieveProposalPoisResponseBody, so this class alone names the
 * RetrieveProposalPois reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveProposalPoisResponseBody;

public class RetrieveProposalPoisServiceResponse extends ResponseBodyWrapper<RetrieveProposalPoisResponseBody> {
}
