/*
 * Concrete response type that fixes the wrapper's type argument to the save-proposal body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SaveReservationProposalResponseBody;

public class SaveReservationProposalServiceResponse extends
    ResponseBodyWrapper<SaveReservationProposalResponseBody> {

}
