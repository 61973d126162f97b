/*
 * Response body returning a list of UserVoucherData under the same key and field name as the
 * voucher retrieval response.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreVoucherResponseBody extends GenericResponseBody implements Serializable {

    /**
     * The key voucherDatas maps to voucherDataList, and a missing key leaves the list null rather
     * than empty.
     */
    @Expose
    @SerializedName("voucherDatas")
    List<UserVoucherData> voucherDataList;

    public StoreVoucherResponseBody() {
    }

    public List<UserVoucherData> getVoucherDataList() {
        return voucherDataList;
    }

    public void setVoucherDataList(List<UserVoucherData> voucherDataList) {
        this.voucherDataList = voucherDataList;
    }
}
