/*
 * Gson model for one step of a document-capture configuration: the server sends a nation ID, a
 * step code, a last-step flag, a UUID and a bundle status. getFaroOperation turns the step code
 * into the Faro SDK operation to run. Code "7" gives liveness, and any other code gives a document
 * acquisition that getFaroDocument builds from the step code and the nation ID. Both step and
 * nationId must be set before either converter is called, because each dereferences them.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import it.jaldenor.faro.enums.FaroDocumentKind;
import it.jaldenor.faro.enums.FaroOperationType;
import it.jaldenor.faro.models.FaroDocument;
import it.jaldenor.faro.models.FaroOperation;

import java.io.Serializable;
import java.util.List;

public class GetSdkConfigurationResponse extends GenericResponseBody implements Serializable {
	@Expose
	private String nationId;
	@Expose
	private String step;
	/**
	 * The only data field without Expose, so a Gson instance that excludes unannotated fields
	 * neither reads nor writes it.
	 */
	private List<IdentityDocumentType> identityDocumentType;
	@Expose
	private boolean lastStep;
	@Expose
	private String uuid;
	@Expose
	private String bundleStatus;

	/**
	 * transient keeps these code constants out of Gson and Java serialization; the values are the
	 * same as the codes in IdentityDocumentType.
	 */
	private final transient String DRIVING_LICENCE = "1",
									IDENTITY_CARD = "2",
									PASSPORT = "3",
									CERTIFIED_TRANSLATION = "4",
									INTERNATIONAL_DRIVING_LICENSE = "5",
									OTHER = "6",
									SELFIE = "7";

	public String getBundleStatus() {
		return bundleStatus;
	}

	public FaroDocument getFaroDocument() {
		FaroDocumentKind documentKind;
		// The comparisons call equals on step, so a null step throws NullPointerException; any
		// code outside "1" to "6", including "7", falls to OTHER.
		if (step.equals(DRIVING_LICENCE))
			documentKind = FaroDocumentKind.DRIVING_LICENSE;
		else if (step.equals(IDENTITY_CARD))
			documentKind = FaroDocumentKind.IDENTITY_CARD;
		else if (step.equals(PASSPORT))
			documentKind = FaroDocumentKind.PASSPORT;
		else if (step.equals(CERTIFIED_TRANSLATION))
			documentKind = FaroDocumentKind.CERTIFIED_TRANSLATION;
		else if (step.equals(INTERNATIONAL_DRIVING_LICENSE))
			documentKind = FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE;
		else if (step.equals(OTHER))
			documentKind = FaroDocumentKind.OTHER;
		else
			documentKind = FaroDocumentKind.OTHER;

		// The nation code is lowercased, e.g. "ITA" becomes "ita".
		return new FaroDocument(documentKind, nationId.toLowerCase());
	}

	/**
	 * Example: step "7" yields a LIVENESS operation without touching nationId, while step "3" with
	 * nationId "ITA" yields DOCUMENT_ACQUISITION of a PASSPORT for "ita".
	 */
	public FaroOperation getFaroOperation() {
		if (step.equals(SELFIE))
			return new FaroOperation(FaroOperationType.LIVENESS);
		else
			return new FaroOperation(FaroOperationType.DOCUMENT_ACQUISITION, getFaroDocument());
	}

	public List<IdentityDocumentType> getIdentityDocumentType() {
		return identityDocumentType;
	}

	public String getNationId() {
		return nationId;
	}

	public String getStep() {
		return step;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isLastStep() {
		return lastStep;
	}

	public void setBundleStatus(String bundleStatus) {
		this.bundleStatus = bundleStatus;
	}

	public void setLastStep(boolean lastStep) {
		this.lastStep = lastStep;
	}

	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
