/*
 * Serializable pairing of a main licence record with its linked documents, read from the JSON keys
 * "licence" and "linkedDocs".
 */
package com.garsalio.enjoy.service.licence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ForeingLicenceData implements Serializable {

    @SerializedName("licence")
    private LicenceMainData licence;
    /**
     * Null when the JSON has no "linkedDocs"; the setter stores the given list itself.
     */
    @SerializedName("linkedDocs")
    private List<LicenceDocumentData> linkedDocs;

    public LicenceMainData getLicence() {
        return licence;
    }

    public List<LicenceDocumentData> getLinkedDocs() {
        return linkedDocs;
    }
    public void setLicence(LicenceMainData licence) {
        this.licence = licence;
    }
    public void setLinkedDocs(List<LicenceDocumentData> linkedDocs) {
        this.linkedDocs = linkedDocs;
    }
}
