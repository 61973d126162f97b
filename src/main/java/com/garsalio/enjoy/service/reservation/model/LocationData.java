/*
 * Holds an address with latitude and longitude, read from JSON by Gson, and turns the pair into
 * the app's LatLng wrapper on demand.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationData implements Serializable {
	@Expose
	@SerializedName("address")
	private String address;
	
	@Expose
	@SerializedName("lat")
	private Double lat;
	
	/**
	 * The chained initializer sets both lat and lon to 0.0, so a new instance reports the point
	 * 0,0 and not null.
	 */
	@Expose
	@SerializedName("lon")
	private Double lon = lat = 0.0;

	public LocationData () {

	}

	public String getAddress () {
		return address;
	}

	public Double getLat () {
		return lat;
	}

	/**
	 * Returns null only after either coordinate has been set to null.
	 */
	public LatLng getLatLon () {
		if (lat != null && lon != null) {
			return new LatLng(lat, lon);
		} else {
			return null;
		}
	}

	public Double getLon () {
		return lon;
	}

	public void setAddress (String address) {
		this.address = address;
	}

	public void setLat (Double lat) {
		this.lat = lat;
	}

	public void setLon (Double lon) {
		this.lon = lon;
	}
}
