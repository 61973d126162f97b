/*
 * Response payload whose code field Gson fills from the JSON key voucherCode; it is read through
 * getCode and has no setter.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrievePromoCodeResponseBody extends GenericResponseBody implements Serializable {
    @Expose
    @SerializedName("voucherCode")
    private String code;

    public String getCode() {
        return code;
    }
}
