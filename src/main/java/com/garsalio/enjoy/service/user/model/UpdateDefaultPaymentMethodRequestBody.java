/*
 * Request body for changing the default payment method, carrying a payment id and a PayPal flag.
 * It is write-only, with setters and no getters.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateDefaultPaymentMethodRequestBody extends GenericRequestBody implements Serializable {

    @SerializedName("paymentId")
    @Expose
    String paymentId;
    /**
     * Primitive, so a flag that is never set is sent as false.
     */
    @SerializedName("flagPaypal")
    @Expose
    boolean flagPaypal;

    public void setFlagPaypal(boolean flagPaypal) {
        this.flagPaypal = flagPaypal;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
