/*
 * Serializable request body adding an int languageID to GenericRequestBody.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAvailableNationsRequestBody extends GenericRequestBody
		implements Serializable {

	/**
	 * Primitive int, so it is sent as 0 when never set.
	 */
	@SerializedName("languageID")
	private int languageID;

	public int getLanguageID() {
		return languageID;
	}

	public void setLanguageID(int languageID) {
		this.languageID = languageID;
	}
}
