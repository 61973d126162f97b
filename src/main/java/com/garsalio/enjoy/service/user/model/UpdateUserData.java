/*
 * Payload of the user update request, holding one UserPrivacyData. With no @SerializedName, its
 * JSON key follows the field name under Gson's naming policy.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateUserData implements Serializable {

    @Expose
    private UserPrivacyData userPrivacyData;

    public UserPrivacyData getUserPrivacyData() {
        return userPrivacyData;
    }

    public void setUserPrivacyData(UserPrivacyData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }
}
