/*
 * Response body with no fields of its own; any returned data comes from GenericResponseBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class CancelReservationProposalResponseBody extends GenericResponseBody implements Serializable {

    public CancelReservationProposalResponseBody() {
        super();
    }
}
