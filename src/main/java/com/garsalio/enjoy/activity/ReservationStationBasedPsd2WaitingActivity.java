/*
 * Drives the PSD2 payment step of a reservation by showing the page named by the reservation's
 * PSD2 token in a WebView. onCreate reads the reservation from the intent, shows a waiting message
 * and sets up the WebView, whose last step is the first refreshPsd2State; each
 * onReservationUpdated call runs that check again. psd2Url is the state shared by these paths:
 * non-null means a page was loaded and the code waits for sub-state 13, null means it waits for
 * sub-state 14. A session flag lets the token URL load directly only once; after that the
 * token-check service decides whether to reload it.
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

import app.support.BaseLogger;
import app.support.ErrorLogger;

public class ReservationStationBasedPsd2WaitingActivity extends ReservationPollingActivity {


    // PSD2
    @BindView(R.id.activity_psd2_webview)
    WebView mWebview;

    // PSD2 token
    String psd2Url ;

    private void startPsd2Flow(){
        setupWebView();
    }

    /**
     * Compares host, ignoring case, with the host of the configured base URL and then with the
     * host of psd2Url; a null host, or no match on either, returns false.
     */
    private boolean isKnownAuthHost(String host) {
        if (host == null)
            return false;
        String baseUrl = Macros.Configuration.baseUrl;
        if (baseUrl != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost()))
            return true;
        return psd2Url != null && host.equalsIgnoreCase(Uri.parse(psd2Url).getHost());
    }

    /**
     * With no page pending, only sub-state 14 with a non-empty token acts: the first time in the
     * session it loads the token as a URL, later it asks the check service instead. With a page
     * pending, sub-state 13 shows the payment message and clears psd2Url; any other sub-state
     * changes nothing.
     */
    private void refreshPsd2State(){
        if(psd2Url==null) {
            if (reservationData.getReservationSubStateId() == 14 && reservationData.getPsd2Token() != null && reservationData.getPsd2Token().length() > 0) {
                //Evito di ricaricare piu volte l'url (SOLO SE E' LA PRIMA VOLTA)
                if (!UserSessionManager.getSessionData().isPsd2UrlLoaded()) {
                    psd2Url = reservationData.getPsd2Token();
                    mWebview.loadUrl(psd2Url);
                    // The flag is kept in the session data, not in this activity, so a new
                    // instance of the screen goes to requestPsd2Token instead of loading the page
                    // again.
                    UserSessionManager.getSessionData().setPsd2UrlLoaded(true) ;
                } else {
                    //Url gia caricato: verifico lo stato del token psd2 tramite il servizio
                    requestPsd2Token();
                }

            }
        }
        else{
            if (reservationData.getReservationSubStateId() == 13){
                //PAGAMENTO IN CORSO
                showProgressMessage(getString(R.string.wait_payment_message),
                        "");
                // Back to null, so a later sub-state 14 runs the first branch again, where the
                // session flag sends it to the check service.
                psd2Url = null;
            }
        }
    }

    /**
     * Sends the check with an empty body. A non-empty token in the reply means payment is being
     * verified and psd2Url is cleared; an empty or missing one reloads the reservation's token
     * URL. A null reply or payload changes nothing.
     */
    private void requestPsd2Token() {
        CheckPsd2TokenServiceRequest request = new CheckPsd2TokenServiceRequest();
        request.setPayload(new CheckPsd2RequestBody());
        serviceRequester.executeCheckPsd2TokenRequest(request, new NetworkRequestListener<CheckPsd2TokenServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {

            }

            @Override
            public void onResponseSuccess(CheckPsd2TokenServiceResponse result) {
                if (result != null && result.getPayload() != null) {
                    if (result.getPayload().getPsd2Token() != null && result.getPayload().getPsd2Token().length() > 0) {
                        psd2Url = null ;
                        showProgressMessage(getString(R.string.payment_verifying),
                                "");
                    }
                    else {
                        // psd2Url is set even to an empty string, which loads nothing but leaves
                        // it non-null, so later updates wait for sub-state 13.
                        psd2Url = reservationData.getPsd2Token();
                        if(psd2Url!=null && psd2Url.length()>0)
                            mWebview.loadUrl(psd2Url);
                    }
                }
            }

            @Override
            public void onResponseError(String err, CheckPsd2TokenServiceResponse errorWrapper) {
                // Only these two codes clear psd2Url so the next update can check again; any other
                // error keeps the current state.
                if(err.equals("RES-PSD2-500") || err.equals("RES-PSD2-401")) {
                    psd2Url = null ;
                }
            }

            @Override
            public void onNetworkRequestFinished() {

            }
        });
    }

    private void setupWebView(){

        mWebview.clearCache(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation is loaded into this same WebView and true is returned, so
                // navigation stays inside it.
                String redirectUrl = request.getUrl().toString();
                if (redirectUrl != null)
                    mWebview.loadUrl(redirectUrl);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                BaseLogger.logEnjoy("FAILING URL:"+request.getUrl());
                BaseLogger.logEnjoy("PAGE ERROR: "+error.getErrorCode()+" : "+error.getDescription());
                // -2 is WebViewClient.ERROR_HOST_LOOKUP; only that code swaps in the bundled error
                // page, other errors are only logged.
                if(error.getErrorCode()==-2){
                    //Accedo alla pagina di errore nel caso in cui ricevo errore di rete
                    view.loadUrl("file:///android_asset/web/error_page.html");

                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //Il certificato non viene accettato: la richiesta viene annullata
                handler.cancel();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The configured credentials go only to the base or payment host; any other host
                // gets the default handling.
                if (isKnownAuthHost(host))
                    handler.proceed(Macros.Configuration.httpAuthUsername, Macros.Configuration.httpAuthPassword);
                else
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Below 100 the message shows the percentage, e.g. 40 gives "Progress: 40%";
                    // at 100 the loading view is hidden. Exceptions are logged, not thrown.
                    if(newProgress<100)
                        showProgressMessage(getString(R.string.wait_payment_message),
                                "Progress: "+newProgress+"%");
                    if(newProgress==100){
                        hideLoading();

                    }


                }catch (Exception e){
                    ErrorLogger.logException(e);
                }

            }
        });

        refreshPsd2State();

    }

    @Override
    public void onReservationUpdated() {
        refreshPsd2State();
    }


    @Override
    public void onReservationRequestError(String err, int statusCode) {
        super.onReservationRequestError(err, statusCode);
        if (err.equals("RES-RET-HST-404")) {
            closeActivity(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_psd2_waiting);
        ButterKnife.bind(this);

        // Setup and the first state check run only when the intent carries the reservation;
        // setContentView and bind must come first so mWebview is set.
        if (getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")) {
            reservationData = (ReservationHistoryData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
            showProgressMessage(getString(R.string.wait_payment_message),
                    "");
            startPsd2Flow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public void onResume() {
        super.onResume();
        setPollInterval(1000L);
    }

}
