/*
 * Holds the reply with reservation POI entries and lets callers ask whether any entry has a given
 * POI type ID.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveProposalPoisResponseBody
        extends GenericResponseBody
        implements Serializable {

    /**
     * It starts empty, so a reply without the key still gives a usable list to iterate.
     */
    @SerializedName("reservationPoiData")
    @Expose
    private List<ReservationPoiData> reservationPoiData = new ArrayList<ReservationPoiData>();


    /**
     * 
     * @return
     *     The reservationPoiData
     */
    public List<ReservationPoiData> getReservationPoiData() {
        return reservationPoiData;
    }

    /**
     * Scans the list in order and returns true at the first entry whose type ID equals the
     * argument. It returns false for a null list, an empty list or no match, so an empty reply for
     * type 3 gives false.
     */
    public boolean hasPoiType(int poiType) {
        if (reservationPoiData != null) {
            for(ReservationPoiData d : reservationPoiData) {
                if (d.getPoiTypeId() == poiType) return true;
            }

        }

        return false;
    }

    /**
     * 
     * @param reservationPoiData
     *     The reservationPoiData
     */
    public void setReservationPoiData(List<ReservationPoiData> reservationPoiData) {
        this.reservationPoiData = reservationPoiData;
    }

}
