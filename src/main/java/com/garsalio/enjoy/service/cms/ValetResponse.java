/*
 * Gson model with the same keys as CarValetResponse: HPData maps to a CarValetCarousel and
 * TutorialData to a CmsTutorial, both held in package-private fields.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValetResponse implements Serializable {
    @Expose
    @SerializedName("HPData")
    CarValetCarousel valetCarousel;

    @Expose
    @SerializedName("TutorialData")
    CmsTutorial valetTutorial;

    public CarValetCarousel getValetCarousel() {
        return valetCarousel;
    }

    public CmsTutorial getValetTutorial() {
        return valetTutorial;
    }
}
