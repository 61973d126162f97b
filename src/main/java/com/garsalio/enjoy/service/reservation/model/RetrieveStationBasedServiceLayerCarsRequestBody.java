/*
 * Request body that adds one contract ID, sent under the key contractID, to the fields of
 * GenericRequestBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveStationBasedServiceLayerCarsRequestBody extends GenericRequestBody implements Serializable {

    /**
     * An Integer rather than an int, so it stays null until setContractID is called.
     */
    @Expose
    @SerializedName("contractID")
    private Integer contractID;

    public Integer getContractID() {
        return contractID;
    }

    public void setContractID(Integer contractID) {
        this.contractID = contractID;
    }
}
