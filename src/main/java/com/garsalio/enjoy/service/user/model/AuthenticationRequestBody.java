/*
 * Login request body holding credentials (username, password, verification code), an end-user
 * token, a social string, an origin code and an operator ID. All of these are exposed to Gson.
 * Beyond GenericRequestBody, it adds nothing but field accessors.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AuthenticationRequestBody extends GenericRequestBody implements Serializable {

	@Expose
	private String endUserToken;

	/**
	 * Every new instance starts with 1, so a request built without calling setOperatorID still
	 * carries 1, not null.
	 */
	@Expose
	private Integer operatorID = 1;

	@Expose
	private Integer origin;

	@Expose
	private String password;

	/**
	 * Has package-private access, so classes in this package can also read it directly, besides
	 * going through getSocial and setSocial.
	 */
	@Expose
	String social;

	@Expose
	private String username;

	@Expose
	private String verificationCode;

	public String getEndUserToken() {
		return this.endUserToken;
	}

	public Integer getOperatorID() {
		return this.operatorID;
	}

	public Integer getOrigin() {
		return this.origin;
	}

	public String getPassword() {
		return this.password;
	}

	public String getSocial() {
		return this.social;
	}

	public String getUsername() {
		return this.username;
	}

	public String getVerificationCode() {
		return this.verificationCode;
	}

	public void setEndUserToken(String endUserToken) {
		this.endUserToken = endUserToken;
	}

	public void setOperatorID(Integer operatorID) {
		this.operatorID = operatorID;
	}

	public void setOrigin(Integer origin) {
		this.origin = origin;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSocial(String social) {
		this.social = social;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
