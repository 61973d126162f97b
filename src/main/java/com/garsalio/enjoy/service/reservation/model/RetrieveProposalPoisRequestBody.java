/*
 * Builds the request for proposal points of interest near an area. It sends an area filter, a
 * parking ID and an integer type alongside the generic request fields.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveProposalPoisRequestBody
        extends GenericRequestBody
        implements Serializable {

    @SerializedName("areaFilterData")
    @Expose
    private AreaFilterData areaFilterData;
    @SerializedName("parkingID")
    @Expose
    private Integer parkingID;
    /**
     * Boxed, so an unset type is null and Gson's default settings leave the key out of the JSON.
     */
    @SerializedName("type")
    @Expose
    private Integer type;


    /**
     * 
     * @return
     *     The areaFilterData
     */
    public AreaFilterData getAreaFilterData() {
        return areaFilterData;
    }

    /**
     * 
     * @return
     *     The parkingID
     */
    public Integer getParkingID() {
        return parkingID;
    }

    /**
     * 
     * @return
     *     The type
     */
    public Integer getType() {
        return type;
    }

    /**
     * 
     * @param areaFilterData
     *     The areaFilterData
     */
    public void setAreaFilterData(AreaFilterData areaFilterData) {
        this.areaFilterData = areaFilterData;
    }

    /**
     * 
     * @param parkingID
     *     The parkingID
     */
    public void setParkingID(Integer parkingID) {
        this.parkingID = parkingID;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(Integer type) {
        this.type = type;
    }

}
