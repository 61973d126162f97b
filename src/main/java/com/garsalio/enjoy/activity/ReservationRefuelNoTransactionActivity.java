/*
 * Handles a refuel that ended with no transaction. The screen offers two actions: open refuel
 * assistance, or send a confirm-transaction request with confirm set to 0. onCreate takes a
 * RefuelInfo from the intent extra and finishes at once if it is missing, so every later handler
 * can rely on refuelInfo being set. Opening assistance raises a session flag, and onResume
 * consumes that flag to show loading on return. The confirm request runs through
 * RefuelConfirmListener, which drives the loading indicator and then either shows the error code
 * or merges the answer's station and pump data into refuelInfo and passes it to startRefuel.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionResponse;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;
import com.garsalio.enjoy.utility.ClickSpan;

public class ReservationRefuelNoTransactionActivity extends RefuelStatusActivity {

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_refuel_no_transaction_assistance)
    AppCompatTextView mAssistance;

    @BindView(com.garsalio.enjoy.R.id.activity_reservation_refuel_no_transaction_button)
    Button mChangeDispenser;

    /**
     * Shared state of the screen. It is read from the intent in onCreate and sent both in the
     * request body and to the assistance screen. handleSuccess updates it before refuelling
     * restarts, and onSaveInstanceState writes it under the same extra key.
     */
    private RefuelInfo refuelInfo;

    /**
     * Builds the request from the reservation and pump ids held in refuelInfo and sends it with a
     * fresh listener on each call. It is reachable only from the button wired in setupViews, which
     * runs only when refuelInfo was found.
     */
    private void confirmNoTransaction() {

        final PostPayRefuellingConfirmTransactionRequest request = new PostPayRefuellingConfirmTransactionRequest();
        final PostPayRefuellingTransactionRequestBody body = new PostPayRefuellingTransactionRequestBody();
        body.setReservationID(refuelInfo.getReservationID());
        body.setPumpId(refuelInfo.getPumpId());
        body.setConfirm(0); // 0 means do not confirm the transaction
        request.setPayload(body);
        serviceRequester.executePostPayRefuellingConfirmTransactionService(request, new RefuelConfirmListener());
    }

    /**
     * Overrides the base hook with an empty body, so any call to it changes nothing on this
     * screen.
     */
    @Override
    public void refreshRefuelState() {

    }

    private void setupViews() {
        // Turns the help span of the assistance text into a link coloured enjoy_red. The flag is
        // set before openRefuelAssistance so that onResume can tell the return from that screen
        // apart from any other resume.
        ClickSpan.linkTextView(mAssistance, getString(com.garsalio.enjoy.R.string.refuel_transaction_help_span), getColor(com.garsalio.enjoy.R.color.enjoy_red), () -> {
            UserSessionManager.getSessionData().setRefuelAssistanceOpened(true);
            openRefuelAssistance(refuelInfo, false);
        });

        mChangeDispenser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmNoTransaction();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garsalio.enjoy.R.layout.activity_reservation_refuel_no_transaction);
        // Must follow setContentView, because the binding looks up mAssistance and
        // mChangeDispenser by id in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
        setToolbarActionIcon(com.garsalio.enjoy.R.drawable.ic_menu_help);
        // onSaveInstanceState writes the same key back. Without the extra the activity finishes
        // without calling setupViews, so no click handler that reads refuelInfo is ever wired.
        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            setupViews();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers onHomeClicked, but every item, home included, still goes to the
        // base class, and the base class's result is returned.
        if (item.getItemId() == android.R.id.home) {
            onHomeClicked();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning from the assistance screen
        if (UserSessionManager.getSessionData().isRefuelAssistanceOpened()) {
            // The flag is cleared right after, so only the first resume after opening assistance
            // shows loading.
            showLoading();
            UserSessionManager.getSessionData().setRefuelAssistanceOpened(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreate reads from the intent, and before calling super.
        outState.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Inner, non-static listener, so its callbacks can call the activity's loading, error and
     * refuel methods directly. Loading is shown when the request starts and hidden when it
     * finishes.
     */
    class RefuelConfirmListener extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper message) {
            // The cast assumes the service returns a PostPayRefuellingConfirmTransactionResponse;
            // any other wrapper type throws ClassCastException here, and the same holds for the
            // error path.
            handleSuccess((PostPayRefuellingConfirmTransactionResponse) message);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper message) {
            handleError(errorCode, (PostPayRefuellingConfirmTransactionResponse) message);
        }

        public void handleError(String errorCode, PostPayRefuellingConfirmTransactionResponse message) {
            // Lets the base listener handle the error first, then shows the error code.
            super.onResponseError(errorCode, message);
            showError(errorCode);
        }

        public void handleSuccess(PostPayRefuellingConfirmTransactionResponse message) {
            // The server lists replace the stored ones only when they are non-null and non-empty.
            // An empty list keeps the previous values, and refuelling restarts either way, at the
            // station the answer names (the status answers that opened this screen carry none).
            if (message.getPayload().getIdStation() != null) {
                // Name and address are copied whenever the station id is non-null, even if they
                // are null themselves. With a null id, all three keep their old values.
                refuelInfo.setIdStation(message.getPayload().getIdStation());
                refuelInfo.setStationName(message.getPayload().getStationName());
                refuelInfo.setStationAddress(message.getPayload().getStationAddress());
            }
            if (message.getPayload().getPumpIdList() != null && !message.getPayload().getPumpIdList().isEmpty()) {
                refuelInfo.setPumpIdList(message.getPayload().getPumpIdList());
            }
            if (message.getPayload().getPumpIdsHVavailable() != null && !message.getPayload().getPumpIdsHVavailable().isEmpty()) {
                refuelInfo.setPumpIdsHVavailable(message.getPayload().getPumpIdsHVavailable());
            }
            startRefuel(refuelInfo);
        }
    }
}
