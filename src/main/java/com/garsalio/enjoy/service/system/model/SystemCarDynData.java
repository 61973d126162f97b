/*
 * Holds an id and name pair, dynId and dynName, that SystemActiveCityData.getAttributeById
 * searches by dynId. The fields carry @SerializedName but no @Expose.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemCarDynData implements Serializable {
    @SerializedName("dynId")
    private int dynId;
    @SerializedName("dynName")
    private String dynName;

    public int getDynId() {
        return dynId;
    }

    public String getDynName() {
        return dynName;
    }

    public void setDynId(int dynId) {
        this.dynId = dynId;
    }

    public void setDynName(String dynName) {
        this.dynName = dynName;
    }
}
