/*
 * Serializable holder for a driving licence's main fields: number, category, issuing authority,
 * release and expiry dates, and an integer operation type. Each field is set and read through
 * plain accessors, with no validation.
 */
package com.garsalio.enjoy.service.licence.model;

import java.io.Serializable;
import java.util.Date;

public class LicenceMainData implements Serializable {

    /**
     * The getters and setters pass Date references through directly, so changing a returned Date
     * changes this object.
     */
    private Date MExpiringDate;
    private String MDrivingLicenceNumber;
    private String MReleasedBy;
    /**
     * This is a primitive int, so an unset operation type reads as 0 rather than null.
     */
    private int MOperationType;
    private String MCategory;
    private Date MReleasedDate;

    public String getMCategory() {
        return MCategory;
    }

    public String getMDrivingLicenceNumber() {
        return MDrivingLicenceNumber;
    }

    public Date getMExpiringDate() {
        return MExpiringDate;
    }

    public int getMOperationType() {
        return MOperationType;
    }

    public String getMReleasedBy() {
        return MReleasedBy;
    }

    public Date getMReleasedDate() {
        return MReleasedDate;
    }

    public void setMCategory(String MCategory) {
        this.MCategory = MCategory;
    }

    public void setMDrivingLicenceNumber(String MDrivingLicenceNumber) {
        this.MDrivingLicenceNumber = MDrivingLicenceNumber;
    }

    public void setMExpiringDate(Date MExpiringDate) {
        this.MExpiringDate = MExpiringDate;
    }

    public void setMOperationType(int MOperationType) {
        this.MOperationType = MOperationType;
    }

    public void setMReleasedBy(String MReleasedBy) {
        this.MReleasedBy = MReleasedBy;
    }

    public void setMReleasedDate(Date MReleasedDate) {
        this.MReleasedDate = MReleasedDate;
    }
}
