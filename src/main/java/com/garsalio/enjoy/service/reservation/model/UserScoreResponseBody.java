/*
 * Response wrapping a single ScoreData object read from the JSON key userRental, exposed only
 * through its getter, beside the shared response fields.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserScoreResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("userRental")
    private ScoreData scoreData;

    public ScoreData getScoreData() {
        return scoreData;
    }

}
