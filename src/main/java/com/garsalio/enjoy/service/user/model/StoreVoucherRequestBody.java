/*
 * Request body sending one UserVoucherData under the JSON key voucherData.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreVoucherRequestBody extends GenericRequestBody implements Serializable {

    /**
     * Null until setVoucherData is called, because the no-argument constructor leaves it unset.
     */
    @SerializedName("voucherData")
    private UserVoucherData voucherData;

    public StoreVoucherRequestBody() {
    }

    public UserVoucherData getVoucherData() {
        return voucherData;
    }

    public void setVoucherData(UserVoucherData voucherData) {
        this.voucherData = voucherData;
    }
}
