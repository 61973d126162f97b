/*
 * Request body for a CRM customer lookup. It carries fiscal code, mail, mobile phone, a social
 * string, a reCAPTCHA response, a language ID, a version and an enjoyUserOnly flag, all exposed to
 * Gson. The social field has only a setter, and setReCaptchaResponse returns the instance so the
 * call can be chained.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CheckClienteOnCrmRequestBody extends GenericRequestBody implements Serializable {
	
	@Expose
	private String fiscalCode;

	@Expose
	private int languageID;

	@Expose
	private String mail;

	@Expose
	private String mobilePhone;

	@Expose
	private String reCaptchaResponse;

	@Expose
	private String social;

	@Expose
	private String version;

	/**
	 * Boxed Boolean, so it is null until setEnjoyUserOnly assigns it.
	 */
	@Expose
	private Boolean enjoyUserOnly;
	
	/**
	 * Unboxes the field, so setEnjoyUserOnly must have run first. On a null field the unboxing
	 * throws NullPointerException.
	 */
	public boolean isEnjoyUserOnly() {
		return this.enjoyUserOnly;
	}

	public String getFiscalCode() {
		return this.fiscalCode;
	}

	public int getLanguageID() {
		return this.languageID;
	}

	public String getMail() {
		return this.mail;
	}

	public String getMobilePhone() {
		return this.mobilePhone;
	}

	public String getReCaptchaResponse() {
		return this.reCaptchaResponse;
	}

	public String getVersion() {
		return this.version;
	}

	public void setEnjoyUserOnly(boolean enjoyUserOnly) {
		this.enjoyUserOnly = enjoyUserOnly;
	}

	public void setFiscalCode(String fiscalCode) {
		this.fiscalCode = fiscalCode;
	}

	public void setLanguageID(int languageID) {
		this.languageID = languageID;
	}
	
	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * Returns this, so a caller can set the reCAPTCHA response and pass the body on in one
	 * expression.
	 */
	public CheckClienteOnCrmRequestBody setReCaptchaResponse(String reCaptchaResponse) {
		this.reCaptchaResponse = reCaptchaResponse;

		return this;
	}

	public void setSocial(String social) {
		this.social = social;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
