/*
 * Body for the convention-code lookup. It holds the person and promo IDs as strings, which callers
 * set before passing the body to ConventionCodeRequest.setPayload.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConventionCodeRequestBody extends GenericRequestBody implements Serializable {

    /**
     * There is no getter; the value is only read when Gson serializes the field under its
     * annotated name.
     */
    @SerializedName("personId")
    private String personId;

    @SerializedName("promoId")
    private String promoId;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }
}
