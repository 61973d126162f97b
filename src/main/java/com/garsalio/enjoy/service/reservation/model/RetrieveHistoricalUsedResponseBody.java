/*
 * Wraps the reply listing past usage entries, which Gson reads from the annotated key into a list.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RetrieveHistoricalUsedResponseBody extends GenericResponseBody {

    @SerializedName("historicalUsedData")
    @Expose
    private List<HistoricalUsedData> historicalUsedData = new ArrayList<HistoricalUsedData>();

    /**
     * Lets Gson create the object through this constructor, so the empty-list initializer runs and
     * a missing key gives an empty list.
     */
    public RetrieveHistoricalUsedResponseBody() {
    }

    public List<HistoricalUsedData> getHistoricalUsedData() {
        return historicalUsedData;
    }

    public void setHistoricalUsedData(List<HistoricalUsedData> historicalUsedData) {
        this.historicalUsedData = historicalUsedData;
    }
}
