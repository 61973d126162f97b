/*
 * Builds the authentication request, which Gson sends under the key authenticationService. The
 * body comes either from a caller-supplied AuthenticationRequestBody through setPayload, or from
 * the static factory. The factory fills a body with operator 1 and a username and password
 * produced by CryptoUtils.decodeXorBase64, then wraps it the same way setPayload does.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.utility.Macros.Trs;
import com.google.gson.annotations.SerializedName;

import app.support.CryptoUtils;

public class AuthenticationServiceRequest implements GenericServiceRequest {

    @SerializedName("authenticationService")
    private RequestBodyWrapper<AuthenticationRequestBody> requestWrapper = new RequestBodyWrapper<AuthenticationRequestBody>();

    /**
     * Each call builds a new body and request and decodes both values again; nothing is cached
     * between calls.
     */
    public static AuthenticationServiceRequest getServiceLoginAuthenticationServiceRequest() {
        // Credentials of the service login are stored encoded and decoded with a fixed key
        AuthenticationRequestBody authenticationRequestBody = new AuthenticationRequestBody();
        authenticationRequestBody.setOperatorID(1);
        authenticationRequestBody.setUsername(CryptoUtils.decodeXorBase64("NXc4KEQ9RQsxLRg=", "p9ms4D7cYLv0ecYnMX70DXlrnYcTACid"));
        // The encoded password is read from Trs.trsFirst rather than written inline, and is
        // decoded with the same key as the username.
        authenticationRequestBody.setPassword(CryptoUtils.decodeXorBase64(Trs.trsFirst, "p9ms4D7cYLv0ecYnMX70DXlrnYcTACid"));
        AuthenticationServiceRequest authenticationServiceRequest = new AuthenticationServiceRequest();
        authenticationServiceRequest.setPayload(authenticationRequestBody);
        return authenticationServiceRequest;
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(AuthenticationRequestBody authenticationRequestBody) {
        requestWrapper.setPayload(authenticationRequestBody);
    }
}
