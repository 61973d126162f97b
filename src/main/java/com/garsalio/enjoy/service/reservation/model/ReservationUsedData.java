/*
 * Carries the record of one completed use as Gson reads it from JSON. It holds car and plate, the
 * reservation window and duration, and prices for driving, stopovers and extensions. It also holds
 * entered fuel, deposit, applied credit and the rental total. Apart from Gson filling the fields
 * by their annotated keys, all reads and writes go through plain accessors, with no calculation or
 * cross-field checks.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives the ID from the class shape.
 * Changing the fields breaks reading of instances serialized earlier.
 */
public class ReservationUsedData implements Serializable {

    /**
     * Annotation order here is the reverse of the ticket model but has no effect. Boxed Integer
     * fields stay null when their key is absent, and unboxing them then throws.
     */
    @Expose
    @SerializedName("appliedCredit")
    private Integer appliedCredit;
    @Expose
    @SerializedName("carName")
    private String carName;
    @Expose
    @SerializedName("depositAmount")
    private Integer depositAmount;
    @Expose
    @SerializedName("distance")
    private Integer distance;
    @Expose
    @SerializedName("drivingPrice")
    private Integer drivingPrice;
    @Expose
    @SerializedName("drivingTime")
    private Integer drivingTime;
    @Expose
    @SerializedName("extendResPaidTime")
    private Integer extendResPaidTime;
    @Expose
    @SerializedName("extendResTime")
    private Integer extendResTime;
    @Expose
    @SerializedName("extendResTimeTotalPrice")
    private Integer extendResTimeTotalPrice;
    @Expose
    @SerializedName("extendResTimeUnitPrice")
    private Integer extendResTimeUnitPrice;
    /**
     * fuelEntered is an Integer taken directly from JSON, with no unit conversion in this class.
     */
    @Expose
    @SerializedName("fuelEntered")
    private Integer fuelEntered;
    @Expose
    @SerializedName("plateNumber")
    private String plateNumber;
    /**
     * The duration is its own field, not computed from the start and end dates, so the three can
     * disagree if the JSON does.
     */
    @Expose
    @SerializedName("reservationDuration")
    private Integer reservationDuration;
    @Expose
    @SerializedName("reservationEndDate")
    private Date reservationEndDate;
    /**
     * The key is "reservationID" with capital ID, unlike the ticket model's "reservationId". Gson
     * matches keys case-sensitively, so the two spellings do not map to each other.
     */
    @Expose
    @SerializedName("reservationID")
    private Integer reservationID;
    @Expose
    @SerializedName("reservationPrice")
    private Integer reservationPrice;
    /**
     * Mapped to the JSON key of the same name and, like the other numbers, left null when the key
     * is missing.
     */
    @Expose
    @SerializedName("reservationReservation")
    private Integer reservationReservation;
    /**
     * Both dates go through the Gson instance's date adapter; an unparseable value fails the whole
     * parse. No ordering between start and end is enforced.
     */
    @Expose
    @SerializedName("reservationStartDate")
    private Date reservationStartDate;
    /**
     * The stopover price and time arrive together, and unlike the ticket model there is no
     * unit-price field here.
     */
    @Expose
    @SerializedName("stopOverPrice")
    private Integer stopOverPrice;
    @Expose
    @SerializedName("stopOverTime")
    private Integer stopOverTime;
    @Expose
    @SerializedName("totalRental")
    private Integer totalRental;


    /**
     * Getters
     * 
     */
    

    public Integer getAppliedCredit() {
        // The getters return stored values unchanged, null included; the Date getters expose the
        // same mutable instances held by this object.
        return appliedCredit;
    }

    public String getCarName() {
        return carName;
    }

    public Integer getDepositAmount() {
        return depositAmount;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getDrivingPrice() {
        return drivingPrice;
    }

    public Integer getDrivingTime() {
        return drivingTime;
    }

    public Integer getExtendResPaidTime() {
        return extendResPaidTime;
    }

    public Integer getExtendResTime() {
        return extendResTime;
    }

    public Integer getExtendResTimeTotalPrice() {
        return extendResTimeTotalPrice;
    }

    public Integer getExtendResTimeUnitPrice() {
        return extendResTimeUnitPrice;
    }

    public Integer getFuelEntered() {
        return fuelEntered;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Integer getReservationDuration() {
        return reservationDuration;
    }

    public Date getReservationEndDate() {
        return reservationEndDate;
    }

    public Integer getReservationID() {
        return reservationID;
    }

    public Integer getReservationPrice() {
        return reservationPrice;
    }

    public Integer getReservationReservation() {
        return reservationReservation;
    }

    public Date getReservationStartDate() {
        return reservationStartDate;
    }

    public Integer getStopOverPrice() {
        return stopOverPrice;
    }

    public Integer getStopOverTime() {
        return stopOverTime;
    }

    public Integer getTotalRental() {
        return totalRental;
    }


    /**
     * Setters
     * 
     */
    

    public void setAppliedCredit(Integer appliedCredit) {
        // The setters replace fields without validation, so any value, including null or a
        // negative amount, is stored as given.
        this.appliedCredit = appliedCredit;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDepositAmount(Integer depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setDrivingPrice(Integer drivingPrice) {
        this.drivingPrice = drivingPrice;
    }

    public void setDrivingTime(Integer drivingTime) {
        this.drivingTime = drivingTime;
    }

    public void setExtendResPaidTime(Integer extendResPaidTime) {
        this.extendResPaidTime = extendResPaidTime;
    }

    public void setExtendResTime(Integer extendResTime) {
        this.extendResTime = extendResTime;
    }

    public void setExtendResTimeTotalPrice(Integer extendResTimeTotalPrice) {
        this.extendResTimeTotalPrice = extendResTimeTotalPrice;
    }

    public void setExtendResTimeUnitPrice(Integer extendResTimeUnitPrice) {
        this.extendResTimeUnitPrice = extendResTimeUnitPrice;
    }

    public void setFuelEntered(Integer fuelEntered) {
        this.fuelEntered = fuelEntered;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setReservationDuration(Integer reservationDuration) {
        this.reservationDuration = reservationDuration;
    }

    public void setReservationEndDate(Date reservationEndDate) {
        this.reservationEndDate = reservationEndDate;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public void setReservationPrice(Integer reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public void setReservationReservation(Integer reservationReservation) {
        this.reservationReservation = reservationReservation;
    }

    public void setReservationStartDate(Date reservationStartDate) {
        this.reservationStartDate = reservationStartDate;
    }

    public void setStopOverPrice(Integer stopOverPrice) {
        this.stopOverPrice = stopOverPrice;
    }

    public void setStopOverTime(Integer stopOverTime) {
        this.stopOverTime = stopOverTime;
    }

    public void setTotalRental(Integer totalRental) {
        this.totalRental = totalRental;
    }
}
