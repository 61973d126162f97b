/*
 * Response body with the outcome of a payment retry: an amount as a float, an attempt count and a
 * date kept as a string.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class RetryToPayResponseBody extends GenericResponseBody implements Serializable{

    /**
     * Kept as an unparsed string, so any date handling happens in the caller.
     */
    private String dateToDisableRentalResume;
    /**
     * A float holds a binary approximation, and 0.1, for example, is not stored exactly, so round
     * or format before showing or comparing amounts.
     */
    private float transactionAmount;
    /**
     * This is a primitive int, so a missing key reads as 0 attempts.
     */
    private int transactionAttempts;


    public String getDateToDisableRentalResume() {
        return dateToDisableRentalResume;
    }

    public float getTransactionAmount() {
        return transactionAmount;
    }

    public int getTransactionAttempts() {
        return transactionAttempts;
    }

    public void setDateToDisableRentalResume(String dateToDisableRentalResume) {
        this.dateToDisableRentalResume = dateToDisableRentalResume;
    }

    public void setTransactionAmount(float transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionAttempts(int transactionAttempts) {
        this.transactionAttempts = transactionAttempts;
    }
}
