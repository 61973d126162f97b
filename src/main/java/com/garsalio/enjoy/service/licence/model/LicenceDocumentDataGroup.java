/*
 * Groups attachment entries under one document kind string, collecting the distinct integer types
 * seen and remembering a selected type. Callers feed entries through addDocumentTypeIfNotContains.
 * getSelectedDocumentType lazily picks the first collected type when none was set. Two groups
 * compare equal when their kind strings are both non-null and equal.
 */
package com.garsalio.enjoy.service.licence.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LicenceDocumentDataGroup implements Serializable {

    private String documentKind;
    /**
     * -1 means no type chosen yet; getSelectedDocumentType replaces it with the first list entry.
     */
    private int selectedDocumentType;
    private List<Integer> documentKindList;
    private LicenceAttachmentData licenceAttachmentData;

    public LicenceDocumentDataGroup(String documentKind) {
        this.documentKind = documentKind;
        this.selectedDocumentType = -1;
        this.documentKindList = new ArrayList<>();
        this.licenceAttachmentData = new LicenceAttachmentData();

    }

    /**
     * Adds the entry's type only if it is absent, so the list keeps one copy of each type in
     * first-seen order; for example, adding types 3, 5, 3 leaves [3, 5]. The entry itself is not
     * stored.
     */
    public void addDocumentTypeIfNotContains(LicenceAttachmentData licenceAttachmentData) {
        if (!this.containsDocumentType(licenceAttachmentData)) {
            documentKindList.add(licenceAttachmentData.getType());
        }
    }

    public boolean containsDocumentType(LicenceAttachmentData licenceAttachmentData) {
        return documentKindList.contains(licenceAttachmentData.getType());
    }

    @Override
    public boolean equals(Object obj) {
        // A null kind on either side gives false, so only non-null, equal kind strings match.
        if (documentKind != null && ((LicenceDocumentDataGroup) obj).documentKind != null)
            return documentKind.equals(((LicenceDocumentDataGroup) obj).documentKind);
        else return false;
    }

    public String getDocumentKind() {
        return documentKind;
    }

    public List<Integer> getDocumentKindList() {
        return documentKindList;
    }

    public LicenceAttachmentData getLicenceAttachmentData() {
        return licenceAttachmentData;
    }

    public int getSelectedDocumentType() {
        // While the value is still -1 and the list is non-empty, the first type is stored and
        // returned from then on; for example, [5, 3] gives 5. An empty list returns -1.
        if (selectedDocumentType == -1 && documentKindList.size() > 0) {
            selectedDocumentType = documentKindList.get(0);
        }
        return selectedDocumentType;
    }

    public void setDocumentKind(String documentKind) {
        this.documentKind = documentKind;
    }

    public void setDocumentKindList(List<Integer> documentKindList) {
        this.documentKindList = documentKindList;
    }

    public void setLicenceAttachmentData(LicenceAttachmentData licenceAttachmentData) {
        this.licenceAttachmentData = licenceAttachmentData;
    }

    /**
     * Setting -1 brings back the lazy default on the next read.
     */
    public void setSelectedDocumentType(int selectedDocumentType) {
        this.selectedDocumentType = selectedDocumentType;
    }
}
