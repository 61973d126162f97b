/*
 * Request body that adds only a language id, serialized as "languageID", to the shared generic
 * request body; as an int it is 0 when unset.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetriveDigitalIdentityBody extends GenericRequestBody implements Serializable {

    @SerializedName("languageID")
    private int languageID;

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }
}
