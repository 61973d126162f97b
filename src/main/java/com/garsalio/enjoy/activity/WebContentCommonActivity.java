package com.garsalio.enjoy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.AuthenticationServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationServiceResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationResponse;
import com.google.gson.Gson;

import it.dg.faro2.Enums.FaroEnvironment;
import it.jaldenor.faro.FaroHelper;

import app.support.AppUtils;
import app.support.BaseLogger;

/**
 * Base of the web page screens: loads the page of the webcontent_url extra in a web view, with the
 * JavaScript bridge the subclass sets in jsInterface ("Android" to the page) when the page is one of
 * the app's own (the portal's, the web site's). A page that hands
 * back a value (the recaptcha page its token) closes the screen with it as the result, together
 * with the e-mail the screen was opened for. A page that asks for the document step starts the
 * document SDK with the session it describes (ConfigurationFaroListener). Opened for the identity
 * provider's login (IDP_FLOW), the screen logs the customer in with the parameters the provider's
 * page comes back with (onIdpParameters).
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
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // the provider's page comes back with the session's parameters after '#'
                String parameters = request.getUrl().getEncodedFragment();
                if (getIntent().getBooleanExtra("IDP_FLOW", false) && parameters != null && parameters.contains("refresh_token=")) {
                    onIdpParameters(parameters);
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("com.garsalio.enjoy.webcontent_url");
        if (url != null) {
            // the bridge is for the app's own pages (the portal, the web site); others load without it
            if (url.startsWith("https://portal.example/") || url.startsWith(AppUtils.buildSiteUrl("/"))) {
                mWebview.addJavascriptInterface(jsInterface, "Android");
            }
            mWebview.loadUrl(url);
        }
    }

    /**
     * The identity provider's parameters ("k1=v1&k2=v2", with its refresh_token) become the
     * session's IDP token, which RequestProxy sends as the end-user token and renews; the login then
     * goes on as the e-mail login's does.
     */
    void onIdpParameters(String parameters) {
        UserSessionManager.getSessionData().setIdpToken(parameters);
        UserSessionManager.getSessionData().setIdpUser(true);
        AuthenticationRequestBody body = new AuthenticationRequestBody();
        body.setOperatorID(1);
        body.setEndUserToken(parameters);
        AuthenticationServiceRequest request = new AuthenticationServiceRequest();
        request.setPayload(body);
        serviceRequester.executeUserAuthenticationRequest(request, new NetworkRequestListener<AuthenticationServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(AuthenticationServiceResponse response) {
                UserSessionManager.getSessionData().setUserTicket(response.getPayload().getTicketID());
                UserSessionManager.getSessionData().setUserData(response.getPayload().getUserData());
                UserSessionManager.getSessionData().setUsername(response.getPayload().getUserData().getUserSecurityData().getMail());
                if (!isOnboardingStepDone(1)) {
                    startOnboardingStep(1);
                }
                if (canShowMap()) {
                    processSuspendedResponses(response.getPayload().getSuspendedResponseList(), null);
                } else {
                    showOnboarding(true);
                }
            }

            @Override
            public void onResponseError(String errorCode, AuthenticationServiceResponse response) {
                super.onResponseError(errorCode, response);
                showError(errorCode);
            }
        }, false);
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
