/*
 * Gson wrapper for the allTariffeInfos array, with one FeeInfo per element; the list is null if
 * the key is absent.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeInfoResponse implements Serializable {
    @Expose
    @SerializedName("allTariffeInfos")
    List<FeeInfo> feeInfoList;

    public List<FeeInfo> getFeeInfoList() {
        return feeInfoList;
    }
}
