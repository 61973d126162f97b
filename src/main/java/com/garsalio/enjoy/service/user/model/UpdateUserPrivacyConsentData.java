/*
 * Same shape as UpdateUserData: one exposed UserPrivacyData, deserialized as the nested payload
 * inside UpdateUserPrivacyConsentResponseBody.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateUserPrivacyConsentData implements Serializable {

    @Expose
    private UserPrivacyData userPrivacyData;

    public UserPrivacyData getUserPrivacyData() {
        return userPrivacyData;
    }

    public void setUserPrivacyData(UserPrivacyData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }
}
