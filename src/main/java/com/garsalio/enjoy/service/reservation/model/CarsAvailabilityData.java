/*
 * Holds the cars available at one parking id. It can find a car by plate, or find the car nearest
 * to a given car or to a point.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarsAvailabilityData implements Serializable {
	@Expose
	@SerializedName("parkingId")
	private Integer parkingId;
	
	@Expose
	@SerializedName("carData")
	private List<CarData> carData = new ArrayList<CarData>();

	/**
	 * Returns the first car whose plate matches ignoring case, or null if none matches. Every car
	 * in the list must have a non-null plate, because the call is made on the car's plate.
	 */
	public CarData getCarByPlate(String plate){
		for(CarData car : carData){
			if(car.getCarPlate().equalsIgnoreCase(plate))
				return car;
		}
		
		return null;
	}
	
	public List<CarData> getCarData() {
		return carData;
	}
	
	/**
	 * Finds the car nearest to the anchor by haversine distance in km. Cars equal to the anchor
	 * (same plate) and cars without location are skipped. The anchor must have location data. On a
	 * tie the earlier car wins because the test is strict less-than. An empty list gives null.
	 */
	public CarData getNearCar(CarData anchor){
		Double actualDistance, minDistance = Double.MAX_VALUE;
		CarData nearCar = null;
		for(CarData c : carData){
			if(!c.equals(anchor) && c.getLocationData() != null){
				actualDistance = CommonUtility.haversineDistanceKm(c.getLocationData().getLatLon(), anchor.getLocationData().getLatLon());
				if(actualDistance < minDistance){
					minDistance = actualDistance;
					nearCar = c;
				}
			}
		}
		
		return nearCar;
	}
	
	public Integer getParkingId() {
		return parkingId;
	}

	public void setCarData(List<CarData> carData) {
		this.carData = carData;
	}

	public void setParkingId(Integer parkingId) {
		this.parkingId = parkingId;
	}

	/**
	 * Same search from a point using Euclidean distance. Nothing is excluded except cars without
	 * location, so a car located exactly at the point is returned.
	 */
	public CarData getNearCar(LatLng anchor){
		Double actualDistance, minDistance = Double.MAX_VALUE;
		CarData nearCar = null;
		for(CarData c : carData){
			if(c.getLocationData() != null){
				actualDistance = CommonUtility.computeEuclideanDistance(c.getLocationData().getLatLon(), anchor);
				if(actualDistance < minDistance){
					minDistance = actualDistance;
					nearCar = c;
				}
			}
		}

		return nearCar;
	}
}
