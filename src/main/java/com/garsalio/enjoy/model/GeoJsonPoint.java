package com.garsalio.enjoy.model;

import com.google.gson.annotations.SerializedName;

public class GeoJsonPoint {

    @SerializedName("type")
    String mType;

    /**
     * Boxed Doubles, so single entries may be null. The setter stores the array without copying
     * it.
     */
    @SerializedName("coordinates")
    Double[] mCoordinates;

    public void setCoordinates(Double[] coordinates) {
        this.mCoordinates = coordinates;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
