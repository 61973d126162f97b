package com.garsalio.enjoy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationResponse;
import com.google.gson.Gson;

import it.dg.faro2.Enums.FaroEnvironment;
import it.jaldenor.faro.FaroHelper;

import app.support.BaseLogger;

/**
 * Base of the web page screens: loads the page of the webcontent_url extra in a web view with the
 * JavaScript bridge the subclass sets in jsInterface ("Android" to the page). A page that hands
 * back a value (the recaptcha page its token) closes the screen with it as the result, together
 * with the e-mail the screen was opened for. A page that asks for the document step starts the
 * document SDK with the session it describes (ConfigurationFaroListener).
 */
public abstract class WebContentCommonActivity extends BaseEnjoyActivity {

    @BindView(R.id.activity_web_content_web_webview)
    WebView mWebview;

    @BindView(R.id.activity_web_content_web_webview_temp)
    WebView mWebViewTemp;

    /**
     * The page's bridge; subclasses set it before initView runs.
     */
    protected ConfigurationLoader jsInterface;

    /**
     * The document SDK a page started; faroSessionClosed tells whether its session has ended.
     */
    FaroHelper faroManager;
    boolean faroSessionClosed = true;
    /**
     * The SDK's log entries name this device.
     */
    final String faroLogChannel = UserSessionManager.getAppSession().getDeviceId();
    final String faroLogReference = Build.MODEL;
    /**
     * What the SDK could not do is shown to the user.
     */
    final FaroResultHandler faroResultHandler = this::showError;

    interface FaroResultHandler {
        void onFaroError(String message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);
        setupCloseToolbar();
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initView() {
        if (jsInterface == null) {
            jsInterface = new ConfigurationLoader();
        }
        mWebview.setVisibility(View.VISIBLE);
        mWebViewTemp.setVisibility(View.GONE);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.addJavascriptInterface(jsInterface, "Android");
        String url = getIntent().getStringExtra("com.garsalio.enjoy.webcontent_url");
        if (url != null) {
            mWebview.loadUrl(url);
        }
    }

    public abstract void onWebViewPaused();

    public abstract void onWebViewDestroyed();

    @Override
    public void onPause() {
        super.onPause();
        onWebViewPaused();
    }

    @Override
    protected void onDestroy() {
        onWebViewDestroyed();
        super.onDestroy();
    }

    /**
     * What the page calls.
     */
    public class ConfigurationLoader {
        public final WebContentCommonActivity activity = WebContentCommonActivity.this;

        @JavascriptInterface
        public void logEventWithName(final String eventName) {
            BaseLogger.logEnjoy("WebContentCommonActivity - logEventWithName - " + eventName);
        }

        /**
         * The recaptcha page's token: the screen closes with it and the e-mail it was opened for.
         */
        @JavascriptInterface
        public void onRecaptchaToken(final String token) {
            runOnUiThread(() -> {
                Intent result = new Intent();
                result.putExtra("com.garsalio.enjoy.RECAPTCHA_TOKEN", token);
                result.putExtra("com.garsalio.enjoy.EMAIL", getIntent().getStringExtra("com.garsalio.enjoy.EMAIL"));
                setResult(RESULT_OK, result);
                finish();
            });
        }

        /**
         * The page's document step: the SDK is configured for the session the page gives (its
         * configuration, as the licence service answers it), then the capture starts.
         */
        @JavascriptInterface
        public void startFaroSdk(final String sdkConfiguration) {
            runOnUiThread(() -> {
                Gson gson = new Gson();
                GetSdkConfigurationResponse response = gson.fromJson(sdkConfiguration, GetSdkConfigurationResponse.class);
                String personId = "";
                if (UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getPersonId() != null) {
                    personId = UserSessionManager.getSessionData().getUserData().getPersonId().toString();
                }
                faroManager = new FaroHelper.Builder()
                        .setEnvironment(FaroEnvironment.PRODUCTION)
                        .setTenantId("YOUR_FARO_TENANT_ID")
                        .setSecret("YOUR_FARO_SECRET")
                        .setPersonId(personId)
                        .setUuid(response.getUuid())
                        .build();
                faroManager.requestConfiguration(WebContentCommonActivity.this, new ConfigurationFaroListener(this, response,
                        UserSessionManager.getSessionData().getUsername(), personId, gson));
            });
        }

        /**
         * An entry of the SDK's log, on its channel.
         */
        public void sendFaroLog(String channel, String entry) {
            BaseLogger.logToBugfender(channel, entry);
        }
    }
}
