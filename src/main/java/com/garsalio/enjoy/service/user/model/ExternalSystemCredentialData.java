/*
 * Credential held for an external system: an id, an idNumber, an identifier, a target system,
 * dates and two Double counters. Identity for equals and hashCode is the idNumber alone. Two
 * entries with the same idNumber but different target systems therefore count as equal in sets and
 * maps. The static containsCardType scans a list for an entry whose identifier matches a card
 * type.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ExternalSystemCredentialData implements Serializable {

	@Expose
	private Date expiringDate;

	@Expose
	private int id;

	@Expose
	private String idNumber;

	@Expose
	private String identifier;

	@Expose
	private String subDate;

	@Expose
	private String targetSystem;

	@Expose
	private int typeModify;

	/**
	 * Both Double counters start at 0.0 rather than null.
	 */
	@Expose
	private Double invokeCounter = 0.0;

	@Expose
	private Double stat = 0.0;

	/**
	 * Linear scan that stops at the first entry whose identifier equals cardType, and an empty
	 * list returns false. It calls equals on each entry's identifier, so every identifier visited
	 * before the match must be non-null.
	 */
	public static boolean containsCardType(List<ExternalSystemCredentialData> mobilityConfigs, String cardType) {
		boolean found = false;

		for (ExternalSystemCredentialData externalSystemCredentialData : mobilityConfigs) {
			if (externalSystemCredentialData.getIdentifier().equals(cardType)) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * The cast sits before the try, so the argument must be of this type. A null argument, or a
	 * null idNumber on this instance, throws inside the try, and the catch returns false. A null
	 * idNumber on the argument just compares unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		ExternalSystemCredentialData data = (ExternalSystemCredentialData) obj;
		try {
			return this.idNumber.equals(data.idNumber);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Matches equals by hashing only idNumber, using 0 when it is null.
	 */
	@Override
	public int hashCode() {
		return this.idNumber == null ? 0 : this.idNumber.hashCode();
	}

	public Date getExpiringDate() {
		return this.expiringDate;
	}

	public int getId() {
		return this.id;
	}

	public String getIdNumber() {
		return this.idNumber;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public Double getInvokeCounter() {
		return this.invokeCounter;
	}

	public Double getStat() {
		return this.stat;
	}

	public String getSubDate() {
		return this.subDate;
	}

	public String getTargetSystem() {
		return this.targetSystem;
	}

	public int getTypeModify() {
		return this.typeModify;
	}
	
	public void setExpiringDate(Date expiringDate) {
		this.expiringDate = expiringDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setInvokeCounter(Double invokeCounter) {
		this.invokeCounter = invokeCounter;
	}

	public void setStat(Double stat) {
		this.stat = stat;
	}

	public void setSubDate(String subDate) {
		this.subDate = subDate;
	}

	public void setTargetSystem(String targetSystem) {
		this.targetSystem = targetSystem;
	}

	public void setTypeModify(int typeModify) {
		this.typeModify = typeModify;
	}
}
