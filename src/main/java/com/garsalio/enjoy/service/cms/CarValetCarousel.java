/*
 * Gson model for a carousel with a title, a description and an ordered list of CmsStep, read from
 * titolo, descrizione and steps; any key missing from the JSON leaves its field null.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarValetCarousel implements Serializable {
    @Expose
    @SerializedName("descrizione")
    String descrizione;

    @Expose
    @SerializedName("steps")
    List<CmsStep> stepList;

    @Expose
    @SerializedName("titolo")
    String titolo;

    public String getDescrizione() {
        return descrizione;
    }

    public List<CmsStep> getStepList() {
        return stepList;
    }

    public String getTitolo() {
        return titolo;
    }

}
