/*
 * Shows a payment pre-authorization page in a WebView and polls the subscription service every
 * five seconds until the tracked subscription reaches ACTIVE or DRAFT_PREADD_KO. onCreate reads
 * the subscription, URL, retry flag and banner from the Intent and loads the page once. onResume
 * starts a fresh Timer whose PollTask sends a READ request, and onPause and onDestroy cancel it.
 * StatusResponseListener finds the stored subscription id in the returned list, then stops polling
 * and navigates according to the status and the manual-retry flag.
 */
package com.garsalio.enjoy.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.SubscriptionServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionServiceResponse;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionRequestBody;
import com.garsalio.enjoy.utility.Macros;

import app.support.BaseLogger;
import app.support.ErrorLogger;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that shows the payment pre-authorization page and polls the subscription status until it is settled.
 *
 */
public class SubscriptionPreAuthActivity extends BaseEnjoyActivity {
    @BindView(R.id.activity_psd2_webview)
    WebView mWebview;

    /**
     * Recreated by every startPolling call, because a cancelled java.util.Timer cannot schedule
     * new tasks; cancelling leaves this reference set.
     */
    private Timer pollTimer;
    /**
     * Serves as both the initial delay and the period, so the first status request goes out 5000
     * ms after polling starts, not at once.
     */
    private long pollIntervalMs = 5000;
    /**
     * Stays null when the Intent's subscription is null, and then responses never replace the
     * stored subscription.
     */
    private Integer subscriptionId;
    /**
     * Starts as the Intent's copy and is replaced by the matching entry of each poll response; its
     * status drives navigation and it is what the result bundles carry.
     */
    private SubscriptionData subscription;
    /**
     * Only forwarded to the payment error screen after a failed pre-auth without manual retry.
     */
    private String[] banner;

    private String preAuthUrl;
    /**
     * Non-null once the page has been loaded, which stops loadPreAuthUrl from loading it again.
     */
    String loadedUrl;

