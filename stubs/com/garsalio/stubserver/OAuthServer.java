/*
 * Stand-in server (stubs/): the two token endpoints. services.example/evm/app2/oauth2/oauth/token grants
 * the app's client (its id and secret, taken as opaque values, as stubs/server-data.json registers them)
 * an access token for the JSON services; idp.example/services/oauth2/token is the identity provider's,
 * which turns a customer's password or refresh token into the IDP session the user authentication accepts.
 * The provider's login page (idp.example/services/oauth2/authorize) does the same for the password typed
 * in its form and sends the browser on to its success page with the session's parameters after '#'. Its
 * access tokens last a short time, so that an app's session soon needs their refresh; the refresh token a
 * login hands out stays valid for the whole session, so that the app's requests may refresh at once.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class OAuthServer {
    static final int IDP_SECONDS = 10;

    private OAuthServer() {
    }

    static StubResponse clientToken(StubRequest request) {
        if (!request.path.equals("/evm/app2/oauth2/oauth/token")) {
            return null;
        }
        Map<String, String> form = form(request.text());
        JsonObject client = Backend.data.getAsJsonObject("oauthClient");
        synchronized (Backend.class) {
            if (!"client_credentials".equals(form.get("grant_type"))) {
                return StubResponse.json(400, JsonPort.obj("error", "unsupported_grant_type"));
            }
            if (!JsonPort.str(client, "clientId").equals(form.get("client_id"))
                    || !JsonPort.str(client, "clientSecret").equals(form.get("client_secret"))) {
                return StubResponse.json(401, JsonPort.obj("error", "invalid_client"));
            }
            return StubResponse.json(JsonPort.obj("access_token", Backend.issueAccessToken(), "token_type", "bearer",
                    "expires_in", Backend.TOKEN_SECONDS, "scope", "foservices"));
        }
    }

    static StubResponse idpToken(StubRequest request) {
        if (!request.path.equals("/services/oauth2/token")) {
            return null;
        }
        Map<String, String> params = form(request.query);
        params.putAll(form(request.text()));
        synchronized (Backend.class) {
            Backend.Account account = null;
            if ("password".equals(params.get("grant_type"))) {
                account = Backend.account(params.get("username"));
                if (account != null && !account.password.equals(params.get("password"))) {
                    account = null;
                }
            } else if ("refresh_token".equals(params.get("grant_type"))) {
                for (Backend.IdpToken token : Backend.idpTokens.values()) {
                    if (token.refreshToken.equals(params.get("refresh_token"))) {
                        account = token.account;
                    }
                }
            } else {
                return StubResponse.json(400, JsonPort.obj("error", "unsupported_grant_type"));
            }
            if (account == null) {
                return StubResponse.json(400, JsonPort.obj("error", "invalid_grant"));
            }
            return StubResponse.json(newIdpSession(account, "refresh_token".equals(params.get("grant_type")) ? params.get("refresh_token") : null));
        }
    }

    /** The provider's login page for the e-mail given, and its form's answer. */
    static StubResponse idpLogin(StubRequest request) {
        if (!request.path.equals("/services/oauth2/authorize")) {
            return null;
        }
        Map<String, String> params = form(request.query);
        params.putAll(form(request.text()));
        String body = "<form method=\"post\"><input name=\"username\" value=\"" + params.getOrDefault("email", "").replace("\"", "&quot;")
                + "\"/><input name=\"password\" type=\"password\"/><input type=\"submit\"/></form>";
        if ("POST".equals(request.method)) {
            synchronized (Backend.class) {
                Backend.Account account = Backend.account(params.get("username"));
                if (account == null || !account.password.equals(params.get("password"))) {
                    body = "<p>invalid_grant</p>" + body;
                } else {
                    StringBuilder target = new StringBuilder();
                    for (Map.Entry<String, JsonElement> entry : newIdpSession(account, null).entrySet()) {
                        target.append(target.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue().getAsString());
                    }
                    body = "<meta http-equiv=\"refresh\" content=\"0;url=https://idp.example/services/oauth2/success#" + target + "\"/>";
                }
            }
        }
        return new StubResponse(200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A new access token of the customer's IDP session: a login's (a new refresh token), or a refresh's (its refresh token kept). */
    private static JsonObject newIdpSession(Backend.Account account, String refreshToken) {
        String accessToken = Backend.newToken();
        if (refreshToken == null) {
            refreshToken = Backend.newToken();
        }
        Backend.idpTokens.put(accessToken, new Backend.IdpToken(account, refreshToken, System.currentTimeMillis() + IDP_SECONDS * 1000L));
        return JsonPort.obj("access_token", accessToken, "refresh_token", refreshToken,
                "token_type", "Bearer", "expires_in", String.valueOf(IDP_SECONDS));
    }

    /** The customer of an IDP session ("access_token=..&refresh_token=.."), or null; an expired one throws USR-AUTH-409. */
    static Backend.Account idpSession(String parameters) throws JsonPort.Fault {
        Backend.IdpToken token = Backend.idpTokens.get(form(parameters).get("access_token"));
        if (token == null) {
            return null;
        }
        if (token.expires <= System.currentTimeMillis()) {
            throw new JsonPort.Fault("USR-AUTH-409", "IDP token expired");
        }
        return token.account;
    }

    static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            String[] keyValue = pair.split("=", 2);
            values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
