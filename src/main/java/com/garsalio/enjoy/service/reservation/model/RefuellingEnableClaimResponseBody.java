/*
 * Adds no fields to GenericResponseBody and only names a separate response type.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class RefuellingEnableClaimResponseBody extends GenericResponseBody implements Serializable {
 }
