/*
 * Request body with no fields of its own, so it sends only what GenericRequestBody carries.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class PositionInfoRequestBody extends GenericRequestBody implements Serializable {
}
