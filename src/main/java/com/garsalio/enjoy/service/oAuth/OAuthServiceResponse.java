package com.garsalio.enjoy.service.oAuth;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the OAuth token endpoint (client-credentials grant).
 */
public class OAuthServiceResponse {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Seconds the token stays valid.
     */
    public int getExpiresIn() {
        return expiresIn;
    }
}
