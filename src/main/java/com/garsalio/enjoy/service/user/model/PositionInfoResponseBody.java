/*
 * Response body with no fields of its own beyond those inherited from GenericResponseBody.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class PositionInfoResponseBody extends GenericResponseBody implements Serializable {
}
