/*
 * Adds no fields to GenericRequestBody; the request content is whatever the base class carries.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class CheckPsd2RequestBody extends GenericRequestBody implements Serializable{
	
}
