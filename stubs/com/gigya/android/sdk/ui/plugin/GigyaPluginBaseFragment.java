// Stand-in for the Gigya sign-in SDK's screen-set fragment (not served): each screen is a plain form (fields and
// buttons tagged with their names) that does the site's work on the in-memory accounts of the Gigya stand-in
// (login, registration, e-mail code, password reset and creation, social login through the app's provider
// wrapper, account linking) and reports the screen-set events to the callback.
package com.gigya.android.sdk.ui.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaPluginCallback;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.providers.external.IProviderWrapper;
import com.gigya.android.sdk.providers.external.IProviderWrapperCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds each screen as a native form with a fixed set of tagged fields per screen id and checks
 * it against the in-memory accounts of the Gigya class, where the real SDK renders the site's
 * screen-set markup in a WebView and sends logins and registrations to Gigya's servers. A submit
 * sends beforeValidation, then, if the form passes, afterValidation, beforeSubmit and submit. A
 * successful login goes through loggedIn, which sends onAfterSubmit and then onLogin. An
 * unverified or newly registered account first goes through the e-mail code screen, and a social
 * e-mail that a site account holds without that provider first goes through the link screen.
 */
public class GigyaPluginBaseFragment extends Fragment {
    private static final List<String> LOGIN_SCREENS = Arrays.asList("gigya-login-screen", "gigya-leo-std-login-v2",
            "gigya-leo-user-login-v2", "gigya-leo-user-unification-login-v2", "gigya-leo-social-unification-login-enjoy",
            "gigya-leo-social-unification-login-enilive");
    private static final String TOKEN_URL = "https://oauth2.googleapis.com/token";

    private Map<String, Object> params = new HashMap<>();
    private GigyaPluginCallback callback;
    private Gigya<GigyaAccount> gigya;
    private LinearLayout form;
    private String screen;
    /** The account a code or a link is asked for, and the social identity waiting to be linked to it. */
    private Gigya.SiteAccount pending;
    private String pendingProvider;

