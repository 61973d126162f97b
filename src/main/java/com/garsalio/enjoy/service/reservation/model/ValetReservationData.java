/*
 * Builds up a valet reservation across two steps: step one needs a delivery time, and step two
 * needs a city, address, coordinates and tariff. hasStep1Fields and hasStep2Fields report whether
 * each step is complete. resetAddress and resetTariff clear step-two inputs, so the step-two check
 * fails until those inputs are entered again. Every field is public, so direct writes bypass the
 * setters.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValetReservationData implements Serializable {

    @Expose
    @SerializedName("reservationId")
    public Long reservationId;
    @Expose
    @SerializedName("reservationStatus")
    public String reservationStatus;
    @Expose
    @SerializedName("rentalCost")
    public Double rentalCost;
    @Expose
    @SerializedName("reservationMotivation")
    public String reservationMotivation;
    @Expose
    @SerializedName("longitude")
    public Float longitude;
    @Expose
    @SerializedName("latitude")
    public Float latitude;
    @Expose
    @SerializedName("tariffId")
    public String tariffId;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("deliveryTime")
    public String deliveryTime;
    @Expose
    @SerializedName("carValet")
    public Double carValet;
    @Expose
    @SerializedName("cityId")
    public Integer cityId;

    /**
     * Sets only the id, leaving every other field null, so both step checks return false.
     */
    public ValetReservationData(Long reservationId) {
        this.reservationId = reservationId;
    }

    public ValetReservationData() {
    }

    public String getAddress() {
        return address;
    }

    public Double getCarValet() {
        return carValet;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Double getRentalCost() {
        return rentalCost;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public String getReservationMotivation() {
        return reservationMotivation;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public String getTariffId() {
        return tariffId;
    }

    /**
     * Only deliveryTime counts: any non-null value passes, and its content is not checked.
     */
    public boolean hasStep1Fields() {
        return getDeliveryTime() != null;

    }

    public boolean hasStep2Fields() {
        // All five values must be non-null. For example, a set address whose latitude was cleared
        // by resetAddress still returns false.
        return getCityId() != null && getAddress() != null && getLatitude() != null && getLongitude() != null && getTariffId() != null;
    }

    public void resetAddress() {
        // Clears the address together with both coordinates, so a re-entered address must come
        // with fresh coordinates before hasStep2Fields passes.
        setAddress(null);
        setLatitude(null);
        setLongitude(null);
    }

    public void resetTariff() {
        // Clears only the tariff; the address and coordinates are kept.
        setTariffId(null);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }
}
