/*
 * Carries three voucher amounts as Gson-exposed Float fields: a threshold, a total and a warning
 * threshold. With only getters, it gets its values through deserialization rather than setters.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class VoucherData implements Serializable {

    @Expose
    private Float threshold;

    @Expose
    private Float totalAmount;

    @Expose
    private Float warningThreshold;

    public Float getThreshold() {
        return threshold;
    }

    public Float getTotalAmount() {
        return totalAmount;
    }

    public Float getWarningThreshold() {
        return warningThreshold;
    }
}
