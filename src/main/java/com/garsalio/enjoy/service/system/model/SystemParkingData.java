/*
 * Describes one parking location or area read through Gson: its IDs, city, flags and raw
 * coordinates string. It also holds lists of car category types, rental types, coordinate entries
 * and POI layers. getCoordinateList turns the raw string into map points. cityId is filled in by
 * SystemProvinceData.getParkingById with the enclosing city's ID. Several getter and setter pairs,
 * such as getArea and getIsArea, read and write the same field.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.reservation.model.SystemRentalTypeData;
import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SystemParkingData implements Serializable {

    @Expose
    @SerializedName("parkingID")
    private Integer parkingID;

    @Expose
    @SerializedName("parkingGroupID")
    private Integer parkingGroupID;

    @Expose
    @SerializedName("parkingCity")
    private String parkingCity;

    /**
     * Pairs are separated by ';', and each pair is written longitude first, then '*', then
     * latitude.
     */
    @Expose
    @SerializedName("coordinates")
    private String coordinates;

    @Expose
    @SerializedName("isArea")
    private Boolean isArea;

    @Expose
    @SerializedName("isFreefloating")
    private Boolean isFreefloating;

    /**
     * Only the value 1 counts as corporate in isCorporate.
     */
    @Expose
    @SerializedName("corporate")
    private Integer corporate;

    @Expose
    @SerializedName("corporateId")
    private String corporateId;

    @Expose
    @SerializedName("systemCarCategoryTypeData")
    private List<SystemCarCategoryTypeData> systemCarCategoryTypeData;

    @Expose
    @SerializedName("systemRentalTypeData")
    private List<SystemRentalTypeData> systemRentalTypeData;

    @Expose
    @SerializedName("systemParkingCoordinateData")
    private List<SystemParkingCoordinateData> systemParkingCoordinateData;

    @Expose
    @SerializedName("systemParkingPoiLayerData")
    private List<SystemParkingPoiLayerData> systemParkingPoiLayerData;

    private boolean oneWay = false;

    private Double cityId;

    /**
     * Gson uses this no-argument constructor when one exists, so keys missing from the JSON keep
     * these defaults: flags false, corporate 0 and empty lists instead of null. A key sent as an
     * explicit null still overwrites them.
     */
    public SystemParkingData() {
        this.isArea = false;
        this.isFreefloating = false;
        this.corporate = 0;
        this.systemCarCategoryTypeData = new ArrayList<>();
        this.systemRentalTypeData = new ArrayList<>();
        this.systemParkingCoordinateData = new ArrayList<>();
        this.systemParkingPoiLayerData = new ArrayList<>();
        this.oneWay = false;
    }

    public Boolean getArea() {
        return this.isArea;
    }

    public Double getCityId() {
        return cityId;
    }

    /**
     * Walks the ';'-separated tokens and keeps only those with exactly two '*'-separated parts.
     * Example: "9.19*45.46;bad;1*2*3" yields one point, LatLng(45.46, 9.19). "bad" has no '*' and
     * "1*2*3" has three parts, so both are skipped. A part that is not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    public List<LatLng> getCoordinateList() {
        List<LatLng> latLngList = new ArrayList<>();

        StringTokenizer strx = new StringTokenizer(this.coordinates, ";");
        while (strx.hasMoreElements()) {
            String newStrx = strx.nextToken();
            if (newStrx.contains("*")) {
                StringTokenizer str = new StringTokenizer(newStrx, "*");
                int arrayDimension = str.countTokens();
                if (arrayDimension == 2) {
                    String longitudeS = str.nextToken();
                    String latitudeS = str.nextToken();
                    double longitude = Double.parseDouble(longitudeS);
                    double latitude = Double.parseDouble(latitudeS);

                    // LatLng takes latitude first, so the stored order is swapped here.
                    latLngList.add(new LatLng(latitude, longitude));
                }
            }
        }
        return latLngList;
    }


    public String getCoordinates() {
        return this.coordinates;
    }

    public String getCorporateId() {
        return this.corporateId;
    }

    /**
     * getFreefloating and getIsFreefloating return the same field, and setFreefloating and
     * setIsFreefloating both write it.
     */
    public Boolean getFreefloating() {
        return this.isFreefloating;
    }

    /**
     * Same field as getArea.
     */
    public Boolean getIsArea() {
        return this.isArea;
    }

    public Boolean getIsFreefloating() {
        return this.isFreefloating;
    }

    public String getParkingCity() {
        return parkingCity;
    }

    public Integer getParkingGroupID() {
        return parkingGroupID;
    }

    public Integer getParkingID() {
        return this.parkingID;
    }

    public List<SystemCarCategoryTypeData> getSystemCarCategoryTypeData() {
        return this.systemCarCategoryTypeData;
    }

    public List<SystemParkingCoordinateData> getSystemParkingCoordinateData() {
        return this.systemParkingCoordinateData;
    }

    public List<SystemParkingPoiLayerData> getSystemParkingPoiLayerData() {
        return this.systemParkingPoiLayerData;
    }

    public List<SystemRentalTypeData> getSystemRentalTypeData() {
        return this.systemRentalTypeData;
    }

    /**
     * Example: corporate 1 gives true; 0 or 2 gives false.
     */
    public Boolean isCorporate() {
        return this.corporate == 1;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void setArea(Boolean isArea) {
        this.isArea = isArea;
    }

    public void setCityId(Double cityId) {
        this.cityId = cityId;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setCorporate(Integer corporate) {
        this.corporate = corporate;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public void setFreefloating(Boolean isFreefloating) {
        this.isFreefloating = isFreefloating;
    }

    public void setIsArea(Boolean isArea) {
        this.isArea = isArea;
    }

    public void setIsFreefloating(Boolean isFreefloating) {
        this.isFreefloating = isFreefloating;
    }

    public void setOneWay(boolean oneWay) {
        this.oneWay = oneWay;
    }

    public void setParkingCity(String parkingCity) {
        this.parkingCity = parkingCity;
    }

    public void setParkingGroupID(Integer parkingGroupID) {
        this.parkingGroupID = parkingGroupID;
    }

    public void setParkingID(Integer parkingID) {
        this.parkingID = parkingID;
    }

    public void setSystemCarCategoryTypeData(List<SystemCarCategoryTypeData> systemCarCategoryTypeData) {
        this.systemCarCategoryTypeData = systemCarCategoryTypeData;
    }

    public void setSystemParkingCoordinateData(List<SystemParkingCoordinateData> systemParkingCoordinateData) {
        this.systemParkingCoordinateData = systemParkingCoordinateData;
    }

    public void setSystemRentalTypeData(List<SystemRentalTypeData> systemRentalTypeData) {
        this.systemRentalTypeData = systemRentalTypeData;
    }

}
