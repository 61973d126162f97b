/*
 * Request payload for retrieving a promo code, holding an operation string and a promo id; both
 * are write-only here and Gson sends them under their field names.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RetrievePromoCodeRequestBody extends GenericRequestBody implements Serializable {
    @Expose
    private String operation;
    @Expose
    private String promoId;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }
}
