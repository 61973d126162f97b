/*
 * Identifies one parking spot by a city id and a parking id. UserProfileData uses it for the
 * favorite parking and the alternative parking list.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserParkingData implements Serializable {

    /**
     * Both ids are nullable Integers and stay null until set.
     */
    @Expose
    private Integer cityId;
    @Expose
    private Integer parkingId;

    public Integer getCityId() {
        return cityId;
    }

    public Integer getParkingId() {
        return parkingId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setParkingId(Integer parkingId) {
        this.parkingId = parkingId;
    }
}
