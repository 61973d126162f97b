/*
 * Gson wrapper whose stationBasedTutorial key holds a CmsTutorial; the field stays null when the
 * key is absent.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StationBasedResponse implements Serializable {
    @Expose
    @SerializedName("stationBasedTutorial")
    CmsTutorial stationBasedTutorial;

    public CmsTutorial getStationBasedTutorial() {
        return stationBasedTutorial;
    }
}
