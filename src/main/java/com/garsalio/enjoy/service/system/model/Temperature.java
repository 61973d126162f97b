/*
 * Pairs an area ID with a temperature reading, both boxed Integers read through Gson, so either is
 * null when the JSON omits it.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Temperature implements Serializable {

    @Expose
    @SerializedName("areaId")
    private Integer areaId;

    @Expose
    @SerializedName("temperature")
    private Integer temperature;

    public Temperature() {
    }

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }
}
