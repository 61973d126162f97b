/*
 * Serializable response type with no fields of its own; everything it holds comes from
 * GenericResponseBody.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class ExecuteCommandResponseBody extends GenericResponseBody
		implements
                                  Serializable {


                                                                  public ExecuteCommandResponseBody() { }

}
