/*
 * Serializable response body carrying one LicenceAttachmentData as its document, null when absent.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class GetDocumentResponseBody extends GenericResponseBody
		implements Serializable {
	/**
	 * Unannotated, so its JSON key is the field name under Gson's default naming.
	 */
	private LicenceAttachmentData document;

	public LicenceAttachmentData getDocument() {
		return document;
	}
	public void setDocument(LicenceAttachmentData document) {
		this.document = document;
	}
}
