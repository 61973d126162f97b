/*
 * Request payload for retrieving parking data, which Gson writes under the JSON keys poiLayerId,
 * parkingID and isShowAreaPoint. Only a setter exists for poiLayerId. The show-area-point flag has
 * two getter/setter pairs, and both pairs read and write the same field.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveParkingRequestBody extends GenericRequestBody implements Serializable {
    @Expose
    @SerializedName("poiLayerId")
    private Integer poiLayerId;
    @Expose
    @SerializedName("parkingID")
    private Integer parkingID;
    @Expose
    @SerializedName("isShowAreaPoint")
    private Boolean isShowAreaPoint = false;

    public Boolean getIsShowAreaPoint() {
        return isShowAreaPoint;
    }

    public int getParkingID() {
        return parkingID;
    }

    public Boolean getShowAreaPoint() {
        return isShowAreaPoint;
    }

    public void setIsShowAreaPoint(Boolean showAreaPoint) {
        isShowAreaPoint = showAreaPoint;
    }

    public void setParkingID(Integer parkingID) {
        this.parkingID = parkingID;
    }

    public void setPoiLayerId(Integer poiLayerId) {
        this.poiLayerId = poiLayerId;
    }

    public void setShowAreaPoint(Boolean showAreaPoint) {
        isShowAreaPoint = showAreaPoint;
    }
}
