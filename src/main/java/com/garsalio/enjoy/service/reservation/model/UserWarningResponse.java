/*
 * Carries a warning's code, message and type as three strings, parsed from JSON or set in code.
 * Unlike the response bodies next to it, this class does not extend GenericResponseBody, so it
 * holds only these three values.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserWarningResponse implements Serializable {

    @Expose
    @SerializedName("warningCode")
    private String warningCode;

    @Expose
    @SerializedName("warningMessage")
    private String warningMessage;

    @Expose
    @SerializedName("warningType")
    private String warningType;


    public String getWarningCode() {
        return warningCode;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public String getWarningType() {
        return warningType;
    }

    public void setWarningCode(String warningCode) {
        this.warningCode = warningCode;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }
}
