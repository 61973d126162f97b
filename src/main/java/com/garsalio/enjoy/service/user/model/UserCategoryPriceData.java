/*
 * Plain bean with the prices and thresholds of one car category for a user: driving, reservation,
 * stop-over and kilometre prices, caps with their thresholds, plus labels such as model, agreement
 * and subscription names. Values are stored and returned unchanged, and nothing here computes a
 * price.
 */
package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;

public class UserCategoryPriceData implements Serializable {
    private String agreementName;
    /**
     * carCategoryId, carCategoryTypeId and minutesLeft are primitives, so they read 0 when never
     * set rather than null.
     */
    private int carCategoryId;
    private int carCategoryTypeId;
    /**
     * This class gives discountDescriptionParking no setter, so it stays null unless filled
     * reflectively, for example by a deserializer. The same holds for kmCAPPrice, multiday,
     * position, subReservationPrice, subscriptionName, subtitle and timeCAPPriceLabel.
     */
    private Integer discountDescriptionParking;
    /**
     * Prices are boxed Doubles and may be null. Unboxing one into a double at the call site throws
     * NullPointerException.
     */
    private Double drivingPrice;
    private Double firstKmSectionPrice;
    /**
     * Primitive boolean, false by default, and read through isHasExtraMinutes.
     */
    private boolean hasExtraMinutes;
    private Double hourCapPrice;
    private Double kmCAPPrice;
    private int minutesLeft;
    private String modelName;
    private Boolean multiday;
    private String position;
    private Double reserveTimePrice;
    private Double secondKmSectionPrice;
    private Double stopOverPrice;
    private Double subReservationPrice;
    private String subscriptionName;
    private String subtitle;
    private Integer thresholdCAP;
    private Integer thresholdKm;
    private Double timeCAPPrice;
    private String timeCAPPriceLabel;

    public String getAgreementName() {
        return this.agreementName;
    }

    public int getCarCategoryId() {
        return this.carCategoryId;
    }

    public int getCarCategoryTypeId() {
        return this.carCategoryTypeId;
    }

    public Integer getDiscountDescriptionParking() {
        return this.discountDescriptionParking;
    }

    public Double getDrivingPrice() {
        return this.drivingPrice;
    }

    public Double getFirstKmSectionPrice() {
        return this.firstKmSectionPrice;
    }

    public Double getHourCapPrice() {
        return this.hourCapPrice;
    }

    /**
     * The getter and the field differ in case: KmCap versus kmCAPPrice.
     */
    public Double getKmCapPrice() {
        return this.kmCAPPrice;
    }

    public int getMinutesLeft() {
        return this.minutesLeft;
    }

    public String getModelName() {
        return this.modelName;
    }

    /**
     * Boxed Boolean, so null is a third state besides true and false.
     */
    public Boolean getMultiday() {
        return this.multiday;
    }

    public String getPosition() {
        return this.position;
    }

    public Double getReserveTimePrice() {
        return this.reserveTimePrice;
    }

    public Double getSecondKmSectionPrice() {
        return this.secondKmSectionPrice;
    }

    public Double getStopOverPrice() {
        return this.stopOverPrice;
    }

    public Double getSubReservationPrice() {
        return this.subReservationPrice;
    }

    /**
     * The getter is spelled getSubTitle but reads the field subtitle.
     */
    public String getSubTitle() {
        return this.subtitle;
    }

    public String getSubscriptionName() {
        return this.subscriptionName;
    }

    /**
     * thresholdCAP and thresholdKm are boxed Integers and may be null.
     */
    public Integer getThresholdCAP() {
        return this.thresholdCAP;
    }

    public Integer getThresholdKm() {
        return this.thresholdKm;
    }

    public Double getTimeCAPPrice() {
        return this.timeCAPPrice;
    }

    public String getTimeCAPPriceLabel() {
        return this.timeCAPPriceLabel;
    }

    /**
     * Returns the primitive flag, so false covers both an unset flag and one set to false.
     */
    public boolean isHasExtraMinutes() {
        return this.hasExtraMinutes;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setCarCategoryId(int carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public void setCarCategoryTypeId(int carCategoryTypeId) {
        this.carCategoryTypeId = carCategoryTypeId;
    }

    /**
     * Stores null as given; no default price is substituted.
     */
    public void setDrivingPrice(Double drivingPrice) {
        this.drivingPrice = drivingPrice;
    }

    public void setFirstKmSectionPrice(Double firstKmSectionPrice) {
        this.firstKmSectionPrice = firstKmSectionPrice;
    }

    public void setHasExtraMinutes(boolean hasExtraMinutes) {
        this.hasExtraMinutes = hasExtraMinutes;
    }

    public void setHourCapPrice(Double hourCapPrice) {
        this.hourCapPrice = hourCapPrice;
    }

    public void setMinutesLeft(int minutesLeft) {
        this.minutesLeft = minutesLeft;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setReserveTimePrice(Double reserveTimePrice) {
        this.reserveTimePrice = reserveTimePrice;
    }

    public void setSecondKmSectionPrice(Double secondKmSectionPrice) {
        this.secondKmSectionPrice = secondKmSectionPrice;
    }

    public void setStopOverPrice(Double stopOverPrice) {
        this.stopOverPrice = stopOverPrice;
    }

    /**
     * Takes a boxed Integer, so passing null clears the threshold.
     */
    public void setThresholdCAP(Integer thresholdCAP) {
        this.thresholdCAP = thresholdCAP;
    }

    public void setThresholdKm(Integer thresholdKm) {
        this.thresholdKm = thresholdKm;
    }

    public void setTimeCAPPrice(Double timeCAPPrice) {
        this.timeCAPPrice = timeCAPPrice;
    }
}
