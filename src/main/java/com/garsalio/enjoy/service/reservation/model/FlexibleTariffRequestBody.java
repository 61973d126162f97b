/*
 * Request body for a flexible tariff query that adds city, language, category, subcategory and
 * service type to GenericRequestBody. Callers fill these through setters before Gson writes the
 * body out.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlexibleTariffRequestBody extends GenericRequestBody implements Serializable {
	@Expose
	private Integer category;
	@Expose
	private int cityId;
	@Expose
	private Integer languageID;
	@Expose
	@SerializedName("serviceType")
	private String serviceType;
	@Expose
	private Integer subcategory;

	public Integer getCategory () {
		return category;
	}

	public int getCityId () {
		return cityId;
	}

	public int getLanguageID () {
		return languageID;
	}

	public Integer getSubcategory () {
		return subcategory;
	}

	public void setCategory (Integer category) {
		this.category = category;
	}

	public void setCityId (int cityId) {
		this.cityId = cityId;
	}

	public void setLanguageID (int languageID) {
		this.languageID = languageID;
	}

	/**
	 * serviceType has a setter but no getter; its value leaves the object only through
	 * serialization.
	 */
	public void setServiceType (String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSubcategory (Integer subcategory) {
		this.subcategory = subcategory;
	}
}
