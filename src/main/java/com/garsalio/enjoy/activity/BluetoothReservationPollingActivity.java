/*
 * Keeps a reservation up to date by polling the reservation history while the activity is in the
 * foreground. Each poll is a one-shot Timer task that sends a history request. The request's
 * listener re-arms the timer only after that request finishes and only while the activity is
 * resumed, so polls never overlap and they stop after onPause or onDestroy. A successful answer
 * replaces reservationData and then either runs handleReservationResult, which may close the
 * activity, or just calls onReservationUpdated, depending on autoRetry. When Bluetooth is
 * connected and the reservation is in state 4, substate 10, success goes to
 * onBluetoothConnectedTimeout and errors are not counted.
 */
package com.garsalio.enjoy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

import app.support.BaseLogger;
import app.support.FormatUtils;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BluetoothReservationPollingActivity extends LocationAwareActivity {
    /**
     * Only read through isPollingEnabled; whether the timer is re-armed depends on pollOnRestart
     * instead.
     */
    private boolean pollingEnabled = true;
    private boolean timeoutEnabled = false;
    private boolean autoRetry = true;
    /**
     * True from the end of onResume until onPause or onDestroy; the listener reads it to decide
     * whether to re-arm the timer and whether to act on a fresh reservation.
     */
    private boolean resumed;

    /**
     * Gates restartPollingIfEnabled, which onResume, setPollInterval and every finished request
     * call; setting it to false stops automatic polling after the current cycle.
     */
    protected boolean pollOnRestart = true;
    protected ReservationHistoryData reservationData;
    /**
     * Incremented once per finished history request, whether it succeeded or failed and whether it
     * showed progress or not.
     */
    protected int finishedCount = 0;

    private long pollIntervalMs = 5000;
    private Timer pollTimer;
    /**
     * Counts consecutive failed responses; a success resets it to 0, so three errors followed by a
     * success report 1, 2, 3 and then start again.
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

    /**
     * A cancelled Timer cannot be scheduled again, so startPolling always builds a new one after
     * calling this.
     */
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
        if(reservationData != null && reservationData.isStationBased()){
            // Station-based reservations go through the station-based processing; every other
            // non-null reservation goes through processReservation.
            reservationResult = processStationBasedReservation(reservationData, false, params);
        }
        else if(reservationData != null){
            reservationResult = processReservation(reservationData, false, params);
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

    /**
     * Runs the same history request as a poll, but with the progress indicator shown and hidden
     * around it.
     */
    public void requestReservationHistoryWithProgress(){
		executeHistoryRequest(new BluetoothReservationHistoryListener(true));
    }

    /**
     * A station-based reservation is only in the station-based history, as ReservationPollingActivity
     * asks it; the others are in the free-floating one.
     */
    private void executeHistoryRequest(NetworkRequestListener listener) {
        if (reservationData != null && reservationData.isStationBased()) {
            executeStationBasedReservationHistoryRequest(listener);
        } else {
            executeReservationHistoryRequest(listener);
        }
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public boolean isTimeoutEnabled() {
        return timeoutEnabled;
    }

    /**
     * Elapsed milliseconds are reference date minus sub-state start; deltaTime is in seconds.
     * Example: deltaTime 60 and a reference 90 s after the start gives 90000 > 60000, so true. A
     * missing date or deltaTime <= 0 gives false.
     */
    public boolean hasUserActionExpired() {
        if(reservationData != null
                && reservationData.getReferenceDate() != null
                && reservationData.getStartDateSubState() != null) {

            int deltaTime = reservationData.getDeltaTimeUserActionState();
            if(deltaTime > 0) {
                // The int cast holds spans only up to Integer.MAX_VALUE milliseconds, about 24.8
                // days.
                int statusTimeInMillis = (int)(reservationData.getReferenceDate().getTime() - reservationData.getStartDateSubState().getTime());
                if(statusTimeInMillis > deltaTime * 1000){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as hasUserActionExpired with the limit brought forward by sec seconds. Example:
     * deltaTime 60, sec 10 and 55 s elapsed gives 55000 > 50000, so true, although the full limit
     * has not been passed yet.
     */
    public boolean isTimeoutExpiringIn(int sec) {
        BaseLogger.logEnjoy(String.format("Is timeout expiring in %s seconds?", String.valueOf(sec)));
        if(reservationData != null
                && reservationData.getReferenceDate() != null
                && reservationData.getStartDateSubState() != null) {

            int deltaTime = reservationData.getDeltaTimeUserActionState();
            if(deltaTime > 0) {

                BaseLogger.logEnjoy(String.format("Status start Time: %s", FormatUtils.formatDateTime(reservationData.getStartDateSubState())));
                BaseLogger.logEnjoy(String.format("Reference Time: %s", FormatUtils.formatDateTime(reservationData.getReferenceDate())));
                BaseLogger.logEnjoy(String.format("Delta status Time: %s sec", String.valueOf(deltaTime)));

                int statusTimeInMillis = (int)(reservationData.getReferenceDate().getTime() - reservationData.getStartDateSubState().getTime());
                BaseLogger.logEnjoy(String.format("Timeout difference: %s sec", String.valueOf(statusTimeInMillis / 1000)));

                int timePlus = sec * 1000;

                if(statusTimeInMillis > deltaTime * 1000 - timePlus){
                    return true;
                }
            }
        }
        return false;
    }

    public void onReservationRequestError(String errorMessage, int statusPollCount){
    }

    public void onBluetoothConnectedTimeout(){
    }

    public void startPolling(){
        cancelPolling();

        // false makes the timer thread non-daemon; each Timer runs its tasks on its own background
        // thread.
        pollTimer = new Timer("alertTimer", false);

        // A one-shot schedule: the next poll is armed by the listener when this request finishes,
        // not by the Timer.
        pollTimer.schedule(new BluetoothPollTask(), pollIntervalMs);
        BaseLogger.logEnjoy( "Polling timer: " + pollIntervalMs);
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }
    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }

    public void setTimeoutEnabled(boolean timeoutEnabled) {
        this.timeoutEnabled = timeoutEnabled;
    }

    public void setPollInterval(long intervalMs){
        // Restarting right away makes the new interval count from now, but only when pollOnRestart
        // is set.
        this.pollIntervalMs = intervalMs;
        restartPollingIfEnabled();
    }

    public void restartPollingIfEnabled(){
        if(pollOnRestart){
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

        // A recreated activity takes the saved reservation only; the intent extra is read only on
        // a fresh start.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey("com.garsalio.enjoy.reservation_history_data")){
                reservationData = (ReservationHistoryData)savedInstanceState.getSerializable("com.garsalio.enjoy.reservation_history_data");
            }
        }

        if(savedInstanceState == null && getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")){
            reservationData = (ReservationHistoryData)getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        }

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
            // Replaces the reservation from the new intent and refreshes the view without a server
            // request.
            reservationData = (ReservationHistoryData)intent.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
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
        // A null reservation is saved under the key as well, so on restore containsKey is true and
        // reservationData stays null.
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

    private class BluetoothPollTask extends TimerTask {
        public void run() {
			// Runs on the Timer's background thread and picks the history type from the current
			// reservation.
			executeHistoryRequest(new BluetoothReservationHistoryListener(false));
        }
    }

    /** Should only be instantiated if/once UserSessionManager.getSessionData()
     * has a non-null return value to avoid an NPE. */
    class BluetoothReservationHistoryListener extends NetworkRequestListener {
        /**
         * True only for requestReservationHistoryWithProgress; timer polls pass false.
         */
        private final boolean showProgress;

        public BluetoothReservationHistoryListener(boolean showProgress) {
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
            finishedCount++;
        }

        @Override
        public void onResponseError(String errorMessage, ResponseBodyWrapper wrapper) {
            handleHistoryError(errorMessage, wrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper wrapper) {
            handleHistorySuccess(wrapper);
        }

        /** The answer of either history (free-floating or station-based): the same body. */
        public void handleHistoryError(String errorMessage, ResponseBodyWrapper wrapper) {
            super.onResponseError(errorMessage, wrapper);
            // In the Bluetooth-connected state 4, substate 10 case the error is not counted and
            // onReservationRequestError is not called.
            if(BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED
                    && reservationData != null
                    && reservationData.getReservationStateId() == 4
                    && reservationData.getReservationSubStateId() == 10) {
                return;
            }
            failureCount++;
            onReservationRequestError(errorMessage, failureCount);
        }

        public void handleHistorySuccess(ResponseBodyWrapper wrapper) {
            failureCount = 0;
            // The payload must be a RetrieveReservationHistoryResponseBody for both history types.
            RetrieveReservationHistoryResponseBody resBody = (RetrieveReservationHistoryResponseBody) wrapper.getPayload();
            List<ReservationHistoryData> reservationData = resBody.getReservationHistoryData();
            // The local list shadows the field, so the field is written through the outer-class
            // reference. The selected current reservation may be null, which the checks below
            // allow.
            BluetoothReservationPollingActivity.this.reservationData = ReservationHistoryData.getCurrentReservationHistoryData(reservationData,
                    UserSessionManager.getSessionData().getSystemSettings().EXIT_STATUS_TIMEOUT);

            // The Bluetooth-connected state 4, substate 10 case returns before the warnings are
            // copied and before the result handling below.
            if(BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED
                    && BluetoothReservationPollingActivity.this.reservationData != null
                    && BluetoothReservationPollingActivity.this.reservationData.getReservationStateId() == 4
                    && BluetoothReservationPollingActivity.this.reservationData.getReservationSubStateId() == 10) {

                onBluetoothConnectedTimeout();
                return;
            }

            if(BluetoothReservationPollingActivity.this.reservationData != null) {
                BluetoothReservationPollingActivity.this.reservationData.setUserWarningResponses(resBody.getUserWarningResponses());
            }

            // When the activity is not resumed, the new data is only stored; neither callback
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
}
