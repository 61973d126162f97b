/*
 * Groups a city name and numeric id with its list of SystemParkingData entries, mapped by Gson to
 * the keys cityID, cityName and systemParkingData.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemCityData implements Serializable {
    @Expose
    @SerializedName("cityID")
    private Double cityID = 0.0;
    @Expose
    @SerializedName("cityName")
    private String cityName;
    @Expose
    @SerializedName("systemParkingData")
    private List<SystemParkingData> systemParkingData = new ArrayList<>();

    public Double getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public List<SystemParkingData> getSystemParkingData() {
        return systemParkingData;
    }

    public void setCityID(Double cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSystemParkingData(List<SystemParkingData> systemParkingData) {
        this.systemParkingData = systemParkingData;
    }
}
