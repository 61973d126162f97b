/*
 * Holds the priced summary of one reservation as Gson maps it to and from JSON: car, addresses,
 * reserved window, and per-item amounts for driving, stopovers, extensions, extra kilometres,
 * parking and time caps, plus totals and credit. Gson fills the fields by reflection from the keys
 * named in each annotation, or reads them when writing JSON. Other code then uses the plain
 * getters and setters. No method computes, totals or checks any amount, so every total is whatever
 * the JSON or a setter supplied.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization covers every field, since String, Integer and Date are all serializable. With
 * no serialVersionUID declared, the JVM derives one from the class shape. Adding, removing or
 * retyping a field therefore makes instances written before the change unreadable.
 */
public class ReservationTicketData implements Serializable {

    @SerializedName("carName")
    @Expose
    private String carName;
    @SerializedName("depositAmount")
    @Expose
    private Integer depositAmount;
    @SerializedName("distance")
    @Expose
    private Integer distance;
    /**
     * The driving price, time and unit price arrive as three separate values. Nothing here checks
     * that the price equals time multiplied by unit price, so code that needs consistency must
     * check it itself.
     */
    @SerializedName("drivingPrice")
    @Expose
    private Integer drivingPrice;
    @SerializedName("drivingTime")
    @Expose
    private Integer drivingTime;
    @SerializedName("drivingUnitPrice")
    @Expose
    private Integer drivingUnitPrice;
    @SerializedName("endAddress")
    @Expose
    private String endAddress;
    /**
     * The extension values (paid time, time, total and unit price) are stored independently, with
     * no relation among them enforced.
     */
    @SerializedName("extendResPaidTime")
    @Expose
    private Integer extendResPaidTime;
    @SerializedName("extendResTime")
    @Expose
    private Integer extendResTime;
    @SerializedName("extendResTimeTotalPrice")
    @Expose
    private Integer extendResTimeTotalPrice;
    @SerializedName("extendResTimeUnitPrice")
    @Expose
    private Integer extendResTimeUnitPrice;
    /**
     * Extra kilometres, their price, their unit price and the kilometre cap are kept as received.
     * No comparison with distance takes place here.
     */
    @SerializedName("extraKm")
    @Expose
    private Integer extraKm;
    @SerializedName("extraKmPrice")
    @Expose
    private Integer extraKmPrice;
    @SerializedName("extraKmUnitPrice")
    @Expose
    private Integer extraKmUnitPrice;
    @SerializedName("kmCap")
    @Expose
    private Integer kmCap;
    @SerializedName("parkingOnEndTripDescription")
    @Expose
    private String parkingOnEndTripDescription;
    /**
     * Typed String, while the start-of-trip fee below is an Integer, so callers get text and
     * cannot add it to the other amounts without parsing.
     */
    @SerializedName("parkingOnEndTripFeePrice")
    @Expose
    private String parkingOnEndTripFeePrice;
    @SerializedName("parkingOnStartTripDescription")
    @Expose
    private String parkingOnStartTripDescription;
    @SerializedName("parkingOnStartTripFeePrice")
    @Expose
    private Integer parkingOnStartTripFeePrice;
    /**
     * The parking total is read from JSON, not summed from the start and end fees.
     */
    @SerializedName("parkingOnTripFeeTotalPrice")
    @Expose
    private Integer parkingOnTripFeeTotalPrice;
    @SerializedName("plateNumber")
    @Expose
    private String plateNumber;
    @SerializedName("remainingCredit")
    @Expose
    private Integer remainingCredit;
    /**
     * The JSON key is "reservationId" with a lower-case d, and Gson matches keys by exact case, so
     * JSON spelled "reservationID" leaves this field null.
     */
    @SerializedName("reservationId")
    @Expose
    private Integer reservationId;
    /**
     * The two reservation dates are parsed by the Gson instance's date adapter; a string it cannot
     * parse makes the whole deserialization fail. Nothing checks that reservedFrom comes before
     * reservedTill.
     */
    @SerializedName("reservedFrom")
    @Expose
    private Date reservedFrom;
    @SerializedName("reservedTill")
    @Expose
    private Date reservedTill;
    @SerializedName("startAddress")
    @Expose
    private String startAddress;
    @SerializedName("stopOverPrice")
    @Expose
    private Integer stopOverPrice;
    @SerializedName("stopOverTime")
    @Expose
    private Integer stopOverTime;
    @SerializedName("stopOverUnitPrice")
    @Expose
    private Integer stopOverUnitPrice;
    /**
     * The time cap, its total price and its unit price follow the same pattern as the other priced
     * groups: three independent values with no derivation.
     */
    @SerializedName("timeCap")
    @Expose
    private Integer timeCap;
    @SerializedName("timeCapTotalPrice")
    @Expose
    private Integer timeCapTotalPrice;
    @SerializedName("timeCapUnitPrice")
    @Expose
    private Integer timeCapUnitPrice;
    /**
     * totalPrice and totalRental are separate fields filled from separate keys, and no code here
     * relates one to the other or to the item prices.
     */
    @SerializedName("totalPrice")
    @Expose
    private Integer totalPrice;
    @SerializedName("totalRental")
    @Expose
    private Integer totalRental;
    /**
     * The used and remaining credit are stored as sent; no sum or balance is computed between
     * them.
     */
    @SerializedName("usedCredit")
    @Expose
    private Integer usedCredit;


