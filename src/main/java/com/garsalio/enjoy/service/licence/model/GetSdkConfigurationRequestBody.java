package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper for faro request body
 */
public class GetSdkConfigurationRequestBody extends GenericRequestBody
		implements Serializable {

	/**
	 * Primitive int, so an unset language is sent as 0.
	 */
	@SerializedName("languageID")
	private int languageID;

	/**
	 * Left out of the JSON when null, unless Gson is built to serialize nulls.
	 */
	@SerializedName("nationId")
	private String nationId;

	/**
	 * @return the languageID
	 */
	public int getLanguageID() {
		return languageID;
	}

	/**
	 * @param languageID
	 *            the languageID to set
	 */
	public void setLanguageID(int languageID) {
		this.languageID = languageID;
	}

	/**
	 * @return the nationId
	 */
	public String getNationId() {
		return nationId;
	}

	/**
	 * @param nationId
	 *            the nationId to set
	 */
	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

}
