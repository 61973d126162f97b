/*
 * Read-only holder for an offer and a status string, filled by Gson since it has no setters.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartInfo {

    /**
     * The JSON key is b2Coffer, with a capital C, unlike the field name, and it must match the
     * incoming key exactly.
     */
    @SerializedName("b2Coffer")
    @Expose
    private B2cOfferData b2cOfferData;

    @SerializedName("status")
    @Expose
    private String status;

    public B2cOfferData getB2cOfferData() {
        return b2cOfferData;
    }

    public String getStatus() {
        return status;
    }
}
