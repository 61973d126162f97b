/*
 * Serializable response body with no fields beyond those inherited from GenericResponseBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class ActivateStationBasedReservationResponseBody extends GenericResponseBody implements Serializable {}
