/*
 * Contract validity window, made of a start date and an end date, plus a payment-type id, all
 * exposed to Gson.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class ContractDetailsData implements Serializable {

	@Expose
	private Date contractValidityEndDate;

	@Expose
	private Date contractValidityStartDate;

	/**
	 * Boxed Double that starts at 0.0, so getWayOfPaymentTypeId returns 0.0 rather than null until
	 * setWayOfPaymentTypeId replaces it.
	 */
	@Expose
	private Double wayOfPaymentTypeId = 0.0;

	public Date getContractValidityEndDate() {
		return contractValidityEndDate;
	}

	public Date getContractValidityStartDate() {
		return contractValidityStartDate;
	}
	
	public Double getWayOfPaymentTypeId() {
		return wayOfPaymentTypeId;
	}

	public void setContractValidityEndDate(Date contractValidityEndDate) {
		this.contractValidityEndDate = contractValidityEndDate;
	}

	public void setContractValidityStartDate(Date contractValidityStartDate) {
		this.contractValidityStartDate = contractValidityStartDate;
	}

	public void setWayOfPaymentTypeId(Double wayOfPaymentTypeId) {
		this.wayOfPaymentTypeId = wayOfPaymentTypeId;
	}

}
