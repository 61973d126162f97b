/*
 * Logout request with no fields of its own beyond those GenericRequestBody supplies.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class LogoutRequestBody extends GenericRequestBody implements Serializable {
}
