/*
 * Carries payment details: card entries, a numeric result, a card status string with its
 * timestamp, voucher data and a URL string. Every field is Gson-exposed and filled by
 * deserialization or setters, with no validation or defaults applied here.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PaymentData implements Serializable{

    @Expose
    private List<CardData> cardData;
    /**
     * This is a boxed Integer, so a missing result stays null and can be told apart from a result
     * of 0.
     */
    @Expose
    private Integer result;
    /**
     * Kept as a raw string, and nothing in this class parses it.
     */
    @Expose
    private String servletInputData;
    @Expose
    private String statusCreditCard;
    /**
     * Gson converts this with its own date handling, so the wire format must match the one
     * configured on the Gson instance in use.
     */
    @Expose
    private Date statusTime;
    @Expose
    private VoucherData voucherData;
    @Expose
    private String xpayUrl;


    public PaymentData(){

    }

    public List<CardData> getCardData() {
        return cardData;
    }

    public Integer getResult() {
        return result;
    }

    public String getServletInputData() {
        return servletInputData;
    }

    public String getStatusCreditCard() {
        return statusCreditCard;
    }

    public Date getStatusTime() {
        return statusTime;
    }

    public VoucherData getVoucherData() {
        return voucherData;
    }

    public String getXpayUrl() {
        return xpayUrl;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getCardData.
     */
    public void setCardData(List<CardData> cardData) {
        this.cardData = cardData;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setServletInputData(String servletInputData) {
        this.servletInputData = servletInputData;
    }

    public void setStatusCreditCard(String statusCreditCard) {
        this.statusCreditCard = statusCreditCard;
    }

    public void setStatusTime(Date statusTime) {
        this.statusTime = statusTime;
    }

    public void setXpayUrl(String xpayUrl) {
        this.xpayUrl = xpayUrl;
    }
}
