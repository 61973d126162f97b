/*
 * Describes one payment transaction of a user: an amount, a card number, a date, a failure cause,
 * a reservation id and a transaction string. All of them are exposed to Gson and read and written
 * through plain accessors.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class UserTransactionData implements Serializable {

    /**
     * The amount is held as a String, so arithmetic or comparison needs a parse step first.
     */
    @Expose
    private String amount;
    @Expose
    private String creditCardPan;
    /**
     * The transaction's date, held as java.util.Date and reached through getData/setData.
     */
    @Expose
    private Date data;
    @Expose
    private String failureCause;
    @Expose
    private Integer reservationId;
    @Expose
    private String transaction;

    public String getAmount() {
        return amount;
    }

    public String getCreditCardPan() {
        return creditCardPan;
    }

    public Date getData() {
        return data;
    }

    public String getFailureCause() {
        return failureCause;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreditCardPan(String creditCardPan) {
        this.creditCardPan = creditCardPan;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
