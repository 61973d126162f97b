/*
 * Response body listing the available initiatives, which Gson reads from the
 * "availableInitiatives" array into AvailableInitiativesData items.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvailableInitiativesResponseBody extends GenericResponseBody implements Serializable {
    @Expose
    @SerializedName("availableInitiatives")
    private List<AvailableInitiativesData> availableinItiativeList;

    public AvailableInitiativesResponseBody() {
        super();
    }

    /**
     * Returns the list Gson built, or null when the response had no such key.
     */
    public List<AvailableInitiativesData> getAvailableinItiativeList() {
        return availableinItiativeList;
    }
}
