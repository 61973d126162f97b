/*
 * Response body that adds no fields to the shared generic response body.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class ManageForeignLicenceResponseBody extends GenericResponseBody implements
        Serializable {
}
