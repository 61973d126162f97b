/*
 * Request body asking for a contractual document by a type string and a numeric language id.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetrieveContractualDocumentRequestBody extends GenericRequestBody implements Serializable {

    /**
     * The accessors say LanguageId, but Gson by default uses the field name, so the JSON key is
     * languageID. As a primitive int it is 0 when unset.
     */
    private int languageID;
    private String contractualDocumentType;


    public String getContractualDocumentType() {
        return contractualDocumentType;
    }

    public int getLanguageId() {
        return languageID;
    }

    public void setContractualDocumentType(String contractualDocumentType) {
        this.contractualDocumentType = contractualDocumentType;
    }

    public void setLanguageId(int languageId) {
        this.languageID = languageId;
    }
}
