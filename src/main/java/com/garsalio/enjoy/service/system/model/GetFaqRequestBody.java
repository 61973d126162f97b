/*
 * Request for the FAQ content; it adds no fields, so the request sends only what
 * GenericRequestBody holds.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class GetFaqRequestBody extends GenericRequestBody implements Serializable {

	public GetFaqRequestBody() {
		// empty constructor
	}
}
