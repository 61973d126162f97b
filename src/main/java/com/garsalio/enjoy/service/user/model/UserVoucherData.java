/*
 * Holds one voucher's details as a mutable bean: an identifying code and description, a validity
 * window, credit amounts, and integer state and type values. Callers fill it through the setters
 * and read it back through the getters. isValid combines state and remaining credit into one
 * usable check.
 */
package com.garsalio.enjoy.service.user.model;

import java.util.Date;

@SuppressWarnings("unused")
public class UserVoucherData {

    private String code;

    private String description;

    private Date endValidity;

    private int id;

    private Double initialCredit;

    private Double remainingCredit;

    private Date startValidity;

    private int state;

    /**
     * Written only by setCode, which resets it to false, and no getter exposes it.
     */
    private boolean subscriptionPhase;

    private int type;

    private Double usedCredit;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndValidity() {
        return endValidity;
    }

    public int getId() {
        return id;
    }

    public Double getInitialCredit() {
        return initialCredit;
    }

    public Double getRemainingCredit() {
        return remainingCredit;
    }

    public Date getStartValidity() {
        return startValidity;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public Double getUsedCredit() {
        return usedCredit;
    }

    /**
     * True only when state equals 1 and remaining credit is positive: state 1 with 5.0 left gives
     * true, and state 1 with 0.0 gives false. remainingCredit is unboxed here, so it must be set
     * first.
     */
    public boolean isValid() {
        return (this.state == 1 && this.remainingCredit > 0);
    }

    public void setCode(String code) {
        this.code = code;
        this.subscriptionPhase = false;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndValidity(Date endValidity) {
        this.endValidity = endValidity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitialCredit(Double initialCredit) {
        this.initialCredit = initialCredit;
    }

    public void setRemainingCredit(Double remainingCredit) {
        this.remainingCredit = remainingCredit;
    }


    public void setStartValidity(Date startValidity) {
        this.startValidity = startValidity;
    }

    public void setState(int state) {
        this.state = state;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setUsedCredit(Double usedCredit) {
        this.usedCredit = usedCredit;
    }
}
