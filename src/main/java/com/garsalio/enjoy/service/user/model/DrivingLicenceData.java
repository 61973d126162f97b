/*
 * Driving licence record carried in both the licence-management request body and its response
 * body. It holds the licence number, category, issuer, and release and expiry dates, plus
 * verification fields: verified, numTryLeft, invokeCounter, operationType and messages. Dates are
 * Calendar objects, unlike the Date fields elsewhere in this package. All fields are exposed to
 * Gson and reached through plain getters and setters.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Calendar;

public class DrivingLicenceData implements Serializable {

	@Expose
	private String category;

	@Expose
	private String drivingLicenceNumber;

	@Expose
	private Calendar expiringDate;

	/**
	 * Boxed Integer, so null means no value was set, which is distinct from a count of 0.
	 */
	@Expose
	private Integer invokeCounter;

	@Expose
	private String messages;

	@Expose
	private Integer numTryLeft;

	@Expose
	private Integer operationType;

	@Expose
	private String releasedBy;

	@Expose
	private Calendar releasedDate;

	/**
	 * Primitive int, so it reads 0 until set, while the counters above are boxed and read null.
	 */
	@Expose
	private int verified;

	public String getCategory() {
		return this.category;
	}

	public String getDrivingLicenceNumber() {
		return this.drivingLicenceNumber;
	}

	public Calendar getExpiringDate() {
		return expiringDate;
	}

	public Integer getInvokeCounter() {
		return invokeCounter;
	}

	public String getMessages() {
		return messages;
	}

	public Integer getNumTryLeft() {
		return numTryLeft;
	}

	public Integer getOperationType() {
		return this.operationType;
	}

	public String getReleasedBy() {
		return releasedBy;
	}

	public Calendar getReleasedDate() {
		return releasedDate;
	}

	public int getVerified() {
		return this.verified;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDrivingLicenceNumber(String drivingLicenceNumber) {
		this.drivingLicenceNumber = drivingLicenceNumber;
	}

	public void setExpiringDate(Calendar expiringDate) {
		this.expiringDate = expiringDate;
	}

	public void setInvokeCounter(Integer invokeCounter) {
		this.invokeCounter = invokeCounter;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	public void setNumTryLeft(Integer numTryLeft) {
		this.numTryLeft = numTryLeft;
	}

	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

	public void setReleasedBy(String releasedBy) {
		this.releasedBy = releasedBy;
	}

	public void setReleasedDate(Calendar releasedDate) {
		this.releasedDate = releasedDate;
	}

	public void setVerified(int verified) {
		this.verified = verified;
	}
}
