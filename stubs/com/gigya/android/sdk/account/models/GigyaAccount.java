// Stand-in for the Gigya sign-in SDK's account (not served): the signed identity fields.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String UID;
    private String UIDSignature;
    private String signatureTimestamp;

    public String getUID() {
        return UID;
    }

    public String getUIDSignature() {
        return UIDSignature;
    }

    public String getSignatureTimestamp() {
        return signatureTimestamp;
    }
}
