/*
 * Response body of the privacy-consent update, exposing the returned consent data.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateUserPrivacyConsentResponseBody extends GenericResponseBody implements Serializable {

    /**
     * The key is the capitalised UserPrivacyData, and it maps to a wrapper that itself nests a
     * UserPrivacyData, so the consent values sit two levels down.
     */
    @SerializedName("UserPrivacyData")
    private UpdateUserPrivacyConsentData userPrivacyData;

    public UpdateUserPrivacyConsentData getUserPrivacyData() {
        return userPrivacyData;
    }

    public void setUserPrivacyData(UpdateUserPrivacyConsentData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }
}
