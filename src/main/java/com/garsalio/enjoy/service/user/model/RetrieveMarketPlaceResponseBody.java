/*
 * Response body holding a list of B2cOfferData under the JSON key b2cOffers.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RetrieveMarketPlaceResponseBody extends GenericResponseBody implements Serializable {


    /**
     * This is null, not empty, when the key is missing from the response, so null-check it before
     * iterating.
     */
    @Expose
    @SerializedName("b2cOffers")
    List<B2cOfferData> b2cOffers;

    public List<B2cOfferData> getB2cOffers() {
        return b2cOffers;
    }

    public void setB2cOffers(List<B2cOfferData> b2cOffers) {
        this.b2cOffers = b2cOffers;
    }
}
