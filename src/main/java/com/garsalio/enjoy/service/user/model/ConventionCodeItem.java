/*
 * Read-only view of a convention code: the code itself, its expiration date as a string, and a
 * claimed flag. With no setters, these fields can only be filled by reflection-based reading such
 * as Gson's.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConventionCodeItem implements Serializable{
	
	@Expose
	@SerializedName("claimed")
	private boolean claimed;

	@Expose
	@SerializedName("code")
	private String code;

	@Expose
	@SerializedName("expirationDate")
	private String expirationDate;
	
	public String getCode() {
		return code;
	}

	public String getExpirationDate() {
		return this.expirationDate;
	}

	public boolean isClaimed() {
		return this.claimed;
	}

}
