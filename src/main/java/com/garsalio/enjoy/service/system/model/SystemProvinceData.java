/*
 * Models a province holding cities, each of which holds parkings, and offers a static lookup that
 * searches that whole tree for a parking by ID. The lookup also stamps the parking it finds with
 * its city's ID. SystemParkingData has no field pointing to its city, so this is how a found
 * parking learns which city it belongs to.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemProvinceData implements Serializable {

    @Expose
    @SerializedName("provinceID")
    private Double provinceID;

    @Expose
    @SerializedName("provinceName")
    private String provinceName;

    @Expose
    @SerializedName("systemCityData")
    private List<SystemCityData> systemCityData;

    /**
     * Defaults to ID 0 and an empty city list, so a province missing those keys still iterates
     * without a null check.
     */
    public SystemProvinceData() {
        this.provinceID = 0d;
        this.systemCityData = new ArrayList<>();
    }

    /**
     * Searches provinces, then their cities, then their parkings, in list order. Returns the first
     * parking whose ID equals parkingId, or null when none matches or provinceData is null. Null
     * city or parking lists are skipped. The returned object is the one stored in the tree, so
     * setCityId changes it for every holder of that reference.
     */
    public static SystemParkingData getParkingById(List<SystemProvinceData> provinceData, int parkingId) {
        SystemParkingData parkingData;
        if (provinceData == null) {
            return null;
        }

        for (final SystemProvinceData provinceDataItem : provinceData) {
            if (provinceDataItem.getSystemCityData() != null) {
                for (SystemCityData cityDataItem : provinceDataItem.getSystemCityData()) {
                    if (cityDataItem.getSystemParkingData() != null) {
                        for (SystemParkingData parkingDataItem : cityDataItem.getSystemParkingData()) {
                            if (parkingDataItem.getParkingID() == parkingId) {
                                parkingData = parkingDataItem;
                                parkingData.setCityId(cityDataItem.getCityID());
                                return parkingData;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public Double getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<SystemCityData> getSystemCityData() {
        return systemCityData;
    }

    public void setProvinceID(Double provinceID) {
        this.provinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSystemCityData(List<SystemCityData> systemCityData) {
        this.systemCityData = systemCityData;
    }

}
