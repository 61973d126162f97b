/*
 * Request body for a privacy-consent update, sending a language id next to the consent data under
 * the keys languageID and userPrivacyData.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateUserPrivacyConsentRequestBody extends GenericRequestBody implements Serializable {

    /**
     * An int, so it is sent as 0 when never set; no check here ties it to a known language.
     */
    @SerializedName("languageID")
    private int languageID;
    @SerializedName("userPrivacyData")
    private UserPrivacyData userPrivacyData;

    public int getLanguageID() {
        return languageID;
    }

    public UserPrivacyData getUserPrivacyData() {
        return userPrivacyData;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public void setUserPrivacyData(UserPrivacyData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }
}
