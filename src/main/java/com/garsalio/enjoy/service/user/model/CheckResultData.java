/*
 * Result of a customer check. It holds a status code and message, customer status, registration
 * type, three identifiers (externalId, uidCe, uniqueID), fiscal code, mail, a unifiable flag and a
 * list of ResultDataCE entries. All fields are Gson-exposed, and each has a getter and a setter
 * with no logic between them.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CheckResultData implements Serializable{
	
	@Expose
	private String customerStatus;
	
	/**
	 * Holds the ResultDataCE entries. It stays null when the JSON omits it, so callers need a null
	 * check before iterating.
	 */
	@Expose
	private List<ResultDataCE> data;
	
	@Expose
	private String externalId;
	
	@Expose
	private String fiscalCode;
	
	@Expose
	private String mail;
	
	@Expose
	private String message;
	
	@Expose
	private String registrationType;
	
	/**
	 * Typed as a String, not a number, so checks against it compare text: "0" and "00" are
	 * different values.
	 */
	@Expose
	private String statusCode;
	
	@Expose
	private String uidCe;
	
	/**
	 * Primitive boolean, so a missing JSON value reads as false, never null, unlike the boxed
	 * fields in other classes here.
	 */
	@Expose
	private boolean unifiable;
	
	@Expose
	private String uniqueID;

	public String getCustomerStatus() {
		return this.customerStatus;
	}

	public List<ResultDataCE> getData() {
		return this.data;
	}
	
	public String getExternalId() {
		return this.externalId;
	}

	public String getFiscalCode() {
		return this.fiscalCode;
	}

	public String getMail() {
		return this.mail;
	}

	public String getMessage() {
		return this.message;
	}

	public String getRegistrationType() {
		return this.registrationType;
	}

	public String getStatusCode() {
		return this.statusCode;
	}

	public String getUidCe() {
		return this.uidCe;
	}

	public String getUniqueID() {
		return this.uniqueID;
	}

	public boolean isUnifiable() {
		return this.unifiable;
	}
	
	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}

	public void setData(List<ResultDataCE> data) {
		this.data = data;
	}
	
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public void setFiscalCode(String fiscalCode) {
		this.fiscalCode = fiscalCode;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRegistrationType(String registrationType) {
		this.registrationType = registrationType;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setUidCe(String uidCe) {
		this.uidCe = uidCe;
	}

	public void setUnifiable(boolean unifiable) {
		this.unifiable = unifiable;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}	
}
