/*
 * Request payload for a valet tariff plan lookup, built by the caller through setters and turned
 * into JSON by Gson. Each field has @Expose and a @SerializedName key, so it is written when the
 * Gson instance filters on @Expose. There are no getters, so the fields are only read through
 * serialization. Any field left unset stays null, and default Gson skips null fields.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValetTariffPlanRequestBody extends GenericRequestBody implements Serializable {
	
	@Expose
	@SerializedName("carCategoryId")
	private Integer carCategoryId;
	
	@Expose
	@SerializedName("carCategoryTypeId")
	private Integer carCategoryTypeId;
	
	@Expose
	@SerializedName("cityId")
	private Integer cityId;
	
	@Expose
	@SerializedName("languageID")
	private Integer languageID;

	/**
	 * Unlike the Integer identifiers above, the tariff identifier is held and sent as a JSON
	 * string.
	 */
	@Expose
	@SerializedName("tariffId")
	private String tariffId;
	
	public ValetTariffPlanRequestBody() {
		//empty
	}
	
    public void setCarCategoryId(Integer carCategoryId) {
		this.carCategoryId = carCategoryId;
	}
	
	public void setCarCategoryTypeId(Integer carCategoryTypeId) {
		this.carCategoryTypeId = carCategoryTypeId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}
	
	public void setLanguageID(Integer languageID) {
		this.languageID = languageID;
	}

	public void setTariffId(String tariffId) {
		this.tariffId = tariffId;
	}
}
