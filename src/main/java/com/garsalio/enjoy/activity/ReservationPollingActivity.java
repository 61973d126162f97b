/*
 * Keeps a station-based reservation up to date by polling the station-based reservation history
 * while the activity is in the foreground. Each poll is a one-shot Timer task that sends a history
 * request. The request's listener re-arms the timer when the request finishes and the activity is
 * still resumed, so polls never overlap. Each successful answer replaces reservationData, tries to
 * resolve its parking POI layer from the session's active city list, and then either processes the
 * reservation or just refreshes the view. A second listener fetches the active cities when the
 * session has none and stores the visible ones for later lookups.
 */
package com.garsalio.enjoy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

import app.support.BaseLogger;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityResponseBody;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.utility.CommonUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ReservationPollingActivity extends LocationAwareActivity {
    /**
     * Set once in onCreate from the runtime type of the activity.
     */
    boolean isMapActivity = false;
    private boolean initialPoll = true;
    private boolean reloadPending = false;
    private boolean autoRetry = true;
    private boolean resumed;

    /**
     * Gates restartPollingIfEnabled, which onResume, setPollInterval and every finished request
     * call; false stops automatic polling after the current cycle.
     */
    protected boolean pollingEnabled = true;
    /**
     * Incremented once per finished history request, whether it succeeded or failed.
     */
    protected int pollCount = 0;
    protected ReservationHistoryData reservationData;
    /**
     * Resolved lazily by resolveParkingPoi; once found it is kept, and a later reservation does
     * not replace it.
     */
    protected SystemParkingPoiLayerData parkingPoiLayer;

    private long pollIntervalMs = 5000;
    private Timer pollTimer;
    /**
     * Counts consecutive failed responses; a success resets it to 0, so two errors followed by a
     * success report 1, 2 and then start again.
     */
    private int failureCount = 0;

    // Reacts to connectivity changes when the active network is no longer connected
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getBooleanExtra("noConnectivity", false);
            intent.getStringExtra("reason");
            intent.getBooleanExtra("isFailover", false);
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            NetworkInfo otherNetworkInfo = (NetworkInfo) intent.getParcelableExtra("otherNetwork");
            if (networkInfo.isConnected()) {
                return;
            }
            onConnectivityLost();
        }
    };

    public abstract void onReservationUpdated();

    public void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    /**	@param params:	Extra data passed along to the reservation processing, or null if there is none
     */
    public void handleReservationResult(Bundle params){
        // -1 matches neither result code below, so when there is no reservation only the finish
        // check in the else branch runs.
        int reservationResult = -1;
        if(reservationData != null){
            // Every reservation here goes through the station-based processing.
            reservationResult = processStationBasedReservation(reservationData, false, params);
        }
        else{
            if(!shouldStayOpen(true)){
                finish();
            }
        }
        // 10002 refreshes the view, 10001 may close the activity
        if(reservationResult == 10002){
            onReservationUpdated();
        }
        else if(reservationResult == 10001){
            if(!shouldStayOpen(true)){
                finish();
            }
        }
    }

    public void fetchActiveCities()
    {
        // The request carries the current locale code; ActiveCityListener stores the answer in the
        // session.
        RetrieveActiveCityRequestBody requestBody = new RetrieveActiveCityRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        RetrieveStationBasedActiveCityServiceRequest serviceRequest = new RetrieveStationBasedActiveCityServiceRequest();
        serviceRequest.setPayload(requestBody);
        // Asynchronous: the layer is not resolved in this call. A later resolveParkingPoi, such as
        // the one after the next successful poll, finds the stored list.
        serviceRequester.executeRetrieveStationBasedActiveCityRequest(serviceRequest, new ActiveCityListener());
    }

    public void requestReservationHistoryWithProgress(){
        executeStationBasedReservationHistoryRequest(new ReservationHistoryListener(true));
    }

    /**
     * Does nothing when the user is logged out or there is no reservation.
     */
    protected void resolveParkingPoi(){
        if(!UserSessionManager.getAppSession().isLoggedIn() || reservationData == null){
            return;
        }

        // A null or empty city list triggers a fetch instead of a lookup; if the fetch returns no
        // visible cities, the list stays empty and the next call fetches again.
        if(UserSessionManager.getSessionData().getActiveCityList() == null || UserSessionManager.getSessionData().getActiveCityList().size() == 0){
            fetchActiveCities();
        }
        else if(parkingPoiLayer == null && reservationData != null && reservationData.getPoiLayerId() != null){
            // The first city that knows the reservation's POI layer id wins; if none matches,
            // parkingPoiLayer stays null and a later call tries again.
            for(SystemActiveCityData activeCity : UserSessionManager.getSessionData().getActiveCityList()){
                parkingPoiLayer = activeCity.getEnjoyPoinyById(reservationData.getPoiLayerId());
                if(parkingPoiLayer != null){
                    break;
                }
            }
        }
    }

    public void onReservationRequestError(String errorMessage, int statusPollCount){
    }

    public void startPolling(){
        cancelPolling();

        // false makes the timer thread non-daemon; a cancelled Timer cannot be reused, so each
        // start builds a new one.
        pollTimer = new Timer("alertTimer", false);

        // A one-shot schedule: the next poll is armed by the listener when this request finishes.
        pollTimer.schedule(new PollTask(), pollIntervalMs);
        BaseLogger.logEnjoy( "Polling timer: " + pollIntervalMs);
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public void setPollInterval(long intervalMs){
        // Restarting right away makes the new interval count from now, but only while
        // pollingEnabled is set.
        this.pollIntervalMs = intervalMs;
        restartPollingIfEnabled();
    }

    public void restartPollingIfEnabled(){
        if(pollingEnabled){
            startPolling();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved reservation, newer than the launching intent's extra, wins on a recreation.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey("com.garsalio.enjoy.reservation_history_data")){
                reservationData = (ReservationHistoryData)savedInstanceState.getSerializable("com.garsalio.enjoy.reservation_history_data");
            }
        }

        if(savedInstanceState == null && getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")){
            reservationData = (ReservationHistoryData)getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        }

        // Resolving here uses the reservation restored or read from the intent just above.
        isMapActivity = (this instanceof MapActivity);

        resolveParkingPoi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pollTimer != null){
            pollTimer.cancel();
        }
        resumed = false;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if(intent.hasExtra("com.garsalio.enjoy.reservation_history_data")){
            // Replaces the reservation from the new intent, resolves its POI layer and refreshes
            // the view without a server request.
            reservationData = (ReservationHistoryData)intent.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
            resolveParkingPoi();
            onReservationUpdated();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the timer and clearing resumed also stops a request still in flight from
        // re-arming polling when it finishes.
        if(pollTimer != null){
            pollTimer.cancel();
        }
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts before resumed is set; the first poll fires only after pollIntervalMs.
        restartPollingIfEnabled();
        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null reservation is saved under the key too, so a recreated activity restores null
        // rather than the intent's extra.
        outState.putSerializable("com.garsalio.enjoy.reservation_history_data", reservationData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();}
    @Override
    public void onStop() {
        super.onStop();
    }

    private class PollTask extends TimerTask {
        public void run() {
            // Runs on the Timer's background thread.
            executeStationBasedReservationHistoryRequest(new ReservationHistoryListener(false));
        }

    }

    /** Should only be instantiated if/once UserSessionManager.getSessionData()
     * has a non-null return value to avoid an NPE. */
    class ReservationHistoryListener extends NetworkRequestListener {
        /**
         * True only for requestReservationHistoryWithProgress; timer polls pass false.
         */
        private final boolean showProgress;

        public ReservationHistoryListener(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        public void onNetworkRequestStarted() {
            if (showProgress) {
                showProgress();
            }
        }

        @Override
        public void onNetworkRequestFinished() {
            if (showProgress) {
                hideProgress();
            }
            // Re-arming happens on success and on error alike, as long as the activity is still
            // resumed.
            if(resumed){
                restartPollingIfEnabled();
            }
            pollCount++;
        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper wrapper) {
            // The wrapper must be a RetrieveStationBasedReservationHistoryServiceResponse; another
            // type fails the cast.
            handleHistoryError(errorMessage, (RetrieveStationBasedReservationHistoryServiceResponse) wrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper wrapper) {
            handleHistorySuccess((RetrieveStationBasedReservationHistoryServiceResponse) wrapper);
        }

        public void handleHistoryError(String errorMessage, RetrieveStationBasedReservationHistoryServiceResponse wrapper) {
            super.onResponseError(errorMessage, wrapper);

            // Every error is counted here, with no exception for any reservation state.
            failureCount++;
            onReservationRequestError(errorMessage, failureCount);
        }

        public void handleHistorySuccess(RetrieveStationBasedReservationHistoryServiceResponse wrapper) {
            failureCount = 0;
            RetrieveReservationHistoryResponseBody resBody = wrapper.getPayload();
            List<ReservationHistoryData> reservationData = resBody.getReservationHistoryData();
            // The local list shadows the field, so the field is written through the outer-class
            // reference; the selected reservation may be null.
            ReservationPollingActivity.this.reservationData = ReservationHistoryData.getCurrentReservationHistoryData(reservationData, UserSessionManager.getSessionData().getSystemSettings().EXIT_STATUS_TIMEOUT);
            if(ReservationPollingActivity.this.reservationData != null) {
                // Logs the state and substate ids of each reservation that was selected.
                BaseLogger.logToBugfender("SB RESERVATION", ReservationPollingActivity.this.reservationData.getReservationStateId() + " - " + ReservationPollingActivity.this.reservationData.getReservationSubStateId());
                ReservationPollingActivity.this.reservationData.setUserWarningResponses(resBody.getUserWarningResponses());
            }

            // Runs on every success; it returns early when the reservation is null.
            resolveParkingPoi();

            // When the activity is not resumed, the new data is only stored and neither callback
            // runs.
            if(resumed && autoRetry){
                // Try to handle the updated reservation
                handleReservationResult(null);
            }
            else if(resumed && !autoRetry){
                onReservationUpdated();
            }
        }
    }

    public class ActiveCityListener extends NetworkRequestListener
    {

        @Override
        public void onNetworkRequestStarted()
        {

        }

        @Override
        public void onNetworkRequestFinished()
        {

        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper wrapper)
        {
            // The wrapper must be a RetrieveStationBasedActiveCityServiceResponse; another type
            // fails the cast.
            handleActiveCityError(errorMessage, (RetrieveStationBasedActiveCityServiceResponse) wrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper wrapper)
        {
            handleActiveCitySuccess((RetrieveStationBasedActiveCityServiceResponse) wrapper);
        }

        public void handleActiveCityError(String errorMessage, RetrieveStationBasedActiveCityServiceResponse wrapper)
        {
            // On error, the session's city list is left as it was.
            super.onResponseError(errorMessage, wrapper);
        }

        public void handleActiveCitySuccess(RetrieveStationBasedActiveCityServiceResponse wrapper)
        {
            // Only active cities that are not hidden from customers are kept, and the session list
            // is replaced as a whole.
            List<SystemActiveCityData> activeCityList = new ArrayList<SystemActiveCityData>();
            RetrieveActiveCityResponseBody resBody = wrapper.getPayload();
            for(SystemActiveCityData systemActiveCity : resBody.getSystemActiveCityDataList())
            {
                if(systemActiveCity.isActive() && !systemActiveCity.getCustomerHidden())
                {
                    activeCityList.add(systemActiveCity);
                }
            }
            UserSessionManager.getSessionData().setActiveCityList(activeCityList);
        }
    }

}