    /**
     * Getters
     * 
     */
    

    public String getCarName() {
        // The getters return fields exactly as stored, so any of them can yield null. The Date
        // getters hand out the same mutable instance, so changes made through it alter this
        // object.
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

    public Integer getDrivingUnitPrice() {
        return drivingUnitPrice;
    }

    public String getEndAddress() {
        return  endAddress;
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
        return  extendResTimeUnitPrice;
    }

    public Integer getExtraKm() {
        return extraKm;
    }

    public Integer getExtraKmPrice() {
        return  extraKmPrice;
    }

    public Integer getExtraKmUnitPrice() {
        return extraKmUnitPrice;
    }

    public Integer getKmCap() {
        return kmCap;
    }

    public String getParkingOnEndTripDescription() {
        return parkingOnEndTripDescription;
    }

    public String getParkingOnEndTripFeePrice() {
        return parkingOnEndTripFeePrice;
    }

    public String getParkingOnStartTripDescription() {
        return parkingOnStartTripDescription;
    }

    public Integer getParkingOnStartTripFeePrice() {
        return parkingOnStartTripFeePrice;
    }

    public Integer getParkingOnTripFeeTotalPrice() {
        return parkingOnTripFeeTotalPrice;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Integer getRemainingCredit() {
        return remainingCredit;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public Date getReservedFrom() {
        return reservedFrom;
    }

    public Date getReservedTill() {
        return reservedTill;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Integer getStopOverPrice() {
        return stopOverPrice;
    }

    public Integer getStopOverTime() {
        return stopOverTime;
    }

    public Integer getStopOverUnitPrice() {
        return stopOverUnitPrice;
    }

    public Integer getTimeCap() {
        return timeCap;
    }

    public Integer getTimeCapTotalPrice() {
        return timeCapTotalPrice;
    }

    public Integer getTimeCapUnitPrice() {
        return timeCapUnitPrice;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public Integer getTotalRental() {
        return totalRental;
    }

    public Integer getUsedCredit() {
        return usedCredit;
    }


    /**
     * Setters
     * 
     */
    

    public void setCarName(String carName) {
        // The setters assign without validation and accept null. A default Gson omits null fields
        // when writing JSON unless it is configured to serialize nulls.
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

    public void setDrivingUnitPrice(Integer drivingUnitPrice) {
        this.drivingUnitPrice = drivingUnitPrice;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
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

    public void setExtraKm(Integer extraKm) {
        this.extraKm = extraKm;
    }

    public void setExtraKmPrice(Integer extraKmPrice) {
        this.extraKmPrice = extraKmPrice;
    }

    public void setExtraKmUnitPrice(Integer extraKmUnitPrice) {
        this.extraKmUnitPrice = extraKmUnitPrice;
    }

    public void setKmCap(Integer kmCap) {
        this.kmCap = kmCap;
    }

    public void setParkingOnEndTripDescription(String parkingOnEndTripDescription) {
        this.parkingOnEndTripDescription = parkingOnEndTripDescription;
    }

    public void setParkingOnEndTripFeePrice(String parkingOnEndTripFeePrice) {
        this.parkingOnEndTripFeePrice = parkingOnEndTripFeePrice;
    }

    public void setParkingOnStartTripDescription(String parkingOnStartTripDescription) {
        this.parkingOnStartTripDescription = parkingOnStartTripDescription;
    }

    public void setParkingOnStartTripFeePrice(Integer parkingOnStartTripFeePrice) {
        this.parkingOnStartTripFeePrice = parkingOnStartTripFeePrice;
    }

    public void setParkingOnTripFeeTotalPrice(Integer parkingOnTripFeeTotalPrice) {
        this.parkingOnTripFeeTotalPrice = parkingOnTripFeeTotalPrice;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRemainingCredit(Integer remainingCredit) {
        this.remainingCredit = remainingCredit;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    /**
     * The caller's Date instance is stored itself, so mutating that Date afterwards also changes
     * this reservation's start.
     */
    public void setReservedFrom(Date reservedFrom) {
        this.reservedFrom = reservedFrom;
    }

    public void setReservedTill(Date reservedTill) {
        this.reservedTill = reservedTill;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStopOverPrice(Integer stopOverPrice) {
        this.stopOverPrice = stopOverPrice;
    }

    public void setStopOverTime(Integer stopOverTime) {
        this.stopOverTime = stopOverTime;
    }

    public void setStopOverUnitPrice(Integer stopOverUnitPrice) {
        this.stopOverUnitPrice = stopOverUnitPrice;
    }

    public void setTimeCap(Integer timeCap) {
        this.timeCap = timeCap;
    }

    public void setTimeCapTotalPrice(Integer timeCapTotalPrice) {
        this.timeCapTotalPrice = timeCapTotalPrice;
    }

    public void setTimeCapUnitPrice(Integer timeCapUnitPrice) {
        this.timeCapUnitPrice = timeCapUnitPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalRental(Integer totalRental) {
        this.totalRental = totalRental;
    }

    public void setUsedCredit(Integer usedCredit) {
        this.usedCredit = usedCredit;
    }
}
