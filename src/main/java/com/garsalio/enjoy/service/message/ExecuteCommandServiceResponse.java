/*
 * Response envelope whose inherited wrapper is parsed with an ExecuteCommandResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.ExecuteCommandResponseBody;

public class ExecuteCommandServiceResponse extends ResponseBodyWrapper<ExecuteCommandResponseBody> {
}