    /**
     * Picks the destination after a final status: false leads to the summary or payment error
     * screens, true to completeManualRetry or the subscription app section.
     */
    private boolean manualRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psd2_waiting);

        ButterKnife.bind(this);

        // Without this extra nothing else is read and the WebView is never configured, yet
        // onResume still starts polling.
        if (getIntent().hasExtra("com.garsalio.enjoy.SUBSCRIPTION_DATA")) {
            subscription = (SubscriptionData) getIntent().getSerializableExtra("com.garsalio.enjoy.SUBSCRIPTION_DATA");
            if (subscription != null) {
                subscriptionId = subscription.getSubscriptionId();
                BaseLogger.logEnjoy("Current reservation: " + subscriptionId);
            }

            preAuthUrl = getIntent().getStringExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_PREAUTH_URL");
            manualRetry = getIntent().getBooleanExtra("com.garsalio.enjoy.SUBSCRIPTION_MANUAL_RETRY", false);

            // Shown before loading begins; the WebChromeClient hides it at 100 percent progress
            // and shows it again while a load is under way.
            showProgressMessage(getString(R.string.carvalet_wait_payment_message), "");
            initWebView();

            banner = getIntent().getStringArrayExtra("com.garsalio.enjoy.SUBSCRIPTION_BANNER");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollTimer != null) pollTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the activity is paused; onResume restarts it with a new Timer and a
        // full initial delay.
        if (pollTimer != null) pollTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        restartPolling();
    }

    /**
     * Runs on the Timer's own background thread, not the main thread.
     */
    private class PollTask extends TimerTask {
        @Override
        public void run() {
            requestSubscriptionStatus();
        }
    }

    private void requestSubscriptionStatus() {
        SubscriptionServiceRequest request = new SubscriptionServiceRequest();
        SubscriptionRequestBody requestPayload = new SubscriptionRequestBody();
        // The payload carries only the READ operation; handleResponse picks the wanted
        // subscription out of the returned list by id.
        requestPayload.setOperation("READ");
        request.setPayload(requestPayload);

        serviceRequester.executeSubscriptionRequest(request, new StatusResponseListener());
    }

    class StatusResponseListener extends NetworkRequestListener {
        /**
         * Empty overrides mean the base class callbacks are not run for these background polls.
         */
        @Override
        public void onNetworkRequestStarted() {

        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            handleResponse((SubscriptionServiceResponse) response);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper response) {
            handleError(errorCode, (SubscriptionServiceResponse) response);
        }

        @Override
        public void onNetworkRequestFinished() {

        }

        public void handleResponse(SubscriptionServiceResponse response) {
            // A missing body or payload is ignored and the next tick asks again.
            if (response == null || response.getPayload() == null) return;

            // If the list is null or has no matching id, the previously stored subscription is
            // kept and its status is checked again.
            if (SubscriptionPreAuthActivity.this.subscriptionId != null && response.getPayload().getSubscriptionList() != null) {
                for (SubscriptionData subscription : response.getPayload().getSubscriptionList()) {
                    if (subscription.getSubscriptionId() != null && subscription.getSubscriptionId().equals(SubscriptionPreAuthActivity.this.subscriptionId)) {
                        SubscriptionPreAuthActivity.this.subscription = subscription;
                        break;
                    }
                }
            }

            // Any status other than the two handled below falls through, so polling simply
            // continues.
            if (SubscriptionPreAuthActivity.this.subscription == null || SubscriptionPreAuthActivity.this.subscription.getStatus() == null) return;

            if (SubscriptionPreAuthActivity.this.subscription.getStatus().equals("ACTIVE")) {
                // payment pre-auth successful, forward to subscription details
                SubscriptionPreAuthActivity.this.stopPolling();

                if (!SubscriptionPreAuthActivity.this.manualRetry) {
                    Bundle bundle = new Bundle(1);
                    // The unqualified name resolves to the outer field, just updated from the
                    // response, since the loop variable is out of scope here.
                    bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", subscription);

                    SubscriptionPreAuthActivity.this.openSubscriptionSummary(bundle);
                }
                else {
                    SubscriptionPreAuthActivity.this.completeManualRetry();
                }
            }
            else if (SubscriptionPreAuthActivity.this.subscription.getStatus().equals("DRAFT_PREADD_KO")) {
                // payment pre-auth failed, back to payment error page
                SubscriptionPreAuthActivity.this.stopPolling();

                if (!SubscriptionPreAuthActivity.this.manualRetry) {
                    Bundle bundle = new Bundle(2);
                    // A fixed error code string goes under the manual-retry key, together with the
                    // subscription and banner.
                    bundle.putString("com.garsalio.enjoy.SUBSCRIPTION_MANUAL_RETRY", "SPS-REQ-402");
                    bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", subscription);
                    bundle.putStringArray("com.garsalio.enjoy.SUBSCRIPTION_BANNER", banner);

                    SubscriptionPreAuthActivity.this.openSubscriptionPaymentError(bundle);
                }
                else {
                    // On manual retry the same code is sent to the app's subscription section
                    // instead of the payment error screen.
                    Bundle bundle = new Bundle(2);
                    bundle.putString("com.garsalio.enjoy.SUBSCRIPTION_MANUAL_RETRY", "SPS-REQ-402");
                    bundle.putString("com.garsalio.enjoy.APP_SECTION", "SUBSCRIPTION");

                    SubscriptionPreAuthActivity.this.openAppSection(bundle);
                }
            }
        }

        /**
         * Polling is not stopped here, so after the message is shown the next tick requests the
         * status again.
         */
        public void handleError(String errorCode, SubscriptionServiceResponse response) {
            super.onResponseError(errorCode, response);
            SubscriptionPreAuthActivity.this.showErrorForCode(errorCode);
        }
    }

    private void configureWebView() {
        // Cached resources are dropped first, so the page is not served from an earlier visit's
        // disk cache.
        mWebview.clearCache(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // Returning true keeps the WebView from loading the URL itself; false lets it
                // navigate in place.
                boolean override = true;
                BaseLogger.logEnjoy("shouldOverrideUrlLoading: " + url);

                // URLs with the app's own prefix are only logged and never loaded; every other URL
                // loads inside the WebView.
                if (url.startsWith("https://carsharing.example") || url.startsWith("https://carsharing.example")) {
                    // this is our application
                    override = true;
                    BaseLogger.logEnjoy("shouldOverrideUrlLoading: not loaded");
                } else {
                    // load it into the webView
                    override = false;
                    BaseLogger.logEnjoy("shouldOverrideUrlLoading: loaded");
                }
                return override;
            }

            // With no proceed path, a page with any certificate error is never displayed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the request is cancelled
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                BaseLogger.logEnjoy("FAILING URL:" + request.getUrl());

                BaseLogger.logEnjoy("PAGE ERROR: " + error.getErrorCode() + " : " + error.getDescription());
                // Only a failed host lookup swaps in the bundled error page; other errors are just
                // logged.
                if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    // open the local error page
                    view.loadUrl("file:///android_asset/web/error_page.html");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The configured credentials go only to the host of preAuthUrl, compared
                // case-insensitively; other hosts get the default WebViewClient handling.
                if (isPreAuthHost(host)) {
                    handler.proceed(Macros.Configuration.httpAuthUsername, Macros.Configuration.httpAuthPassword);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Exceptions from the progress UI are logged instead of leaving the WebView
                // callback.
                try {
                    if (progress < 100) {
                        // still loading something
                        SubscriptionPreAuthActivity.this.showProgressMessage(getString(R.string.carvalet_wait_payment_message), "");
                    }

                    if (progress == 100) {
                        // completed!
                        SubscriptionPreAuthActivity.this.hideLoading();
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });

        // load the pre-auth url
        loadPreAuthUrl();
    }

    private void initWebView() {
        configureWebView();
    }

    private boolean isPreAuthHost(String host) {
        // A null host or missing pre-auth URL yields false, so no credentials are supplied.
        if (host == null || preAuthUrl == null) return false;
        String preAuthHost = Uri.parse(preAuthUrl).getHost();
        return preAuthHost != null && preAuthHost.equalsIgnoreCase(host);
    }


    private void loadPreAuthUrl() {
        // A null or empty URL loads nothing, leaving the WebView blank while polling still runs.
        if (loadedUrl == null && preAuthUrl != null && preAuthUrl.length() > 0) {
            // not loaded yet
            loadedUrl = preAuthUrl;
            mWebview.loadUrl(loadedUrl);
        }
    }

    public void startPolling() {
        // Cancels any running timer first, so this class never keeps two poll schedules alive.
        stopPolling();

        pollTimer = new Timer("alertTimer", false);
        pollTimer.schedule(new PollTask(), pollIntervalMs, pollIntervalMs);
        BaseLogger.logEnjoy("Polling timer: " + pollIntervalMs);
    }

    /**
     * Delegates to startPolling, which already cancels the previous timer.
     */
    public void restartPolling() {
        startPolling();
    }

    public void stopPolling() {
        // A second call cancels the same Timer again, which Timer permits.
        if (pollTimer != null) {
            pollTimer.cancel();
            BaseLogger.logEnjoy("Polling canceled");
        }
    }
}
