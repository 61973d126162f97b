/*
 * Request payload with no fields of its own; it carries only what GenericRequestBody provides.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetrieveSystemSettingsRequestBody extends GenericRequestBody implements Serializable {
    public RetrieveSystemSettingsRequestBody() {
    }

}
