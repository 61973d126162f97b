/*
 * Runs a Google OAuth authorization-code sign-in with PKCE inside a WebView and returns a code to
 * the caller. onCreate calls setupWebView, which loads the URL from buildAuthUrl and intercepts
 * navigation to the redirect URI. handleRedirect pulls out the code parameter, and
 * exchangeCodeForToken posts it with the stored verifier on a background thread, returning the
 * response's server_code as the GOOGLE_AUTH_CODE extra. The missing-code and exchange-error paths
 * still finish with RESULT_OK, but with an empty GOOGLE_AUTH_CODE.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.utility.CommonUtility;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import app.support.CryptoUtils;
import app.support.GoogleAuthConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class GoogleSignInActivity extends BaseEnjoyActivity {

    @BindView(R.id.activity_web_content_web_webview)
    WebView mWebView;

    @BindView(R.id.activity_web_content_web_webview_temp)
    WebView mWebViewTemp;

    private static final String CLIENT_ID = GoogleAuthConfig.GOOGLE_CLIENT_ID;
    private static final String AUDIENCE = GoogleAuthConfig.GOOGLE_AUDIENCE;
    private static final String REDIRECT_URI = GoogleAuthConfig.GOOGLE_REDIRECT_URI;

    /**
     * Set by buildAuthUrl and read by the token exchange. The exchange must send the verifier
     * whose hash went into the loaded URL, so buildAuthUrl must not run again between loading the
     * page and exchanging the code.
     */
    private String codeVerifier;

    // Builds the authorization URL using a PKCE code challenge
    private String buildAuthUrl() {
        // Each call makes a fresh verifier. Its SHA-256 in Base64 becomes code_challenge, and the
        // URL declares the method as S256.
        this.codeVerifier = CryptoUtils.randomBase64(32);

        String codeChallenge;
        try {
            codeChallenge = CryptoUtils.sha256Base64(this.codeVerifier);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If SHA-256 is unavailable, the URL is still built, with an empty code_challenge.
            codeChallenge = "";
        }

        return "https://accounts.google.com/o/oauth2/v2/auth?client_id=" + CLIENT_ID + "&redirect_uri=" + REDIRECT_URI + "&response_type=code&scope=profile email&code_challenge=" + codeChallenge + "&code_challenge_method=S256&include_granted_scopes=true&audience=" + AUDIENCE;
    }

    private void exchangeCodeForToken(final String authCode) {
        (new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                String tokenUrl = "https://oauth2.googleapis.com/token";
                // The form body repeats client_id and redirect_uri from the authorization URL and
                // adds the verifier, which the token endpoint checks against the earlier
                // challenge.
                String postData = "code=" + authCode +
                        "&client_id=" + CLIENT_ID +
                        "&redirect_uri=" + REDIRECT_URI +
                        "&code_verifier=" + codeVerifier +
                        "&grant_type=authorization_code";

                URL url = new URL(tokenUrl);
                connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    os.write(postData.getBytes());
                }

                // getInputStream throws IOException for HTTP error statuses, so a rejected
                // exchange goes to the catch block without its body being read here.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                JSONObject jsonResponse = new JSONObject(response.toString());
                // getString throws JSONException when server_code is absent, which goes to the
                // same handler as a network failure.
                String serverAuthCode = jsonResponse.getString("server_code");

                LogInstrumentation.d("GoogleSignInActivity", "Server Auth Code received");

                Intent result = new Intent();
                result.putExtra("GOOGLE_AUTH_CODE", serverAuthCode);
                this.setResult(RESULT_OK, result);
                this.finish();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Posts TokenErrorRunnable to the UI thread, which finishes with RESULT_OK and an
                // empty GOOGLE_AUTH_CODE.
                runOnUiThread(new TokenErrorRunnable(this));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        })).start();
    }

    private void handleRedirect(final String url) {
        Uri uri = Uri.parse(url);
        // A redirect without a code query parameter finishes at once with an empty code, and no
        // exchange is started.
        String code = uri.getQueryParameter("code");

        if (code != null) {
            this.exchangeCodeForToken(code);
        } else {
            LogInstrumentation.e("GoogleSignInActivity", "Authorization code not found in redirect URL");
            Intent result = new Intent();
            result.putExtra("GOOGLE_AUTH_CODE", "");
            this.setResult(RESULT_OK, result);
            this.finish();
        }
    }

    private void setupWebView() {
        mWebView.setVisibility(View.VISIBLE);
        mWebViewTemp.setVisibility(View.GONE);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.clearCache(true);
        // Clearing the cache and turning it off together make each load of the sign-in page come
        // from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUserAgentString("Chrome/93.0.4577.82 Mobile");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning true stops the WebView from loading the redirect URI itself, so only
                // the app handles it; every other URL loads normally in the WebView.
                if (url.startsWith(REDIRECT_URI)) {
                    handleRedirect(url);
                    return true;
                }
                return false;
            }
        });

        String authUrl = this.buildAuthUrl();
        mWebView.loadUrl(authUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);

        CommonUtility.clearCookies(this);
        setupCloseToolbar();
        setToolbarTitle(this.getString(R.string.ce_login));
        setupWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close
        if (item.getItemId() == R.id.menu_web_content_close) {

            // Closing abandons sign-in. The app session is logged out, updateSession is given null
            // and the activity finishes without setting a result, so the caller gets the default
            // RESULT_CANCELED.
            UserSessionManager.getAppSession().dispatch("EXECUTE_LOGOUT");
            updateSession(null);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
