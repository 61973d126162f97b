/*
 * Response body carrying a PSD2 token string and an integer token type, on top of
 * GenericResponseBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckPsd2TokenResponseBody extends GenericResponseBody implements Serializable {
	@Expose
	@SerializedName("psd2Token")
	private String psd2Token;

	@Expose
	@SerializedName("typeToken")
	private Integer typeToken;

	public String getPsd2Token() {
		return psd2Token;
	}

	public Integer getTypeToken() {
		return typeToken;
	}

}
