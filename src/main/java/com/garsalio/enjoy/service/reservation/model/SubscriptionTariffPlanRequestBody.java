/*
 * Request payload for fetching subscription tariffs, adding a language ID and a version string to
 * the common request fields inherited from GenericRequestBody; both fields are set-only here and
 * are sent under the keys languageID and version.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionTariffPlanRequestBody extends GenericRequestBody implements Serializable {
    @Expose
    @SerializedName("languageID")
    private Integer languageID;
    @Expose
    @SerializedName("version")
    private String version;


    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
