/*
 * Serializable holder for one UserPrivacyData value.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.user.model.UserPrivacyData;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetSdkConfigurationRequestData implements Serializable {

    /**
     * Expose marks the field for inclusion when Gson excludes unannotated fields; with no
     * SerializedName, its key is the field name by default.
     */
    @Expose
    private UserPrivacyData userPrivacyData;

    public UserPrivacyData getUserPrivacyData() {
        return userPrivacyData;
    }

    public void setUserPrivacyData(UserPrivacyData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }
}
