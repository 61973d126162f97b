/*
 * Holds the driving licence fields returned in the digital identity response: category, number,
 * issuing authority, release and expiry dates, operation type and a verified value. Every field
 * carries @Expose, so all of them are kept even by a Gson instance that excludes unexposed fields.
 */
package com.garsalio.enjoy.service.licence.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class RetrivedDrivingLicenceData implements Serializable{

    @Expose
    private String category;
    @Expose
    private String drivingLicenceNumber;
    /**
     * The getters and setters store and return the same Date objects, without copying.
     */
    @Expose
    private Date expiringDate;
    /**
     * operationType and verified are boxed Integers, so an absent JSON value stays null; unboxing
     * either into an int without a null check throws NullPointerException.
     */
    @Expose
    private Integer operationType;
    @Expose
    private String releasedBy;
    @Expose
    private Date releasedDate;
    @Expose
    private Integer verified;

    public String getCategory() {
        return category;
    }

    public String getDrivingLicenceNumber() {
        return drivingLicenceNumber;
    }

    public Date getExpiringDate() {
        return expiringDate;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getReleasedBy() {
        return releasedBy;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDrivingLicenceNumber(String drivingLicenceNumber) {
        this.drivingLicenceNumber = drivingLicenceNumber;
    }

    public void setExpiringDate(Date expiringDate) {
        this.expiringDate = expiringDate;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setReleasedBy(String releasedBy) {
        this.releasedBy = releasedBy;
    }

    public void setReleasedDate(Date releasedDate) {
        this.releasedDate = releasedDate;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }
}
