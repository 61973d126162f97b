/*
 * Serializable response type that adds no fields, so it carries only what GenericResponseBody
 * declares.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class EndReservationResponseBody extends GenericResponseBody
		implements
                                        Serializable {
	public EndReservationResponseBody() { }
}
