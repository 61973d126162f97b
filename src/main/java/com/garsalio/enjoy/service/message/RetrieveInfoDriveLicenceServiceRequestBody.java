/*
 * Request body with no fields of its own, so only GenericRequestBody's fields are serialized.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetrieveInfoDriveLicenceServiceRequestBody extends GenericRequestBody implements Serializable {

}
