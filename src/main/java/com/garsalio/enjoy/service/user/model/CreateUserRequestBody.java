package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

/**
 * Body of the CreateUser request: only the common fields of GenericRequestBody.
 */
public class CreateUserRequestBody extends GenericRequestBody {
}
