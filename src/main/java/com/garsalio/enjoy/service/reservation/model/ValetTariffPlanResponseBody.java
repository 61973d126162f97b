/*
 * Response holder for the valet tariff plan call: Gson fills the package list from the
 * "packageList" key, and everything else comes from GenericResponseBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ValetTariffPlanResponseBody extends GenericResponseBody implements Serializable {
    
	/**
	 * No default list is assigned, so this stays null when the key is missing; callers must
	 * null-check before iterating.
	 */
	@Expose
	@SerializedName("packageList")
	private List<PackageItem> packageList;
	
	// -------------------------------------------------------------------------
	// 	CONSTRUCTOR
	// -------------------------------------------------------------------------
	public ValetTariffPlanResponseBody() {
		//empty
	}
	
	public List<PackageItem> getPackageList() {
		return packageList;
	}

	public void setPackageList(List<PackageItem> packageList) {
		this.packageList = packageList;
	}
}
