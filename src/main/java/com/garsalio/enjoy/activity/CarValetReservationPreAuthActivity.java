/*
 * Shows a payment pre-authorization page in a WebView and, while the screen is in the foreground,
 * polls the valet reservation history every pollIntervalMs to learn how that pre-authorization
 * ended. onCreate reads the reservation and page address from the intent, the WebView setup loads
 * the page once, and onResume/onPause start and cancel the Timer. Each poll sends a READ request
 * whose listener looks up the reservation by reservationId in the returned history. A CONFIRMED
 * status opens the confirmation screen and a DRAFT_PREAUTH_KO status opens the failure screen;
 * both stop polling. The WebView client and the listener share the reservation, reservationId and
 * preAuthUrl fields.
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
import com.garsalio.enjoy.service.message.CarValetReservationsServiceRequest;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceResponse;
import com.garsalio.enjoy.service.reservation.model.CarValetReservationsRequestBody;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.utility.Macros;

import app.support.BaseLogger;
import app.support.ErrorLogger;

import java.util.Timer;
import java.util.TimerTask;

public class CarValetReservationPreAuthActivity extends BaseEnjoyActivity 
{

    @BindView(R.id.activity_psd2_webview) WebView mWebview;

    private Timer pollingTimer;
    /**
     * Used both as the delay before the first poll and as the period between polls, so the first
     * check comes 5 s after polling starts.
     */
    private long pollIntervalMs = 5000;
    private ValetReservationData reservation;
    private Long reservationId;
    private String preAuthUrl;
    /**
     * Stays null until the page is first loaded; once it is set, loadUrlIfNeeded does nothing, so
     * the page is loaded at most once.
     */
    String loadedUrl;

    private void initWebView() {

        setupWebView();
    }

    private void loadUrlIfNeeded(){

        // Loads only when nothing has been loaded yet and the intent supplied a non-empty address;
        // otherwise the WebView stays blank.
        if ( ( loadedUrl == null) &&
                ( preAuthUrl!=null ) &&
                ( preAuthUrl.length() > 0 )) {

            loadedUrl = preAuthUrl;

            mWebview.loadUrl(loadedUrl);
        }
    }

    /**
     * Timer runs this task on its own background thread, not the UI thread, so each poll request
     * is started from that thread.
     */
    private class PollingTask extends TimerTask
    {
        @Override
        public void run()
        {
            pollReservationHistory();
        }
    }

    private void pollReservationHistory(){

        CarValetReservationsServiceRequest request = new CarValetReservationsServiceRequest();

        CarValetReservationsRequestBody requestBody = new CarValetReservationsRequestBody();

        // The request carries no reservation id; the whole history is read and the matching entry
        // is picked out in handleSuccess.
        requestBody.setOperation("READ");

        request.setPayload(requestBody);

        // A new listener is created for every poll, so the responses share only the activity
        // fields.
        serviceRequester.executeCarValetReservationHistoryRequest(request, new ReservationHistoryListener());

    }

    class ReservationHistoryListener extends NetworkRequestListener
    {
        @Override
        public void onNetworkRequestStarted() {

        }

        @Override
        public void onNetworkRequestFinished() {

        }

        public void handleSuccess(CarValetReservationsServiceResponse serviceResponse)
        {
            // A null response or payload is ignored and polling simply goes on.
            if ( serviceResponse != null  &&
                    serviceResponse.getPayload() != null ) {

                // If reservationId is null or no entry matches, reservation keeps its earlier
                // value, which at first is the object from the intent, so the status checks below
                // still test that object.
                if( reservationId != null && serviceResponse.getPayload().getValetReservationHistory() != null ) {

                    for (ValetReservationData listReservation : serviceResponse.getPayload().getValetReservationHistory()) {
                        if (listReservation.getReservationId() != null &&
                                listReservation.getReservationId().equals(reservationId)) {
                            reservation = listReservation;
                            break;
                        }
                    }
                }

                // Only these two statuses end the wait; any other status leaves the timer running
                // for the next poll.
                if ( reservation != null && "CONFIRMED".equals( reservation.getReservationStatus() ) ) {

                    openReservationConfirmed( null );

                    stopPolling();
                }
                else if ( reservation != null && "DRAFT_PREAUTH_KO".equals( reservation.getReservationStatus() ) ) {

                    // The failed reservation is handed on under the same key this activity reads
                    // its own input from.
                    Bundle newResBundle = new Bundle(1);

                    newResBundle.putSerializable( "com.garsalio.enjoy.CAR_VALET_RESERVATION", reservation );

                    goToPreAuthFailed( newResBundle );

                    stopPolling();
                }
            }
        }

        /**
         * An error response does not stop polling; the base error handling and the error message
         * run, and the next tick polls again.
         */
        public void handleError(String operation, CarValetReservationsServiceResponse serviceResponse )
        {
            super.onResponseError( operation, serviceResponse );

            showErrorForCode( operation );
        }


        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {

            // The cast assumes the requester always passes a CarValetReservationsServiceResponse
            // for this request; any other type throws ClassCastException here.
            handleSuccess( (CarValetReservationsServiceResponse) responseBody );

        }

        @Override
        public void onResponseError(String requestId, ResponseBodyWrapper errorResponseBody) {

            handleError( requestId, (CarValetReservationsServiceResponse) errorResponseBody );

        }
    }

    private void setupWebView() {

        // Passing true also clears the cache files on disk, and LOAD_DEFAULT below uses the normal
        // cache rules, so each page visit starts from fresh content.
        mWebview.clearCache( true );

        mWebview.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );

        mWebview.getSettings().setJavaScriptEnabled( true );

        // Scripts on the page may open windows without a user gesture.
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );


        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished( view, url );

            }

            // An HTTP auth challenge is answered with the configured credentials only when it comes
            // from the host of preAuthUrl; any other challenge is cancelled.
            @Override
            public void onReceivedHttpAuthRequest(WebView view,HttpAuthHandler handler, String host, String realm) {
                String preAuthHost = ( preAuthUrl != null ) ? Uri.parse( preAuthUrl ).getHost() : null;
                if ( preAuthHost != null && preAuthHost.equalsIgnoreCase( host ) ) {
                    handler.proceed( Macros.Configuration.httpAuthUsername, Macros.Configuration.httpAuthPassword );
                } else {
                    handler.cancel();
                }

            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base WebViewClient cancels the load on an SSL error, so pages with
                // certificate problems are not shown.
                super.onReceivedSslError( view, handler, error );
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning true below stops the WebView from loading the address; returning false
                // lets it load normally.
                String requestedUrl = request.getUrl().toString();

                BaseLogger.logEnjoy("shouldOverrideUrlLoading: " + requestedUrl );

                // Pages of the own site are not loaded inside the WebView
                if(( requestedUrl.startsWith( "https://carsharing.example" )) ||
                        ( requestedUrl.startsWith( "https://carsharing.example" ))	){

                    BaseLogger.logEnjoy("shouldOverrideUrlLoading: not loaded" );

                    boolean retValue = true;

                    return retValue;

                }

                BaseLogger.logEnjoy("shouldOverrideUrlLoading: loaded" );

                return false;

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError( view, request, error );
                BaseLogger.logEnjoy("FAILING URL:" + request.getUrl() );
                BaseLogger.logEnjoy("PAGE ERROR: " + error.getErrorCode() + " : " + error.getDescription());
                // Only a failed host name lookup swaps in the bundled error page; every other
                // error is just logged and the WebView shows whatever it has.
                if ( error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    view.loadUrl("file:///android_asset/web/error_page.html");
                }
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                try {

                    // Called many times during a load; the progress message is shown again on each
                    // call below 100 and hidden once the load reports 100.
                    if (newProgress < 100 ){

                        showProgressMessage( getString( R.string.carvalet_wait_payment_message), "" );

                    }

                    if (newProgress == 100) {

                        hideProgress();
                    }
                }
                catch( Exception exception )
                {
                    // Exceptions from the progress dialog are logged and swallowed so that a
                    // WebView callback cannot crash the screen.
                    ErrorLogger.logException(exception);
                }
            }
        });

        // Runs only after both clients are attached, so the first load already goes through the
        // auth, override and error handling above.
        loadUrlIfNeeded();

    }

    public void startPolling() {

        // A cancelled Timer cannot be reused, so any running timer is cancelled and a new one is
        // made; this keeps at most one timer polling at a time.
        stopPolling();

        // Created as a non-daemon thread; it keeps running until cancel is called in stopPolling,
        // onPause or onDestroy.
        pollingTimer = new Timer("alertTimer", false);

        pollingTimer.schedule(new PollingTask(), pollIntervalMs, pollIntervalMs);

        BaseLogger.logEnjoy("Polling timer: " + pollIntervalMs);
    }

    public void stopPolling() {

        // The field is not cleared after cancel, so later calls cancel the same timer again, which
        // Timer allows.
        if (pollingTimer != null) {

            pollingTimer.cancel();

            BaseLogger.logEnjoy("Polling canceled");

        }
    }

    public void resumePolling() {

        startPolling();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 	{
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_psd2_waiting );

        ButterKnife.bind(this);

        // Without this extra, none of the setup below runs: no page is loaded and reservationId
        // stays null. Polling still starts in onResume, but no history entry can be matched.
        if ( getIntent().hasExtra( "com.garsalio.enjoy.CAR_VALET_RESERVATION" )) {

            reservation = (ValetReservationData) getIntent().getSerializableExtra( "com.garsalio.enjoy.CAR_VALET_RESERVATION" );

            if (reservation!=null) {

                reservationId = reservation.getReservationId();
                BaseLogger.logEnjoy("Current reservation: " + reservationId);
            }

            // Read only inside this branch, so the address is ignored when the reservation extra
            // is missing.
            preAuthUrl = getIntent().getStringExtra( "com.garsalio.enjoy.CAR_VALET_RESERVATION_PREAUTH_URL" );

            // Shown before the WebView starts loading; the progress callback hides it once the
            // page reports 100.
            showProgressMessage( getString( R.string.carvalet_wait_payment_message ), "" );

            initWebView();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy( )
    {
        super.onDestroy( );

        if ( pollingTimer != null ) {

            pollingTimer.cancel();
        }

    }

    @Override
    public void onPause( )
    {
        super.onPause( );

        // Polling runs only while the screen is in the foreground; onResume starts a new timer.
        if ( pollingTimer != null ) {

            pollingTimer.cancel();
        }

    }

    @Override
    public void onResume( )
    {
        super.onResume( );

        // onResume also runs after onCreate, so this is where polling first starts.
        resumePolling();
    }
}
