/*
 * Serializable response body returning a list of LicenceDocumentData as documents.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;
import java.util.List;

public class GetUploadedDocumentsResponseBody extends GenericResponseBody
		implements Serializable {

	/**
	 * Null, not empty, when the response lacks the key, so callers must check before iterating it.
	 */
	private List<LicenceDocumentData> documents;

	public GetUploadedDocumentsResponseBody() {
	}

	public List<LicenceDocumentData> getDocuments() {
		return documents;
	}

	public void setDocuments(List<LicenceDocumentData> documents) {
		this.documents = documents;
	}
}
