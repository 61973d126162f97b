/*
 * Serializable request body with no fields beyond those of GenericRequestBody.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class GetUploadedDocumentsRequestBody extends GenericRequestBody
		implements Serializable {

	public GetUploadedDocumentsRequestBody() {
	}
}
