/*
 * Request payload for a shopping cart call, pairing an operation string with offer data. Gson
 * writes the offer under the JSON key b2Coffer, which differs from the Java field name, so the
 * annotation rather than the field name sets the wire format.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.garsalio.enjoy.service.user.model.B2cOfferData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingCartRequestBody extends GenericRequestBody implements Serializable {

    @Expose
    @SerializedName("operation")
    private String operation;
    @Expose
    @SerializedName("b2Coffer")
    private B2cOfferData b2cOfferData;

    public ShoppingCartRequestBody() {
    }

    public void setB2cOfferData(B2cOfferData b2cOfferData) {
        this.b2cOfferData = b2cOfferData;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
