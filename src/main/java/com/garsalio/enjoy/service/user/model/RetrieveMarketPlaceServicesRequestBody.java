/*
 * Request body naming a kind, an offer object and a language id, all boxed or object types, so any
 * left unset stays null.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetrieveMarketPlaceServicesRequestBody extends GenericRequestBody implements Serializable {

    /**
     * Integer rather than int, so leaving it unset lets Gson omit it under default settings
     * instead of sending 0.
     */
    private Integer kind;

    /**
     * The nested B2cOfferData is serialized as a whole object when set.
     */
    private B2cOfferData b2cOffer;

    private Integer languageID;


    public B2cOfferData getB2cOffer() {
        return b2cOffer;
    }

    public Integer getKind() {
        return kind;
    }

    public Integer getLanguageID() {
        return languageID;
    }

    public void setB2cOffer(B2cOfferData b2cOffer) {
        this.b2cOffer = b2cOffer;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }
}
