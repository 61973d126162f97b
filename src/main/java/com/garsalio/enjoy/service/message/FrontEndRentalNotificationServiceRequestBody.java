/*
 * Gson-mapped bean for a rental notification body. It has five fields, and each one is marked
 * @Expose and given its JSON key. Each field has a plain getter and setter with no checks, so null
 * or empty values pass straight through to the JSON.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class FrontEndRentalNotificationServiceRequestBody extends GenericRequestBody implements Serializable{
	
	@Expose
	@SerializedName("action")
	private String action;
	
	@Expose
	@SerializedName("detail")
	private String detail;
	
	/**
	 * How this Date appears in JSON depends on the Gson instance's date settings, not on anything
	 * in this class.
	 */
	@Expose
	@SerializedName("requestTime")
	private Date requestTime;
	
	/**
	 * Boxed Integer, so an unset reservation stays null rather than 0, and Gson leaves null fields
	 * out of its output by default.
	 */
	@Expose
	@SerializedName("reservationId")
	private Integer reservationId;
	
	/**
	 * Free-form text; nothing here limits which values are accepted.
	 */
	@Expose
	@SerializedName("scope")
	private String scope;

	public String getAction() {
		return action;
	}

	public String getDetail() {
		return detail;
	}

	public Date getRequestTime() {
		return requestTime;
	}

	public Integer getReservationId() {
		return reservationId;
	}

	public String getScope() {
		return scope;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	public void setReservationId(Integer reservationId) {
		this.reservationId = reservationId;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	

}
