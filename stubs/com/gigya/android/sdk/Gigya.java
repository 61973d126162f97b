// Stand-in for the Gigya sign-in SDK (not served): the site's accounts, the signed-in session and the mails the
// site sends (verification and password codes, reset links) kept in memory; screen-sets are the stand-in's plain
// form fragment (GigyaPluginBaseFragment); the account and JWT calls answer for the signed-in account. From the
// stand-ins' data (stubs/server-data.json) come the id_token lifetime (signInTokenSeconds) and the accounts
// customers of the group's other platforms made on the site (platformCustomers).
package com.gigya.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.account.models.Profile;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.ui.plugin.GigyaPluginBaseFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers come from static maps and fields in this process, with no network traffic, and the
 * session lives only in the instance fields, so it is gone when the process ends, whereas the SDK
 * talks to Gigya's servers and keeps its session on the device.
 */
public class Gigya<A extends GigyaAccount> {
    private static final String SITE_SECRET = UUID.randomUUID().toString();
    /** Seconds an id_token from accounts.getJWT stays valid. */
    private static long jwtLifetime;

    private static Application application;
    private static Gigya<?> instance;

    /** The site's accounts by lower-case e-mail. */
    private static final Map<String, SiteAccount> accounts = new HashMap<>();
    /** Mails the site sent: address, kind, content (code or link). */
    public static final List<String[]> outbox = new ArrayList<>();

    private final Class<A> accountClass;
    private SiteAccount session;
    private String sessionProvider;

    static {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data",
                    "stubs/server-data.json"))), StandardCharsets.UTF_8));
            jwtLifetime = data.getLong("signInTokenSeconds");
            JSONArray others = data.getJSONArray("platformCustomers");
            for (int i = 0; i < others.length(); i++) {
                SiteAccount account = createAccount(others.getJSONObject(i).getString("email"));
                account.password = others.getJSONObject(i).getString("password");
                account.firstName = others.getJSONObject(i).getString("firstName");
                account.lastName = others.getJSONObject(i).getString("lastName");
                account.verified = true;
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("sign-in service data", e);
        }
    }

    private Gigya(Class<A> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null) {
            instance = new Gigya<V>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    /** A site account: password login, verified e-mail, the social identities linked to it. */
    public static final class SiteAccount {
        public final String uid = UUID.randomUUID().toString().replace("-", "");
        public final String email;
        public String password;
        public String firstName;
        public String lastName;
        public boolean verified;
        public final Set<String> providers = new HashSet<>();
        String pendingCode;

        SiteAccount(String email) {
            this.email = email.trim().toLowerCase();
        }
    }

    public static synchronized SiteAccount account(String email) {
        return email == null ? null : accounts.get(email.trim().toLowerCase());
    }

    public static synchronized SiteAccount createAccount(String email) {
        SiteAccount account = new SiteAccount(email);
        accounts.put(account.email, account);
        return account;
    }

    /** Mails a six-digit code to the account and keeps it for the next check. */
    public static synchronized String sendCode(SiteAccount account, String kind) {
        account.pendingCode = String.format("%06d", (account.uid.hashCode() & 0x7fffffff) % 1000000);
        outbox.add(new String[]{account.email, kind, account.pendingCode});
        return account.pendingCode;
    }

    public static synchronized boolean checkCode(SiteAccount account, String code) {
        boolean ok = account.pendingCode != null && account.pendingCode.equals(code);
        if (ok) {
            account.pendingCode = null;
        }
        return ok;
    }

    /** Signs the account in; the provider is "site" for a password login. */
    public void login(SiteAccount account, String provider) {
        session = account;
        sessionProvider = provider;
    }

    public boolean isLoggedIn() {
        return session != null;
    }

    public void logout() {
        session = null;
        sessionProvider = null;
    }

    public GigyaPluginBaseFragment getScreenSetFragment(Activity activity, String screenSetId, boolean fullScreen,
                                                        Map params, GigyaPluginCallback<A> callback) {
        GigyaPluginBaseFragment fragment = GigyaPluginBaseFragment.newInstance(screenSetId, params);
        fragment.setCallback(callback);
        return fragment;
    }

    public A newAccount() {
        A account;
        try {
            account = accountClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        account.setUID(session.uid);
        account.setSignatureTimestamp(timestamp);
        account.setUIDSignature(signature(session.uid, timestamp));
        Profile profile = new Profile();
        profile.setEmail(session.email);
        profile.setFirstName(session.firstName);
        profile.setLastName(session.lastName);
        account.setProfile(profile);
        return account;
    }

    /**
     * invalidateCache is ignored and the account is rebuilt from the in-memory session on every
     * call, whereas the SDK uses the flag to choose between its cached account and a fresh fetch
     * from the server.
     */
    public void getAccount(boolean invalidateCache, GigyaCallback<A> callback) {
        if (session == null) {
            callback.onError(GigyaError.notLoggedIn());
            return;
        }
        callback.onSuccess(newAccount());
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errorCode", 0);
        answer.put("statusCode", 200);
        // Only three API names are handled here and any other gets error 400096 without a request
        // being made, whereas the SDK forwards any API name to the server and passes back the
        // server's answer.
        switch (api) {
            case "accounts.notifyLogin": {
                SiteAccount account = null;
                for (SiteAccount a : accounts.values()) {
                    if (a.uid.equals(params.get("siteUID"))) {
                        account = a;
                    }
                }
                if (account == null || !signature(account.uid, String.valueOf(params.get("UIDTimestamp"))).equals(params.get("UIDSig"))) {
                    callback.onError(new GigyaError(400006, "Invalid parameter value"));
                    return;
                }
                login(account, sessionProvider != null && session == account ? sessionProvider : "site");
                answer.put("UID", account.uid);
                break;
            }
            case "accounts.getAccountInfo": {
                if (session == null) {
                    callback.onError(GigyaError.notLoggedIn());
                    return;
                }
                Map<String, Object> profile = new HashMap<>();
                profile.put("email", session.email);
                profile.put("firstName", session.firstName);
                profile.put("lastName", session.lastName);
                answer.put("UID", session.uid);
                answer.put("profile", profile);
                answer.put("loginProvider", sessionProvider);
                answer.put("isVerified", session.verified);
                break;
            }
            case "accounts.getJWT":
                if (session == null) {
                    callback.onError(GigyaError.notLoggedIn());
                    return;
                }
                answer.put("id_token", jwt(session, sessionProvider));
                break;
            default:
                callback.onError(new GigyaError(400096, "Not supported: " + api));
                return;
        }
        callback.onSuccess(new GigyaApiResponse(answer));
    }

    /** An unsigned JWT whose claims name the account (the backend reads the mail from it). */
    private static String jwt(SiteAccount account, String provider) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", account.uid)
                    .put("email", account.email)
                    .put("given_name", account.firstName)
                    .put("family_name", account.lastName)
                    .put("provider", "site".equals(provider) ? null : provider)
                    .put("iat", now)
                    .put("exp", now + jwtLifetime);
            // The token's header says alg none and its signature part is empty, whereas the SDK's
            // accounts.getJWT returns an id_token signed with the site's key.
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String signature(String uid, String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((timestamp + "_" + uid + "_" + SITE_SECRET).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
