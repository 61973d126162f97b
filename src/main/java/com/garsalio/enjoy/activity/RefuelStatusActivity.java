/*
 * Base for screens that follow a refuel and poll its status. The refuel info comes from saved
 * state or the intent. Polling is a chain of one-shot timer tasks: onResume schedules a request
 * 5000 ms ahead, and each finished request schedules the next while the screen is resumed and a
 * refuel is still known. onPause and onDestroy cancel the pending task. Responses update
 * refuelInfo in place; subclasses redraw in refreshRefuelState and may react to failures by
 * overriding onPollFailed.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse;

import app.support.BaseLogger;

import java.util.Timer;
import java.util.TimerTask;

public abstract class RefuelStatusActivity extends BaseEnjoyActivity {

    /**
     * Set to null when the server answers "COM-CRS-RES-404". No further poll is then scheduled,
     * and PollTask would skip the request anyway.
     */
    protected RefuelInfo refuelInfo;
    protected boolean pollingEnabled = true;

    private Timer pollTimer;
    /**
     * Counts consecutive errors. It is reset on success and passed to onPollFailed.
     */
    private int failedPollCount = 0;
    /**
     * Blocks rescheduling in onNetworkRequestFinished, so a response that arrives after onPause
     * does not restart polling.
     */
    private boolean resumed;

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public abstract void refreshRefuelState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is read first and, when present, takes precedence over the intent extra.
        if (savedInstanceState != null && savedInstanceState.containsKey("com.garsalio.enjoy.REFUEL_INFO")) {
            refuelInfo = (RefuelInfo) savedInstanceState.getSerializable("com.garsalio.enjoy.REFUEL_INFO");
        } else if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
        }
        // Always read from the intent, even after recreation; defaults to true.
        pollingEnabled = getIntent().getBooleanExtra("com.garsalio.enjoy.POLLING_ENABLED", true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollTimer != null)
            pollTimer.cancel();
        resumed = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
            // Only an intent carrying the extra replaces the refuel. The running timer chain keeps
            // going with the new value.
            refuelInfo = (RefuelInfo) intent.getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            BaseLogger.logEnjoy("onNewIntent: " + refuelInfo.getPumpId());
            refreshRefuelState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pollTimer != null)
            pollTimer.cancel();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        startPollingIfEnabled();
        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved here so that onCreate prefers it over the intent extra after recreation.
        outState.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Empty hook called on every error other than the 404 code. After three failed polls in a row
     * it receives 3.
     */
    public void onPollFailed(int failureCount) {

    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so each call cancels the old timer and
     * builds a new non-daemon one. That timer runs a single PollTask after 5000 ms.
     */
    public void startAlertTimer() {

        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer("alertTimer", false);
        pollTimer.schedule(new PollTask(), 5000L);
    }

    public void startPollingIfEnabled() {
        if (pollingEnabled)
            startAlertTimer();
    }

    private class PollTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread. With no refuel no request is made, so
            // onNetworkRequestFinished never fires and the chain stops.
            if (refuelInfo != null)
                requestRefuellingStatus(refuelInfo.getReservationID(), new RefuelStatusListener(false));
        }
    }

    class RefuelStatusListener extends NetworkRequestListener {
        /**
         * Polls pass false, so background requests show no progress UI.
         */
        private final boolean showProgress;


        public RefuelStatusListener(boolean showProgress) {
            this.showProgress = showProgress;
        }

        public void handleError(String s, CurrentRefuellingStatusServiceResponse response) {
            super.onResponseError(s, response);
            // Every error counts, including the 404 case.
            failedPollCount++;

            // The 404 code clears the refuel before refreshRefuelState, so that method must cope
            // with a null refuelInfo.
            if (s.equals("COM-CRS-RES-404")) {
                refuelInfo = null;
                refreshRefuelState();
            } else {
                onPollFailed(failedPollCount);
            }
        }

        public void handleSuccess(CurrentRefuellingStatusServiceResponse response) {
            failedPollCount = 0;
            // Copies the payload into the shared object rather than replacing it, so subclasses
            // read the new values through refuelInfo.
            refuelInfo.setRefuelStatus(response.getPayload().getStatus());
            refuelInfo.setAnomalyFuelQuantity(response.getPayload().getAnomalyFuelQuantity());
            refuelInfo.setAnomalyPresent(response.getPayload().getAnomalyPresent());
            refuelInfo.setRewardAmount(response.getPayload().getAmount());
            refuelInfo.setPumpId(response.getPayload().getPumpId());
            refuelInfo.setRefuelType(response.getPayload().getRefuelType());
            refuelInfo.setHv(response.getPayload().isHv());

            // Only 10002 and 10001 cause an action; any other result leaves the screen as it is
            // until the next poll.
            int checkResult = checkRefuelStatus(refuelInfo, false);
            if (checkResult == 10002) {
                refreshRefuelState();
            } else if (checkResult == 10001) {
                BaseLogger.logEnjoy("CHECK ACTIVE RESERVATION");
                navigateToMain(true, false, false, -1);
            }
        }

        @Override
        public void onNetworkRequestStarted() {
            if (showProgress)
                showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            if (showProgress)
                hideProgress();
            // Runs after both success and error, which keeps the poll chain going. It stops once
            // paused or once refuelInfo is cleared.
            if (resumed && refuelInfo != null)
                startPollingIfEnabled();
        }

        @Override
        public void onResponseError(String s, ResponseBodyWrapper responseBodyWrapper) {
            handleError(s, (CurrentRefuellingStatusServiceResponse) responseBodyWrapper);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBodyWrapper) {
            handleSuccess((CurrentRefuellingStatusServiceResponse) responseBodyWrapper);
        }
    }

}
