/*
 * Shows a payment page in a WebView while a reservation goes through a PSD2 step, driven by
 * reservation updates. onCreate reads the reservation from the intent, configures the WebView and
 * runs the first flow check, and each onReservationUpdated call runs that check again. psd2Url is
 * the shared state: null means no page is active, and a value is the token that was loaded as the
 * page URL. On sub-state 14 with a token, a session flag decides between loading the page and
 * asking the service about the token. Sub-state 13 while a page is active shows a wait message and
 * clears psd2Url.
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
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.CheckPsd2TokenServiceRequest;
import com.garsalio.enjoy.service.message.CheckPsd2TokenServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.user.model.CheckPsd2RequestBody;
import com.garsalio.enjoy.utility.Macros;

import app.support.ErrorLogger;
import app.support.BaseLogger;

/**
 * reservationData, serviceRequester, showProgressMessage, hideLoading and setPollInterval are
 * inherited, not declared here.
 */
public class ReservationPsd2WaitingActivity extends BluetoothReservationPollingActivity {

    /**
     * Stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.activity_psd2_webview)
    WebView mWebview;
    /**
     * Gates updatePsd2Flow and also decides which host may receive HTTP auth credentials.
     */
    String psd2Url;

    @Override
    public void onReservationUpdated() {
        updatePsd2Flow();
    }

    /**
     * Example: sub-state 14, a non-empty token and the flag unset make psd2Url the token, load it
     * and set the flag; later updates then do nothing until the sub-state is 13. With psd2Url
     * null, any other sub-state or an empty token leaves everything unchanged.
     */
    private void updatePsd2Flow () {
        if (psd2Url == null) {
            if (reservationData.getReservationSubStateId() == 14) {
                if (reservationData.getPsd2Token() != null && reservationData.getPsd2Token().length()>0) {
                    // The PSD2 page is opened only once per session; afterwards the token is checked remotely
                    if (!UserSessionManager.getSessionData().isPsd2PageShown()) {
                        psd2Url = reservationData.getPsd2Token();
                        mWebview.loadUrl(psd2Url);
                        UserSessionManager.getSessionData().setPsd2PageShown(true);
                    } else {
                        requestPsd2Token();
                    }
                }
            }
        } else {
            // Clearing psd2Url here lets a later update with sub-state 14 start the flow again.
            if (reservationData.getReservationSubStateId() == 13) {
                showProgressMessage(getString(R.string.wait_payment_message), "");
                psd2Url = null;
            }
        }
    }

    /**
     * Sends an empty CheckPsd2RequestBody; what happens next depends only on the token in the
     * reply.
     */
    private void requestPsd2Token() {
        CheckPsd2TokenServiceRequest psd2WaitingServiceRequest = new CheckPsd2TokenServiceRequest();
        CheckPsd2RequestBody payload = new CheckPsd2RequestBody();
        psd2WaitingServiceRequest.setPayload(payload);

        serviceRequester.executeCheckPsd2TokenRequest(psd2WaitingServiceRequest, new NetworkRequestListener<CheckPsd2TokenServiceResponse>() {

            @Override
            public void onNetworkRequestStarted() {

            }

            @Override
            public void onNetworkRequestFinished() {
            }


            @Override
            public void onResponseSuccess(CheckPsd2TokenServiceResponse checkPsdWaitingServiceResponse) {
                // A null response or payload changes nothing. A non-empty token in the reply
                // clears psd2Url and shows the verifying message. Otherwise psd2Url takes the
                // reservation's token and the page is loaded again when that token is non-empty.
                if (checkPsdWaitingServiceResponse != null && checkPsdWaitingServiceResponse.getPayload() != null) {
                    if (checkPsdWaitingServiceResponse.getPayload().getPsd2Token() != null && checkPsdWaitingServiceResponse.getPayload().getPsd2Token().length()>0) {
                        psd2Url = null;
                        showProgressMessage(getString(R.string.payment_verifying), "");
                    } else {
                        psd2Url = reservationData.getPsd2Token();
                        if (psd2Url != null && psd2Url.length()>0)
                            mWebview.loadUrl(psd2Url);
                    }
                }
            }

            @Override
            public void onResponseError(String code, CheckPsd2TokenServiceResponse checkPsdWaitingServiceResponse) {
                super.onResponseError(code, checkPsdWaitingServiceResponse);

                // Only these two codes reset psd2Url, so the next update can retry through the
                // sub-state 14 branch; other codes leave it as it is.
                if (code.equals("RES-PSD2-500") || code.equals("RES-PSD2-401")) {
                    psd2Url = null;
                }
            }
        });
    }


    /**
     * Both clients are installed before updatePsd2Flow runs, so the first page load already gets
     * the auth, error and progress handling.
     */
    private void setupWebView() {
        mWebview.clearCache(true);

        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedHttpAuthRequest(final WebView view,
                                                    final HttpAuthHandler handler, String host, String realm) {
                // Credentials go only to the host of the current psd2Url, compared
                // case-insensitively; with no active page, or for any other host, the challenge is
                // cancelled.
                String psd2Host = psd2Url != null ? Uri.parse(psd2Url).getHost() : null;
                if (psd2Host != null && psd2Host.equalsIgnoreCase(host)) {
                    handler.proceed(Macros.Configuration.httpAuthUsername,
                            Macros.Configuration.httpAuthPassword);
                } else {
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors are not accepted; the load is cancelled
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded into mWebview itself, and returning true marks the
                // request as handled.
                String url = request.getUrl().toString();
                mWebview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                BaseLogger.log ("FAILING URL:" + request.getUrl());
                BaseLogger.log ("PAGE ERROR: " + error.getErrorCode() + " : " + error.getDescription());

                // Only a failed host lookup swaps in the bundled error page; other errors are only
                // logged.
                if (error.getErrorCode() == ERROR_HOST_LOOKUP)
                    view.loadUrl ("file:///android_asset/web/error_page.html");
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged (WebView view, int progress) {
                // Below 100 the wait message is shown and at 100 the loading view is hidden;
                // exceptions from these calls are logged and not thrown out of the callback.
                try {
                    if (progress < 100) {
                        showProgressMessage(getString(R.string.wait_payment_message), "");
                    }
                    if (progress == 100) {
                        hideLoading ();
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });

        updatePsd2Flow();
    }
    private void setupAndLoad() {
        setupWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psd2_waiting);
        ButterKnife.bind(this);

        // Without this extra the WebView is never configured and no first flow check runs.
        if (getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")) {
            reservationData = (ReservationHistoryData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");

            showProgressMessage(getString(R.string.wait_payment_message), "");

            setupAndLoad();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the poll interval to 1000 on every resume, after the base resume has run.
        setPollInterval (1000);
    }
}
