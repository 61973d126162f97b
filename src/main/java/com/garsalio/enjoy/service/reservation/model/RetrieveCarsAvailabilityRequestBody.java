/*
 * Builds the JSON request for car availability. It adds an area filter, a car filter, a contract
 * ID, a parking ID and a POI layer ID to the fields inherited from the generic request body.
 * Callers set what they need and Gson writes the annotated keys.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveCarsAvailabilityRequestBody
        extends GenericRequestBody
        implements Serializable {

    @SerializedName("areaFilterData")
    @Expose
    private AreaFilterData areaFilterData;
    @SerializedName("carFilterData")
    @Expose
    private CarFilterData carFilterData;
    /**
     * The contract and parking IDs are boxed, so leaving them unset sends no key under Gson's
     * default null handling.
     */
    @SerializedName("contractID")
    @Expose
    private Integer contractID;
    @SerializedName("parkingID")
    @Expose
    private Integer parkingID;
    /**
     * It has a setter but no getter, so only serialization reads it.
     */
    @SerializedName("poiLayerId")
    @Expose
    private Integer poiLayerId;


    /**
     * Getters
     * 
     */
    

    public AreaFilterData getAreaFilterData() {
        return areaFilterData;
    }

    public CarFilterData getCarFilterData() {
        return carFilterData;
    }

    public Integer getContractID() {
        return contractID;
    }

    public Integer getParkingID() {
        return parkingID;
    }


    /**
     * Setters
     * 
     */
    

    public void setAreaFilterData(AreaFilterData areaFilterData) {
        this.areaFilterData = areaFilterData;
    }

    public void setCarFilterData(CarFilterData carFilterData) {
        this.carFilterData = carFilterData;
    }

    public void setContractID(Integer contractID) {
        this.contractID = contractID;
    }

    public void setParkingID(Integer parkingID) {
        this.parkingID = parkingID;
    }

    /**
     * It stores the value as given, null included, with no range check.
     */
    public void setPoiLayerId(Integer poiLayerId) { this.poiLayerId = poiLayerId; }
}
