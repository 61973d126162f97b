/*
 * Lets the user pick a dispenser from the pumps listed in RefuelInfo and start a post-pay
 * refuelling transaction on it, or enter a claim instead. Choosing a pump in the adapter stores
 * its id in refuelInfo and arms the confirm button, which calls startRefuelTransaction. A
 * successful transaction hands its payload and refuelInfo to the transaction screen, and errors
 * return to the reservation detail. The assistance link calls requestClaim. On success,
 * requestClaim marks a claim as in progress and opens the assistance screen with the
 * claim-requested flag set, so closing that screen later sends an abort request.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.RefuellingDispenserAdapter;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionResponse;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimRequestBody;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimServiceRequest;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimServiceResponse;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;
import com.garsalio.enjoy.utility.ClickSpan;

public class ReservationRefuelChangeDispenserActivity extends BaseEnjoyActivity {

    /**
     * Read from the intent in onCreate. The selected pump id is written into it before a
     * transaction starts.
     */
    private RefuelInfo refuelInfo;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_assistance)
    AppCompatTextView mGetAssistance;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_confirm)
    Button mConfirm;

    @BindView(R.id.activity_dispenser_list)
    RecyclerView mDispenserList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_refuel_change_dispenser);
        ButterKnife.bind(this);
        setupToolbar();

        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            setupDispenserList();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing always leads to the reservation detail, whether or not a pump was selected.
        openReservationDetail(refuelInfo.getReservationID(),refuelInfo.getCarPlate(),false);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        super.onSaveInstanceState(outState);
    }

    private void setupDispenserList(){
        ClickSpan.linkTextView(mGetAssistance, getString(R.string.refuel_transaction_help_span), getColor(R.color.enjoy_red), () -> requestClaim());
        // Stays disabled until the adapter reports a selected pump.
        mConfirm.setEnabled(false);

        // With a null or empty pump list no adapter is attached, so no pump can be chosen and
        // confirm stays disabled.
        if (refuelInfo.getPumpIdList() != null && !refuelInfo.getPumpIdList().isEmpty()) {
            RefuellingDispenserAdapter dispenserAdapter = createDispenserAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mDispenserList.setHasFixedSize(true);
            mDispenserList.setLayoutManager(layoutManager);
            mDispenserList.setAdapter(dispenserAdapter);
        }
    }

    private void startRefuelTransaction(){
        PostPayRefuellingTransactionRequest transactionRequest =  new PostPayRefuellingTransactionRequest();
        PostPayRefuellingTransactionRequestBody requestBody = new PostPayRefuellingTransactionRequestBody();
        requestBody.setReservationID(refuelInfo.getReservationID());
        // The pump id is the one most recently chosen in the adapter callback.
        requestBody.setPumpId(refuelInfo.getPumpId());
        transactionRequest.setPayload(requestBody);
        serviceRequester.executePostPayRefuellingTransactionService(transactionRequest, new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper wrapper) {
                onTransactionSuccess((PostPayRefuellingTransactionResponse) wrapper);
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper wrapper) {
                onTransactionError(errorCode,(PostPayRefuellingTransactionResponse) wrapper);
            }


            public void onTransactionSuccess(PostPayRefuellingTransactionResponse transactionResponse) {
                // A null response or payload leaves the user on this screen without navigating.
                if(transactionResponse!=null && transactionResponse.getPayload()!=null) {
                    Bundle b = new Bundle();
                    // Both objects go in one bundle, so the transaction screen gets the
                    // transaction data and the reservation context together.
                    b.putSerializable("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO", transactionResponse.getPayload());
                    b.putSerializable("com.garsalio.enjoy.REFUEL_INFO",refuelInfo);
                    openRefuelTransaction(b);
                }
            }

            public void onTransactionError(String errorCode, PostPayRefuellingTransactionResponse transactionResponse){
                // Base error handling first, then the reservation detail opens regardless of the
                // code.
                super.onResponseError(errorCode, transactionResponse);
                openReservationDetail(refuelInfo.getReservationID(),refuelInfo.getCarPlate(),false);
            }
        });
    }

    private void requestClaim(){
        RefuellingEnterClaimServiceRequest refuellingRequest = new RefuellingEnterClaimServiceRequest();
        RefuellingEnterClaimRequestBody refuellingRequestBody = new RefuellingEnterClaimRequestBody();
        refuellingRequestBody.setReservationID(refuelInfo.getReservationID());
        refuellingRequest.setPayload(refuellingRequestBody);
        serviceRequester.executeEnterToClaimRequest(refuellingRequest, new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper wrapper) {
                onClaimRequestSuccess((RefuellingEnterClaimServiceResponse) wrapper);
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper wrapper) {
                onClaimRequestError(errorCode,(RefuellingEnterClaimServiceResponse) wrapper);
            }


            public void onClaimRequestSuccess(RefuellingEnterClaimServiceResponse refuellingEnterClaimServiceResponse) {
                    // Set before opening the assistance screen. That screen's close action clears
                    // it again.
                    UserSessionManager.getSessionData().setClaimInProgress(true);
                    // Passing true makes the assistance screen abort the transaction when it is
                    // closed.
                    openRefuelAssistance(refuelInfo,true);
            }

            public void onClaimRequestError(String errorCode, RefuellingEnterClaimServiceResponse refuellingEnterClaimServiceResponse){
                // Only the base error handling runs, and the user stays on this screen.
                super.onResponseError(errorCode, refuellingEnterClaimServiceResponse);
            }
        });
    }

    private RefuellingDispenserAdapter createDispenserAdapter(){

        // True only when session data exists and the default fuel type equals "gasolio" ignoring
        // case. Every other case, including missing session data, gives false.
        boolean shouldNotBeHV = UserSessionManager.getSessionData() != null &&
                UserSessionManager.getSessionData().getDefaultFuelType() != null
                && UserSessionManager.getSessionData().getDefaultFuelType().equalsIgnoreCase("gasolio");

        // The HV-available pump ids reach the adapter only when shouldNotBeHV is true, and null is
        // passed otherwise.
        return new RefuellingDispenserAdapter( refuelInfo.getPumpIdList(), shouldNotBeHV ?  refuelInfo.getPumpIdsHVavailable() : null,
                pumpId -> {
                    // Each selection overwrites the stored pump id and re-sets the click listener,
                    // so confirm always uses the last pump picked.
                    refuelInfo.setPumpId(pumpId);
                    mConfirm.setEnabled(true);
                    mConfirm.setOnClickListener(v -> startRefuelTransaction());
                });
    }


}