    @SuppressWarnings("unchecked")
    public static GigyaPluginBaseFragment newInstance(String screenSetId, Map params) {
        GigyaPluginBaseFragment fragment = new GigyaPluginBaseFragment();
        Bundle args = new Bundle();
        args.putString("screenSet", screenSetId);
        args.putSerializable("params", params == null ? new HashMap<>() : new HashMap<String, Object>(params));
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(GigyaPluginCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gigya = Gigya.getInstance(GigyaAccount.class);
        Serializable sent = requireArguments().getSerializable("params");
        if (sent != null) {
            params = (Map<String, Object>) sent;
        }
        form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        String start = (String) params.get("startScreen");
        showScreen(start != null ? start : "gigya-login-screen");
        return form;
    }

    private static GigyaPluginEvent event(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new GigyaPluginEvent(map);
    }

    private String contextValue(String key) {
        Object context = params.get("context");
        return context instanceof Map ? (String) ((Map<?, ?>) context).get(key) : null;
    }

    public void showScreen(String next) {
        if (callback != null) {
            callback.onBeforeScreenLoad(event("eventName", "beforeScreenLoad", "currentScreen", screen, "nextScreen", next));
        }
        screen = next;
        form.removeAllViews();
        TextView title = new TextView(requireContext());
        title.setText(next);
        form.addView(title);
        if (LOGIN_SCREENS.contains(next)) {
            field("email", contextValue("email"), false);
            field("password", null, true);
            button("submit", v -> submit());
            button("gigya-leo-reset-password-screen", v -> showScreen("gigya-leo-reset-password-screen"));
            button("gigya-leo-std-reg", v -> showScreen("gigya-leo-std-reg"));
            providers();
        } else if (next.equals("gigya-leo-social-login")) {
            providers();
        } else if (next.equals("gigya-leo-std-reg")) {
            field("email", contextValue("email"), false);
            field("password", null, true);
            field("firstName", contextValue("nome"), false);
            field("lastName", contextValue("cognome"), false);
            button("submit", v -> submit());
        } else if (next.equals("gigya-email-code-verification-screen")) {
            field("code", null, false);
            button("submit", v -> submit());
        } else if (next.equals("gigya-leo-create-pwd-otp-screen") || next.equals("gigya-leo-create-pwd-verify-otp")) {
            field("code", null, false);
            field("password", null, true);
            button("submit", v -> submit());
        } else if (next.equals("gigya-link-account-screen")) {
            field("email", pending.email, false);
            field("password", null, true);
            button("submit", v -> submit());
        } else {
            field("email", contextValue("email"), false);
            button("submit", v -> submit());
        }
        if (callback != null) {
            callback.onAfterScreenLoad(event("eventName", "afterScreenLoad", "currentScreen", screen));
        }
    }

    private void field(String name, String value, boolean password) {
        EditText edit = new EditText(requireContext());
        edit.setTag(name);
        edit.setHint(name);
        edit.setText(value);
        if (password) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        form.addView(edit);
    }

    private void button(String name, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setTag(name);
        button.setText(name);
        button.setOnClickListener(listener);
        form.addView(button);
    }

    /** The social buttons: the screen's enabled providers, or Google. */
    private void providers() {
        Object enabled = params.get("enabledProviders");
        String list = enabled == null || enabled.toString().isEmpty() ? "googleplus" : enabled.toString();
        for (String provider : list.split(",")) {
            button(provider, v -> socialLogin(provider));
        }
    }

    private String value(String name) {
        View view = form.findViewWithTag(name);
        return view instanceof EditText ? ((EditText) view).getText().toString().trim() : null;
    }

    private void error(int code, String message) {
        if (callback != null) {
            callback.onError(event("eventName", "error", "errorCode", code, "errorMessage", message,
                    "response", "{\"errorCode\":" + code + ",\"errorMessage\":\"" + message + "\"}"));
        }
    }

    @SuppressWarnings("unchecked")
    private void loggedIn(Gigya.SiteAccount account, String provider) {
        gigya.login(account, provider);
        callback.onAfterSubmit(event("eventName", "afterSubmit", "screen", screen));
        callback.onLogin(gigya.newAccount());
    }

    private void submit() {
        Map<String, Object> formData = new HashMap<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) {
                formData.put((String) form.getChildAt(i).getTag(), value((String) form.getChildAt(i).getTag()));
            }
        }
        callback.onBeforeValidation(event("eventName", "beforeValidation", "screen", screen, "formData", formData));
        // Any empty field fails with 400009 before a submit event is sent, whereas real
        // screen-sets take their required fields from the site's form configuration.
        for (Object entry : formData.values()) {
            if (entry == null || entry.toString().isEmpty()) {
                error(400009, "Validation error");
                return;
            }
        }
        callback.onAfterValidation(event("eventName", "afterValidation", "screen", screen, "formData", formData));
        callback.onBeforeSubmit(event("eventName", "beforeSubmit", "screen", screen, "formData", formData));
        callback.onSubmit(event("eventName", "submit", "screen", screen, "formData", formData));
        Gigya.SiteAccount account = Gigya.account(value("email"));
        if (LOGIN_SCREENS.contains(screen) || screen.equals("gigya-link-account-screen")) {
            if (account == null || account.password == null || !account.password.equals(value("password"))) {
                error(403042, "Invalid LoginID");
            } else if (!account.verified) {
                pending = account;
                Gigya.sendCode(account, "VERIFICATION_CODE");
                error(206002, "Account Pending Verification");
                showScreen("gigya-email-code-verification-screen");
            } else if (screen.equals("gigya-link-account-screen")) {
                account.providers.add(pendingProvider);
                loggedIn(account, pendingProvider);
            } else {
                loggedIn(account, "site");
            }
        } else if (screen.equals("gigya-leo-std-reg")) {
            if (account != null) {
                error(400003, "Unique identifier exists");
                return;
            }
            pending = Gigya.createAccount(value("email"));
            pending.password = value("password");
            pending.firstName = value("firstName");
            pending.lastName = value("lastName");
            Gigya.sendCode(pending, "VERIFICATION_CODE");
            callback.onAfterSubmit(event("eventName", "afterSubmit", "screen", screen));
            showScreen("gigya-email-code-verification-screen");
        } else if (screen.equals("gigya-email-code-verification-screen")) {
            Gigya.SiteAccount target = pending != null ? pending : Gigya.account(contextValue("email"));
            if (target == null || !Gigya.checkCode(target, value("code"))) {
                error(403050, "Invalid verification code");
                return;
            }
            target.verified = true;
            loggedIn(target, "site");
        } else if (screen.equals("gigya-leo-create-pwd-send-otp")) {
            pending = account != null ? account : Gigya.createAccount(value("email"));
            Gigya.sendCode(pending, "PASSWORD_CODE");
            callback.onAfterSubmit(event("eventName", "afterSubmit", "screen", screen));
            showScreen("gigya-leo-create-pwd-otp-screen");
        } else if (screen.equals("gigya-leo-create-pwd-otp-screen") || screen.equals("gigya-leo-create-pwd-verify-otp")) {
            Gigya.SiteAccount target = pending != null ? pending : Gigya.account(contextValue("email"));
            if (target == null || !Gigya.checkCode(target, value("code"))) {
                error(403050, "Invalid verification code");
                return;
            }
            target.password = value("password");
            target.verified = true;
            callback.onAfterSubmit(event("eventName", "afterSubmit", "screen", screen));
        } else {
            if (account == null) {
                error(403047, "Login ID does not exist");
                return;
            }
            // A password reset only queues an entry in Gigya.outbox here, where the real service
            // mails the user a reset link.
            Gigya.outbox.add(new String[]{account.email, "RESET_PASSWORD", "https://carsharing.example/reset-password?uid=" + account.uid});
            callback.onAfterSubmit(event("eventName", "afterSubmit", "screen", screen));
        }
    }

    /**
     * Signs in through the app's provider wrapper (named as the SDK looks it up: <package>.gigya.providers.
     * <Provider>ProviderWrapper), then exchanges its server code for the identity at the provider's token endpoint.
     */
    private void socialLogin(String provider) {
        String name = provider.equals("googleplus") ? "Google" : provider.substring(0, 1).toUpperCase() + provider.substring(1);
        IProviderWrapper wrapper;
        try {
            wrapper = (IProviderWrapper) Class.forName(requireContext().getPackageName() + ".gigya.providers." + name + "ProviderWrapper")
                    .getConstructor(android.content.Context.class).newInstance(requireActivity());
        } catch (ReflectiveOperationException e) {
            error(400122, "Provider not available: " + provider);
            return;
        }
        wrapper.login(requireActivity(), new HashMap<>(), new IProviderWrapperCallback() {
            @Override
            public void onLogin(Map<String, Object> loginParams) {
                Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    JSONObject claims = exchange((String) loginParams.get("code"));
                    main.post(() -> socialIdentity(provider, claims));
                }).start();
            }

            @Override
            public void onFailed(String error) {
                error(400120, error);
            }

            @Override
            public void onCanceled() {
                callback.onCanceled();
            }
        });
    }

    /**
     * The stub redeems the provider's server code at Google's token endpoint itself and reads the
     * e-mail from the ID token's payload, where the real SDK hands the provider's tokens to
     * Gigya's servers for the login. A non-200 answer or any exception yields null, which
     * socialIdentity reports as error 400120.
     */
    private static JSONObject exchange(String code) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TOKEN_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("grant_type=authorization_code&code=" + URLEncoder.encode(code, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String idToken = new JSONObject(body.toString("UTF-8")).getString("id_token");
            return new JSONObject(new String(android.util.Base64.decode(idToken.split("\\.")[1], android.util.Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** A known e-mail not yet linked to the provider asks for its password first; a new one gets an account. */
    private void socialIdentity(String provider, JSONObject claims) {
        String email = claims == null ? null : claims.optString("email", null);
        if (email == null) {
            error(400120, "Provider login failed");
            return;
        }
        Gigya.SiteAccount account = Gigya.account(email);
        if (account == null) {
            account = Gigya.createAccount(email);
            account.firstName = claims.optString("given_name", null);
            account.lastName = claims.optString("family_name", null);
            account.verified = true;
            account.providers.add(provider);
        } else if (!account.providers.contains(provider)) {
            pending = account;
            pendingProvider = provider;
            showScreen("gigya-link-account-screen");
            return;
        }
        callback.onBeforeSubmit(event("eventName", "beforeSubmit", "screen", screen));
        loggedIn(account, provider);
    }
}
