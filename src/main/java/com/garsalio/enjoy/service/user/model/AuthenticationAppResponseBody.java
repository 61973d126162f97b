/*
 * Adds no fields to GenericResponseBody and serves only as a separate reply type.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class AuthenticationAppResponseBody extends GenericResponseBody implements Serializable{
}
