/*
 * Holds a single consent flag, which is false until it is set.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateUserPrivacyData implements Serializable {

    @Expose
    private boolean isTermsConditionsBev = false;
    public boolean isTermsConditionsBev() {
        return isTermsConditionsBev;
    }

    /**
     * Returns this, so the call can be chained right after constructing a new instance.
     */
    public UpdateUserPrivacyData setTermsConditionsBev(boolean termsConditionsBev) {
        isTermsConditionsBev = termsConditionsBev;
        return this;
    }
}
