/*
 * Adds nothing to GenericResponseBody; it gives the claim call a response type of its own.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class PostPayRefuellingUserClaimResponseBody extends GenericResponseBody implements Serializable {
}
