/*
 * Collects the input of a save-reservation-proposal call in one mutable bean that callers fill
 * through setters before it is serialized, with each field under the JSON key named in its
 * @SerializedName. Every field is a nullable wrapper, String, Date or nested object, so any value
 * left unset stays null. isReserveAndPickup is the one field that starts with a value, false. No
 * method validates or cross-checks the values, so keeping them consistent, such as departure
 * against arrival, is the caller's job.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class SaveReservationProposalRequestBody extends GenericRequestBody implements Serializable {

    /**
     * Arrival and departure each have a parking ID and a parking group ID under separate keys.
     * Nothing here derives one from the other, so a caller must set each one it needs.
     */
    @Expose
    @SerializedName("arrivalParkingGroupID")
    private Integer arrivalParkingGroupID;

    @Expose
    @SerializedName("arrivalParkingID")
    private Integer arrivalParkingID;

    /**
     * bookingId, urlBackFe and urlFe have setters but no getters. Once set, their values are read
     * only by a serializer that works on fields directly, as Gson does through reflection.
     */
    @Expose
    @SerializedName("bookingId")
    private String bookingId;

    @Expose
    @SerializedName("carCategoryID")
    private Integer carCategoryID;

    @Expose
    @SerializedName("carCategoryTypeID")
    private Integer carCategoryTypeID;

    @Expose
    @SerializedName("contractID")
    private Integer contractID;

    @Expose
    @SerializedName("departureParkingGroupID")
    private Integer departureParkingGroupID;

    @Expose
    @SerializedName("departureParkingID")
    private Integer departureParkingID;

    @Expose
    @SerializedName("distance")
    private Integer distance;

    /**
     * Starts as false instead of null, so the serialized body reports false for this key until a
     * setter changes it. Either setter can still store null, and a caller that then unboxes the
     * getter's result gets a NullPointerException.
     */
    @Expose
    @SerializedName("isReserveAndPickup")
    private Boolean isReserveAndPickup = false;

    @Expose
    @SerializedName("modReservationID")
    private Integer modReservationID;

    @Expose
    @SerializedName("offerID")
    private Integer offerID;

    @Expose
    @SerializedName("priceRangeID")
    private Integer priceRangeID;

    @Expose
    @SerializedName("rentalTypeID")
    private Integer rentalTypeID;

    /**
     * The three Date fields are turned into JSON text by the Gson instance's date settings, not by
     * this class, so their format follows that configuration.
     */
    @Expose
    @SerializedName("reservationEndDate")
    private Date reservationEndDate;

    @Expose
    @SerializedName("reservationID")
    private Integer reservationID;

    /**
     * A nested object sent as a JSON object under this key. The field keeps the caller's
     * reference, so later changes to that object show up in the request.
     */
    @Expose
    @SerializedName("reservationProposalResultFilterData")
    private ReservationProposalResultFilterData reservationProposalResultFilterData;

    @Expose
    @SerializedName("reservationStartDate")
    private Date reservationStartDate;

    @Expose
    @SerializedName("reservationTime")
    private Date reservationTime;

    @Expose
    @SerializedName("reservationType")
    private Integer reservationType;

    @Expose
    @SerializedName("tariffPlanToBeUsed")
    private String tariffPlanToBeUsed;

    /**
     * An Integer, so only whole amounts can be held; a fractional total must be converted by the
     * caller before setTotalPrice.
     */
    @Expose
    @SerializedName("totalPrice")
    private Integer totalPrice;

    @Expose
    @SerializedName("urlBackFe")
    private String urlBackFe;

    @Expose
    @SerializedName("urlFe")
    private String urlFe;

    @Expose
    @SerializedName("virtualRentalID")
    private Integer virtualRentalID;

    @Expose
    @SerializedName("virtualRentalTypeID")
    private Integer virtualRentalTypeID;

    public Integer getArrivalParkingGroupID() {
        return arrivalParkingGroupID;
    }

    public Integer getArrivalParkingID() {
        return arrivalParkingID;
    }

    public Integer getCarCategoryID() {
        return carCategoryID;
    }

    public Integer getCarCategoryTypeID() {
        return carCategoryTypeID;
    }

    public Integer getContractID() {
        return contractID;
    }

    public Integer getDepartureParkingGroupID() {
        return departureParkingGroupID;
    }

    public Integer getDepartureParkingID() {
        return departureParkingID;
    }

    public Integer getDistance() {
        return distance;
    }

    /**
     * getIsReserveAndPickup and getReserveAndPickup return the same field, so they always agree.
     */
    public Boolean getIsReserveAndPickup() {
        return isReserveAndPickup;
    }

    public Integer getModReservationID() {
        return this.modReservationID;
    }

    public Integer getOfferID() {
        return offerID;
    }

    public Integer getPriceRangeID() {
        return priceRangeID;
    }

    public Integer getRentalTypeID() {
        return rentalTypeID;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating the result also changes this
     * request; the same holds for the other Date getters.
     */
    public Date getReservationEndDate() {
        return reservationEndDate;
    }

    public Integer getReservationID() {
        return this.reservationID;
    }

    public ReservationProposalResultFilterData getReservationProposalResultFilterData() {
        return reservationProposalResultFilterData;
    }

    public Date getReservationStartDate() {
        return reservationStartDate;
    }

    public Date getReservationTime() {
        return reservationTime;
    }

    public Integer getReservationType() {
        return reservationType;
    }

    public Boolean getReserveAndPickup() {
        return isReserveAndPickup;
    }

    public String getTariffPlanToBeUsed() {
        return tariffPlanToBeUsed;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public Integer getVirtualRentalID() {
        return virtualRentalID;
    }

    public Integer getVirtualRentalTypeID() {
        return virtualRentalTypeID;
    }

    /**
     * Each setter stores its argument as given, with no checks. Passing null clears the value,
     * which then stays null in the request.
     */
    public void setArrivalParkingGroupID(Integer arrivalParkingGroupID) {
        this.arrivalParkingGroupID = arrivalParkingGroupID;
    }

    public void setArrivalParkingID(Integer arrivalParkingID) {
        this.arrivalParkingID = arrivalParkingID;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCarCategoryID(Integer carCategoryID) {
        this.carCategoryID = carCategoryID;
    }

    public void setCarCategoryTypeID(Integer carCategoryTypeID) {
        this.carCategoryTypeID = carCategoryTypeID;
    }

    public void setContractID(Integer contractID) {
        this.contractID = contractID;
    }

    public void setDepartureParkingGroupID(Integer departureParkingGroupID) {
        this.departureParkingGroupID = departureParkingGroupID;
    }

    public void setDepartureParkingID(Integer departureParkingID) {
        this.departureParkingID = departureParkingID;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * setIsReserveAndPickup and setReserveAndPickup write the same field, so the later call wins.
     * For example, setIsReserveAndPickup(true) followed by setReserveAndPickup(false) leaves
     * false.
     */
    public void setIsReserveAndPickup(Boolean isReserveAndPickup) {
        this.isReserveAndPickup = isReserveAndPickup;
    }

    public void setModReservationID(Integer modReservationID) {
        this.modReservationID = modReservationID;
    }

    public void setOfferID(Integer offerID) {
        this.offerID = offerID;
    }

    public void setPriceRangeID(Integer priceRangeID) {
        this.priceRangeID = priceRangeID;
    }

    public void setRentalTypeID(Integer rentalTypeID) {
        this.rentalTypeID = rentalTypeID;
    }

    public void setReservationEndDate(Date reservationEndDate) {
        this.reservationEndDate = reservationEndDate;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public void setReservationProposalResultFilterData(ReservationProposalResultFilterData reservationProposalResultFilterData) {
        this.reservationProposalResultFilterData = reservationProposalResultFilterData;
    }

    public void setReservationStartDate(Date reservationStartDate) {
        this.reservationStartDate = reservationStartDate;
    }

    public void setReservationTime(Date reservationTime) {
        this.reservationTime = reservationTime;
    }

    public void setReservationType(Integer reservationType) {
        this.reservationType = reservationType;
    }

    public void setReserveAndPickup(Boolean isReserveAndPickup) {
        this.isReserveAndPickup = isReserveAndPickup;
    }

    public void setTariffPlanToBeUsed(String tariffPlanToBeUsed) {
        this.tariffPlanToBeUsed = tariffPlanToBeUsed;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUrlBackFe(String urlBackFe) {
        this.urlBackFe = urlBackFe;
    }

    public void setUrlFe(String urlFe) {
        this.urlFe = urlFe;
    }

    public void setVirtualRentalID(Integer virtualRentalID) {
        this.virtualRentalID = virtualRentalID;
    }

    public void setVirtualRentalTypeID(Integer virtualRentalTypeID) {
        this.virtualRentalTypeID = virtualRentalTypeID;
    }
}
