/*
 * Response body returning a list of UserVoucherData.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RetrieveUserVoucherResponseBody extends GenericResponseBody implements Serializable {

    /**
     * The JSON key voucherDatas differs from the Java name voucherDataList, so keep the annotation
     * when renaming, or deserialization leaves the list null.
     */
    @Expose
    @SerializedName("voucherDatas")
    List<UserVoucherData> voucherDataList;

    public RetrieveUserVoucherResponseBody() {
    }

    public List<UserVoucherData> getVoucherDataList() {
        return voucherDataList;
    }

    public void setVoucherDataList(List<UserVoucherData> voucherDataList) {
        this.voucherDataList = voucherDataList;
    }
}
