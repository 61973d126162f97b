/*
 * Request body that asks the server whether a parking place, given by its id and coordinates, can
 * be a car-valet pick-up point. Gson writes the three exposed fields alongside the common fields
 * of GenericRequestBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

/**
 * Asks whether a place can be a car-valet pick-up point.
 */
public class CheckValetPickUpPointRequestBody extends GenericRequestBody {
    @Expose
    private int parkingId;

    @Expose
    private float latitude;

    @Expose
    private float longitude;

    public int getParkingId() {
        return parkingId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
