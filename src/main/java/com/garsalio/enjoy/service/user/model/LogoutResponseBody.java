/*
 * Logout reply with no fields of its own beyond those GenericResponseBody supplies.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class LogoutResponseBody extends GenericResponseBody implements Serializable {

}
