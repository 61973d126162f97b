/*
 * Gson model for a tutorial: a list of CmsStep read from schede, two boolean flags read from
 * nonmostrarepiu and skippabile, and a step number read from ultimostep.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CmsTutorial implements Serializable {
    @Expose
    @SerializedName("nonmostrarepiu")
    boolean noShowAgain;

    @Expose
    @SerializedName("skippabile")
    boolean skippable;

    /**
     * Read from ultimostep; a missing key leaves it at 0, and nothing here checks it against the
     * size of stepList.
     */
    @Expose
    @SerializedName("ultimostep")
    int stepCount;

    @Expose
    @SerializedName("schede")
    List<CmsStep> stepList;

    public int getStepCount() {
        return stepCount;
    }

    public List<CmsStep> getStepList() {
        return stepList;
    }

    public boolean isNoShowAgain() {
        return noShowAgain;
    }

    public boolean isSkippable() {
        return skippable;
    }
}
