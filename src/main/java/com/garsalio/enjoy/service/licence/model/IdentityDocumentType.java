/*
 * Serializable Gson model of a document type, holding a kind and a string type code. getStep turns
 * the code into an integer step, and getTranslation turns it into an Android string resource ID
 * for its label. Both switch on the same code constants.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdentityDocumentType implements Serializable {
	@SerializedName("kind")
	private String kind;

	@SerializedName("type")
	private String type;

	/**
	 * transient keeps the constants out of serialization; final String fields with literal
	 * initializers are constant expressions, which the switch case labels require.
	 */
	private final transient String DRIVING_LICENCE = "1",
									IDENTITY_CARD = "2",
									PASSPORT = "3",
									CERTIFIED_TRANSLATION = "4",
									INTERNATIONAL_DRIVING_LICENSE = "5",
									OTHER = "6",
									SELFIE = "7";

	public String getKind() {
		return kind;
	}

	public int getStep() {
		// Switching on a null type throws NullPointerException. Code "6" has no case here, so it
		// reaches default and returns 8, as does any unknown code, while "7" returns 7.
		switch (type) {
			case DRIVING_LICENCE :
				return 1;
			case IDENTITY_CARD :
				return 2;
			case PASSPORT :
				return 3;
			case CERTIFIED_TRANSLATION :
				return 4;
			case INTERNATIONAL_DRIVING_LICENSE :
				return 5;
			case SELFIE :
				return 7;
			default :
				return 8;
		}
	}

	public int getTranslation() {
		// Unlike getStep, this method gives "6" and unknown codes the same OTHER label.
		switch (type) {
			case DRIVING_LICENCE :
				return R.string.document_type_driving_licence;
			case IDENTITY_CARD :
				return R.string.document_type_identity_card;
			case PASSPORT :
				return R.string.document_type_passport;
			case CERTIFIED_TRANSLATION :
				return R.string.document_type_certified_translation;
			case INTERNATIONAL_DRIVING_LICENSE :
				return R.string.document_type_international_driving_license;
			case SELFIE :
				return R.string.document_type_selfie;
			default :
				return R.string.document_type_other;
		}
	}

	public String getType() {
		return type;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setType(String type) {
		this.type = type;
	}

}
