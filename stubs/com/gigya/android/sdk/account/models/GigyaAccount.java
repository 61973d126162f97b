// Stand-in for the Gigya sign-in SDK's account (not served): the signed identity fields and the profile.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String UID;
    private String UIDSignature;
    private String signatureTimestamp;
    private Profile profile;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUIDSignature() {
        return UIDSignature;
    }

    public void setUIDSignature(String UIDSignature) {
        this.UIDSignature = UIDSignature;
    }

    public String getSignatureTimestamp() {
        return signatureTimestamp;
    }

    public void setSignatureTimestamp(String signatureTimestamp) {
        this.signatureTimestamp = signatureTimestamp;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
