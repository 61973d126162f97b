/*
 * Reply to user creation, adding a verification code and a list of warnings to
 * GenericResponseBody's fields.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateUserResponseBody extends GenericResponseBody implements Serializable {

	/**
	 * Declared as ArrayList rather than List, so the setter accepts only that concrete type. Its
	 * JSON key is userWarningResponses, and its elements are UserServiceResponse.
	 */
	@Expose
	private ArrayList<UserServiceResponse> userWarningResponses;

	@Expose
	private String verificationCode;

	public ArrayList<UserServiceResponse> getUserWarningResponses() {
		return this.userWarningResponses;
	}

	public String getVerificationCode() {
		return this.verificationCode;
	}

	public void setUserWarningResponses(ArrayList<UserServiceResponse> userWarningResponses) {
		this.userWarningResponses = userWarningResponses;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
