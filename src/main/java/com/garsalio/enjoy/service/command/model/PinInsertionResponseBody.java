/*
 * Serializable response type adding no fields to GenericResponseBody.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class PinInsertionResponseBody extends GenericResponseBody
		implements
                                 Serializable {
                         public PinInsertionResponseBody() { }

}
