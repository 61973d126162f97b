/*
 * Request body for the rental-promo call, carrying one language identifier on top of
 * GenericRequestBody's fields.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RentalPromoRequestBody extends GenericRequestBody implements Serializable {

    /**
     * Written to JSON as languageId. It stays 0 if setLanguageID is never called, and that 0 is
     * then serialized as is.
     */
    @SerializedName("languageId")
    private int languageID;

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

}
