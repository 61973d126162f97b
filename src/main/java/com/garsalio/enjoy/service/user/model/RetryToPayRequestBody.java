/*
 * Request body for retrying a payment, with a transaction string and a payments flag.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetryToPayRequestBody extends GenericRequestBody implements Serializable {

    /**
     * This is a primitive boolean, so it is never null and is false unless setPayments(true) is
     * called.
     */
    private boolean payments=false;
    private String transaction;




    public boolean isPayments() {
        return payments;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setPayments(boolean payments) {
        this.payments = payments;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
