/*
 * Stand-in server (stubs/): Google's OAuth web sign-in as the app's Google sign-in page and the sign-in SDK use it.
 * accounts.google.com/o/oauth2/v2/auth shows the sign-in form; posting an e-mail to /signin sends the browser back
 * to the redirect URI with an authorization code; oauth2.googleapis.com/token exchanges that code (with its PKCE
 * verifier) for an id_token and a server code, and a server code for an id_token.
 */
package com.garsalio.stubserver.login;

import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.garsalio.stubserver.StubServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleOAuthRoute implements Route {
    /** Authorization codes: e-mail, PKCE challenge, redirect URI. */
    private final Map<String, String[]> authorizationCodes = new HashMap<>();
    /** Server codes: e-mail. */
    private final Map<String, String> serverCodes = new HashMap<>();

    public static void register() {
        GoogleOAuthRoute route = new GoogleOAuthRoute();
        StubServer.route("accounts.google.com", route);
        StubServer.route("oauth2.googleapis.com", route);
    }

    @Override
    public synchronized StubResponse handle(StubRequest request) throws Exception {
        Map<String, String> params = form(request.query);
        params.putAll(form(request.text()));
        switch (request.path) {
            case "/o/oauth2/v2/auth":
                // Only response_type and redirect_uri are checked here, and any state parameter is
                // dropped from the redirect, whereas Google requires a registered client_id and
                // returns state unchanged.
                if (!"code".equals(params.get("response_type")) || params.get("redirect_uri") == null) {
                    return html(400, "<p>invalid_request</p>");
                }
                return html(200, "<form method=\"post\" action=\"/signin\">"
                        + hidden("redirect_uri", params.get("redirect_uri"))
                        + hidden("code_challenge", params.get("code_challenge"))
                        + "<input name=\"email\" type=\"email\"/><input type=\"submit\"/></form>");
            case "/signin": {
                String email = params.get("email");
                if (email == null || !email.contains("@")) {
                    return html(400, "<p>Enter a valid e-mail</p>");
                }
                String code = UUID.randomUUID().toString();
                authorizationCodes.put(code, new String[]{email.toLowerCase(), params.get("code_challenge"), params.get("redirect_uri")});
                String target = params.get("redirect_uri") + "?code=" + code;
                return html(200, "<meta http-equiv=\"refresh\" content=\"0;url=" + target + "\"/>");
            }
            case "/token":
                return token(params);
            default:
                return null;
        }
    }

    private StubResponse token(Map<String, String> params) throws Exception {
        String code = params.get("code");
        // Only the authorization_code grant is served, unlike Google's token endpoint, which also
        // takes refresh_token.
        if (!"authorization_code".equals(params.get("grant_type")) || code == null) {
            return StubResponse.json(400, "{\"error\":\"unsupported_grant_type\"}");
        }
        String[] authorization = authorizationCodes.remove(code);
        if (authorization != null) {
            // PKCE is always required and read as S256, so a code issued without a challenge
            // fails; Google also accepts the plain method and codes issued without PKCE.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(params.get("code_verifier")).getBytes(StandardCharsets.US_ASCII));
            String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
            if (!challenge.equals(authorization[1]) || !authorization[2].equals(params.get("redirect_uri"))) {
                return StubResponse.json(400, "{\"error\":\"invalid_grant\"}");
            }
            String serverCode = UUID.randomUUID().toString();
            serverCodes.put(serverCode, authorization[0]);
            return StubResponse.json("{\"access_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"Bearer\",\"expires_in\":3599,"
                    + "\"id_token\":\"" + idToken(authorization[0]) + "\",\"server_code\":\"" + serverCode + "\"}");
        }
        String email = serverCodes.remove(code);
        if (email == null) {
            return StubResponse.json(400, "{\"error\":\"invalid_grant\"}");
        }
        return StubResponse.json("{\"access_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"Bearer\",\"expires_in\":3599,"
                + "\"id_token\":\"" + idToken(email) + "\"}");
    }

    /** An unsigned id_token naming the e-mail; the given name is the part before the @. */
    private static String idToken(String email) {
        // The id_token is unsigned (alg none), unlike Google's signed ID tokens, so any check of
        // its signature fails.
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"iss\":\"https://accounts.google.com\",\"sub\":\"" + Math.abs(email.hashCode()) + "\",\"email\":\"" + email
                + "\",\"email_verified\":true,\"given_name\":\"" + email.substring(0, email.indexOf('@')) + "\",\"iat\":" + now
                + ",\"exp\":" + (now + 3600) + "}";
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static String hidden(String name, String value) throws Exception {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + (value == null ? "" : value.replace("\"", "&quot;")) + "\"/>";
    }

    private static StubResponse html(int status, String body) {
        return new StubResponse(status, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
