/*
 * Holds a postal address plus phone, fax, mail and country code for a user, with Gson-exposed
 * fields and plain getters and setters. Equality and hashing use only house number, region,
 * street, zip code and city. Two instances that differ only in phone, fax, mail, mobile prefix or
 * country code therefore count as the same address. Both equals and hashCode read region through
 * getRegion, which turns null into an empty string, so the two methods stay consistent.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AddressData implements Serializable {

	@Expose
	private String city;

	@Expose
	private Integer countryCodeId;

	@Expose
	private String countryCodeName;

	@Expose
	private String fax;

	@Expose
	private String houseNumber;

	@Expose
	private String mail;

	@Expose
	private String mobilePhone;

	private String mobilePhonePrefix;

	@Expose
	private String phone;

	@Expose
	private String region;

	@Expose
	private String street;

	@Expose
	private String zipCode;		
	
	/**
	 * Compares the five address fields through the null-tolerant eq helper. Region goes through
	 * getRegion, so a null region on one side equals an empty region on the other.
	 */
	@Override
	public boolean equals (Object obj){
		if (this == obj) return true;
		if (!(obj instanceof AddressData)) return false;
		AddressData address = (AddressData) obj;
		return eq(this.houseNumber, address.houseNumber) &&
			this.getRegion().equals(address.getRegion()) &&
			eq(this.street, address.street) &&
			eq(this.zipCode, address.zipCode) &&
			eq(this.city, address.city);
	}

	/**
	 * Folds the same five fields as equals with the multiplier 31, starting from the house
	 * number's hash. A null field adds 0, and a null region hashes as an empty string, which is
	 * also 0, so equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = hash(this.houseNumber);
		result = 31 * result + this.getRegion().hashCode();
		result = 31 * result + hash(this.street);
		result = 31 * result + hash(this.zipCode);
		result = 31 * result + hash(this.city);
		return result;
	}

	/**
	 * Null-safe string equality: two nulls are equal, while a null and a non-null value are not.
	 */
	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int hash(String s) {
		return s == null ? 0 : s.hashCode();
	}
	
	public String getCity() {
		return this.city;
	}

	public Integer getCountryCodeId() {
		return this.countryCodeId;
	}

	public String getCountryCodeName() {
		return this.countryCodeName;
	}

	public String getFax() {
		return this.fax;
	}

	public String getHouseNumber() {
		return this.houseNumber;
	}

	public String getMail() {
		return this.mail;
	}

	public String getMobilePhone() {
		return this.mobilePhone;
	}

	public String getMobilePhonePrefix() {
		return this.mobilePhonePrefix;
	}

	public String getPhone() {
		return this.phone;
	}

	/**
	 * Never returns null: a missing region reads as an empty string, and both equals and hashCode
	 * depend on that.
	 */
	public String getRegion() {
		return this.region==null ? "" : this.region;
	}

	public String getStreet() {
		return this.street;
	}

	public String getZipCode() {
		return this.zipCode;
	}
	
	public void setCity(String city) {
		this.city = city;
	}

	public void setCountryCodeId(Integer countryCodeId) {
		this.countryCodeId = countryCodeId;
	}

	public void setCountryCodeName(String countryCodeName) {
		this.countryCodeName = countryCodeName;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setMobilePhonePrefix(String mobilePhonePrefix) {
		this.mobilePhonePrefix = mobilePhonePrefix;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
