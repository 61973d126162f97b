package com.garsalio.enjoy.wrapper;

import java.io.Serializable;

/**
 * A position the app keeps and sends (session, requests): latitude and longitude in degrees, and
 * the map library's LatLng for the same point.
 */
public class LatLng implements Serializable {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(com.google.android.m4b.maps.model.LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    public com.google.android.m4b.maps.model.LatLng getLatLng() {
        return new com.google.android.m4b.maps.model.LatLng(latitude, longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
