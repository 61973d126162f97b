/*
 * Response body carrying a contractual document as two strings, a file field and a name field, on
 * top of the generic response fields.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class RetrieveContractualDocumentResponseBody extends GenericResponseBody implements Serializable {

    /**
     * Plain String with no decoding here, so the service's value is passed through unchanged.
     */
    private String contractualDocumentFile;

    private String contractualDocumentName;

    public String getContractualDocumentFile() {
        return contractualDocumentFile;
    }

    public String getContractualDocumentName() {
        return contractualDocumentName;
    }

    public void setContractualDocumentFile(String contractualDocumentFile) {
        this.contractualDocumentFile = contractualDocumentFile;
    }

    public void setContractualDocumentName(String contractualDocumentName) {
        this.contractualDocumentName = contractualDocumentName;
    }



}
