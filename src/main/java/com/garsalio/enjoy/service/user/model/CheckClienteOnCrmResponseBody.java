/*
 * Response body that adds a single CheckResultData, the outcome of the CRM customer check, to the
 * fields GenericResponseBody already carries.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CheckClienteOnCrmResponseBody extends GenericResponseBody implements Serializable{
	
	@Expose
	private CheckResultData checkResult;
	
	public CheckResultData getCheckResult() {
		return this.checkResult;
	}

	public void setCheckResult(CheckResultData checkResult) {
		this.checkResult = checkResult;
	}

}
