/*
 * Records a user's consent and terms flags as Gson-exposed booleans, with Date fields for some
 * timestamps. The boolean flags default to false whether or not they have an explicit initializer,
 * so an instance built with the no-arg constructor starts with no consent given. Getters follow
 * the isX pattern and setters the setIsX pattern, except setConsentDigitalId,
 * setHavingReadDigitalIdPolicy and setTermsConditionsBev.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class UserPrivacyData implements Serializable {

    @Expose
    private boolean isTermsConditionCargo;
    @Expose
    private boolean isTermsConditionM15;
    @Expose
    private boolean consentDigitalId;
    @Expose
    private boolean isGeolocation = false;
    /**
     * UserData.isEligibleForEnistationDialog requires this to be true for a user to be eligible.
     */
    @Expose
    private boolean isNewsletter = false;
    @Expose
    private boolean isAdvThirdPart = false;
    @Expose
    private boolean isProcessingPersonData = false;
    /**
     * A Date rather than a boolean, and null until a value is assigned, for example by
     * deserialization.
     */
    @Expose
    private Date isProcessingPersonDataTimestamp;
    @Expose
    private boolean isTermsConditionScooter = false;
    @Expose
    private boolean isTermsConditions = false;
    @Expose
    private boolean isTermsConditionsBev = false;
    @Expose
    private Date isAdvThirdPartTimestamp;
    @Expose
    private Date isNewsletterTimestamp;

    @Expose
    private boolean havingReadDigitalIdPolicy = false;
    @Expose
    private boolean havingReadUnifiedCredential = false;

    public UserPrivacyData() {
    }

    public boolean isAdvThirdPart() {
        return isAdvThirdPart;
    }

    public boolean isConsentDigitalId() {
        return consentDigitalId;
    }

    public boolean isGeolocation() {
        return isGeolocation;
    }

    public boolean isHavingReadDigitalIdPolicy() {
        return havingReadDigitalIdPolicy;
    }

    public boolean isNewsletter() {
        return isNewsletter;
    }

    public boolean isProcessingPersonData() {
        return isProcessingPersonData;
    }

    public boolean isTermsConditionScooter() {
        return isTermsConditionScooter;
    }

    public boolean isTermsConditions() {
        return isTermsConditions;
    }

    public boolean isTermsConditionsBev() {
        return isTermsConditionsBev;
    }

    public void setConsentDigitalId(boolean consentDigitalId) {
        this.consentDigitalId = consentDigitalId;
    }

    public void setHavingReadDigitalIdPolicy(boolean havingReadDigitalIdPolicy) {
        this.havingReadDigitalIdPolicy = havingReadDigitalIdPolicy;
    }

    public void setIsAdvThirdPart(boolean isAdvThirdPart) {
        this.isAdvThirdPart = isAdvThirdPart;
    }

    public void setIsGeolocation(boolean isGeolocation) {
        this.isGeolocation = isGeolocation;
    }

    public void setIsNewsletter(boolean isNewsletter) {
        this.isNewsletter = isNewsletter;
    }

    public void setIsProcessingPersonData(boolean isProcessingPersonData) {
        this.isProcessingPersonData = isProcessingPersonData;
    }

    public void setIsTermsConditionScooter(boolean isTermsConditionScooter) {
        this.isTermsConditionScooter = isTermsConditionScooter;
    }

    public void setIsTermsConditions(boolean isTermsConditions) {
        this.isTermsConditions = isTermsConditions;
    }

    /**
     * Returns this so calls can be chained, while every other setter here returns void.
     */
    public UserPrivacyData setTermsConditionsBev(boolean termsConditionsBev) {
        this.isTermsConditionsBev = termsConditionsBev;
        return this;
    }
}
