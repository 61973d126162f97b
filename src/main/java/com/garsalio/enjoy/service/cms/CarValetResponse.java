/*
 * Gson model in which HPData maps to a CarValetCarousel and TutorialData to a CmsTutorial; a key
 * missing from the JSON leaves that field null.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarValetResponse implements Serializable {
    @Expose
    @SerializedName("HPData")
    public CarValetCarousel carValetCarousel;

    @Expose
    @SerializedName("TutorialData")
    public CmsTutorial carValetTutorial;

    public CarValetCarousel getCarValetCarousel() {
        return carValetCarousel;
    }

    public CmsTutorial getCarValetTutorial() {
        return carValetTutorial;
    }
}
