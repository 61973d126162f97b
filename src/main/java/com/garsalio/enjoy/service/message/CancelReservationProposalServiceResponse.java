/*
 * Response envelope whose inherited wrapper is parsed with a CancelReservationProposalResponseBody
 * inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CancelReservationProposalResponseBody;

public class CancelReservationProposalServiceResponse extends ResponseBodyWrapper<CancelReservationProposalResponseBody> {
}
