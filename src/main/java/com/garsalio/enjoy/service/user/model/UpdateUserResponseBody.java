/*
 * Response body for the user update, adding nothing to GenericResponseBody.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class UpdateUserResponseBody extends GenericResponseBody implements Serializable {
    public UpdateUserResponseBody() {
    }
}
