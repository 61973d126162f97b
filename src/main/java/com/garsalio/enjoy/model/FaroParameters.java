/*
 * Holds the document entries read by Gson from the JSON key "faroDocumentList" and turns each into
 * a FaroDocument. getFaroDocumentList passes the entries in order through getDocType into a new
 * ArrayList. The type-name strings are per-instance final constants.
 */
package com.garsalio.enjoy.model;

import com.google.gson.annotations.SerializedName;

import it.jaldenor.faro.models.FaroDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaroParameters implements Serializable {

    private final String DRIVING_LICENCE = "DRIVING_LICENCE";
    private final String IDENTITY_CARD = "IDENTITY_CARD";
    private final String PASSPORT = "PASSPORT";
    private final String CERTIFIED_TRANSLATION = "CERTIFIED_TRANSLATION";
    private final String INTERNATIONAL_DRIVING_LICENSE = "INTERNATIONAL_DRIVING_LICENSE";

    @SerializedName("faroDocumentList")
    List<DocumentEntry> parameterList;

    private FaroDocument getDocType(DocumentEntry paramTipoDocumento) {
        throw null;
    }

    public ArrayList<FaroDocument> getFaroDocumentList() {
        final ArrayList<FaroDocument> faroDocumentList = new ArrayList<>();

        // An empty list gives an empty result; a null list, as when the JSON key is absent, throws
        // NullPointerException here.
        for (DocumentEntry param : getParameterList()) {
            faroDocumentList.add(getDocType(param));
        }
        return faroDocumentList;
    }

    public List<DocumentEntry> getParameterList() {
        return parameterList;
    }

    /**
     * Abstract and non-static, so any subclass instance needs an enclosing FaroParameters.
     */
    abstract class DocumentEntry {}

}
