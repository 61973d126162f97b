/*
 * Response body that adds one nested PaymentData object to the fields inherited from
 * GenericResponseBody.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ManageUserPaymentResponseBody extends GenericResponseBody implements Serializable{

    /**
     * This stays null when the JSON has no paymentData key, so check it before reading payment
     * fields.
     */
    @Expose
    private PaymentData paymentData;

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(PaymentData paymentData) {
        this.paymentData = paymentData;
    }
}
