/*
 * Serializable response body holding the list of LicenceDocumentData documents for a nation
 * template.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;
import java.util.List;

public class GetTemplate4NationResponseBody extends GenericResponseBody
        implements Serializable {
    /**
     * Public as well as reachable through getDocuments and setDocuments, so callers can read or
     * replace the list either way; null when the response has no documents key.
     */
    public List<LicenceDocumentData> documents;

    public List<LicenceDocumentData> getDocuments() {
                                                    return documents;
                                                  }

    public void setDocuments(List<LicenceDocumentData> documents) {
                                                                   this.documents = documents;
                                                               }

}
