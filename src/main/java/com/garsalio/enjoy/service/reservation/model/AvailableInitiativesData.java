/*
 * Holds one initiative as Gson parses it from JSON: its name, explanation, pop-up data, link, id,
 * and a validity window given by start and end dates. Fields are filled only by deserialization
 * and read through getters; there are no setters.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AvailableInitiativesData implements Serializable {
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("explanation")
    String explanation;
    @Expose
    @SerializedName("popUp")
    PopUpData popUp;
    @Expose
    @SerializedName("url")
    String url;
    /**
     * The JSON key is "initiativeUid", while the field and its getter use the name initiativeId.
     */
    @Expose
    @SerializedName("initiativeUid")
    String initiativeId;
    /**
     * Either date stays null when its key is missing from the JSON, so check for null before
     * comparing dates.
     */
    @Expose
    @SerializedName("validityEndDate")
    Date validityEndDate;
    @Expose
    @SerializedName("validityStartDate")
    Date validityStartDate;

    public AvailableInitiativesData() {
    }

    public String getExplanation() {
        return explanation;
    }

    public String getInitiativeId() {
        return initiativeId;
    }

    public String getName() {
        return name;
    }

    public PopUpData getPopUp() {
        return popUp;
    }

    public String getUrl() {
        return url;
    }

    public Date getValidityEndDate() {
        return validityEndDate;
    }

    public Date getValidityStartDate() {
        return validityStartDate;
    }
}
