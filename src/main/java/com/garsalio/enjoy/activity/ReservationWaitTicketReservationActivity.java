/*
 * Waits for the tickets of an ended reservation to be ready, then opens the map with flags that
 * describe the outcome. onCreate reads the reservation history data from the intent and asks for
 * the tickets once, after 5 seconds, through the shared handler. Each request sends the
 * reservation ID and locale code through serviceRequester with a RetrieveTicketsListener. That
 * listener either goes to the map, or on error code RES-RES-TIK-402 posts another try 10 seconds
 * later, counted by retryCount. onDestroy clears every pending post, so no request starts after
 * the screen is gone.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationRequestBody;
import com.garsalio.enjoy.utility.CommonUtility;

public class ReservationWaitTicketReservationActivity
        extends LocationAwareActivity
        implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class. Each time
     * tickets are scheduled, its visibility follows the HEATMAPFILTRI system setting.
     */
    @BindView(R.id.activity_reservation_end_reservation_subtitle)
    TextView mEndReservationSubtitle;

    /**
     * Set only from the intent extra. It supplies the reservation ID for every request and is
     * passed on unchanged in the success bundle.
     */
    private ReservationHistoryData reservationHistoryData;

    /**
     * Counts retries after the first request. Because the check is retryCount < 3, at most four
     * requests are made: the first one plus three retries.
     */
    private int retryCount = 0;

    /**
     * A single handler holds every delayed post, the first request and any retries, so onDestroy
     * can cancel all of them with one call.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_wait_ticket);
        ButterKnife.bind(this);
        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_help);

        // Without the reservation extra there is no ID to ask for, so the activity closes at once
        // and schedules nothing.
        if (getIntent().hasExtra("com.garsalio.enjoy.reservation_history_data")) {
            reservationHistoryData = (ReservationHistoryData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
            scheduleTicketRetrieval();
        } else {
            finish();
        }

    }

    private void scheduleTicketRetrieval() {
        retryCount = 0;
        if (!UserSessionManager.getSessionData().getSystemSettings().HEATMAPFILTRI){
            mEndReservationSubtitle.setVisibility(View.GONE);
        }else{
            mEndReservationSubtitle.setVisibility(View.VISIBLE);
        }
        Handler handler = mHandler;
        // The first request waits 5000 ms. Later tries are posted from handleError, not from here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retrieveTickets(String.valueOf(reservationHistoryData.getReservationID()));
            }
        }, 5000);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every callback and message posted to mHandler, so a pending first
        // request or retry never runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Called from the delayed runnables, never directly from onCreate. The outcome arrives later
     * through the listener callbacks, not as a return value.
     */
    public void retrieveTickets(String reservationId) {
        RetrieveTicketsReservationRequestBody requestBody = new RetrieveTicketsReservationRequestBody();
        requestBody.setReservationID(reservationId);
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        RetrieveTicketsReservationServiceRequest serviceRequest = new RetrieveTicketsReservationServiceRequest();
        serviceRequest.setPayload(requestBody);
        // serviceRequester is inherited from the base activity. A new listener is made for each
        // request, while the retry count lives on the activity and is shared across requests.
        serviceRequester.executeRetrieveTicketsReservationRequest(serviceRequest, new RetrieveTicketsListener());
    }

    class RetrieveTicketsListener extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onResponseError(String errorWsCode, ResponseBodyWrapper responseBody) {
            // The cast assumes the service always replies to this request with a
            // RetrieveTicketsReservationServiceResponse.
            handleError(errorWsCode, (RetrieveTicketsReservationServiceResponse) responseBody);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            handleSuccess((RetrieveTicketsReservationServiceResponse) responseBody);
        }

        /**
         * On success the reservation data goes to the map, together with flags to show the
         * receipt, mark the end of the rental and reload the map.
         */
        public void handleSuccess(RetrieveTicketsReservationServiceResponse responseBody) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.garsalio.enjoy.reservation_history_data", reservationHistoryData);
            bundle.putBoolean("com.garsalio.enjoy.SHOW_RESERVATION_RECEIPT", true);
            bundle.putBoolean("com.garsalio.enjoy.RESERVATION_END_RENTAL", true);
            bundle.putBoolean("com.garsalio.enjoy.reload_map", true);
            goToMap(bundle);
        }

        public void handleError(String errorWsCode, RetrieveTicketsReservationServiceResponse responseBody) {
            // The base error handling runs for every error code before the retry decision.
            super.onResponseError(errorWsCode, responseBody);
            if (errorWsCode.equals("RES-RES-TIK-402")) { //non ancora pronto
                // Example: the first request fails with 402 at about 5 s, so retryCount goes 0→1
                // and a retry is posted 10 s later. Two more 402 replies raise it to 3. The fourth
                // 402 finds retryCount equal to 3 and opens the map with the receipt-not-available
                // flag.
                if (retryCount < 3) {
                    retryCount++;
                    Handler handler = mHandler;
                    handler.postDelayed(() -> retrieveTickets(String.valueOf(reservationHistoryData.getReservationID())), 10000);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.garsalio.enjoy.SHOW_RESERVATION_RECEIPT_NOT_AVAILABLE", true);
                    bundle.putBoolean("com.garsalio.enjoy.RESERVATION_END_RENTAL", true);
                    goToMap(bundle);
                }
            } else {

                // Any other error code ends the wait without retrying. The map reloads, its camera
                // position resets, and no receipt flag is set.
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.garsalio.enjoy.reload_map", true);
                bundle.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
                bundle.putBoolean("com.garsalio.enjoy.RESERVATION_END_RENTAL", true);
                goToMap(bundle);
            }
        }
    }
}
