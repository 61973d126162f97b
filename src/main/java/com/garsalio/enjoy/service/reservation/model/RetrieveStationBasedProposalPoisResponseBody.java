/*
 * Holds the parking POI layer entries of a response and answers whether any entry carries a given
 * POI type ID.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveStationBasedProposalPoisResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("systemParkingPoiLayerData")
    private List<SystemParkingPoiLayerData> systemParkingPoiLayerData = new ArrayList<>();

    public List<SystemParkingPoiLayerData> getSystemParkingPoiLayerData() {
        return this.systemParkingPoiLayerData;
    }

    /**
     * Scans the list in order and returns true at the first entry whose poiTypeId equals the
     * argument, or false for a null or empty list. It compares unboxed ints, so an ID of 500
     * matches 500 even outside the Integer cache. An entry that is null, or has a null poiTypeId,
     * throws NullPointerException.
     */
    public boolean hasPoiType(int poiTypeId) {
        if (this.systemParkingPoiLayerData != null) {
            for (SystemParkingPoiLayerData sppld : this.systemParkingPoiLayerData) {
                if (sppld.getPoiTypeId().intValue() == poiTypeId) {
                    return true;
                }
            }
        }

        return false;
    }
}
