/*
 * Plain payment card record: brand, PAN, payment ID, expiry, status and status time, plus default
 * and prepaid flags. No field carries @Expose. Several fields, such as paymentId, status and
 * defaulted, have getters but no setters.
 */
package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;
import java.util.Date;

public class CardData implements Serializable {

	private String brand;

	private boolean defaulted;

	private Date expirationDate;

	private String pan;

	private String paymentId;

	/**
	 * Kept as an int; isPrepaid treats only 1 as prepaid, so 0, 2 or -1 all read as false.
	 */
	private int prepaid;

	private String status;

	private String statusTime;

	public String getBrand() {
		return this.brand;
	}

	public Date getExpirationDate() {
		return this.expirationDate;
	}

	public String getPan() {
		return this.pan;
	}

	public String getPaymentId() {
		return this.paymentId;
	}

	public String getStatus() {
		return this.status;
	}

	public String getStatusTime() {
		return this.statusTime;
	}
	
	public boolean isDefault() {
		return this.defaulted;
	}

	public boolean isPrepaid() {
		return this.prepaid == 1;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setPrepaid(int prepaid) {
		this.prepaid = prepaid;
	}
}
