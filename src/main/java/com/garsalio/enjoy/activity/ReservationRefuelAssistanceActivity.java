/*
 * Collects a post-pay refuelling claim (date, dispenser, amount, litres) into a request body and
 * submits it for the reservation carried in the launching intent. Before building the form,
 * onCreate reads the RefuelInfo and the claim-requested flag from the intent, or it finishes.
 * setupForm then creates claimBody, attaches one watcher per input, and prefills the date. Each
 * watcher writes its parsed value into claimBody and calls updateSubmitButton, so the button is
 * enabled only while hasAllFields holds. Submitting runs validateForm and then the claim service.
 * Closing from the menu either sends an abort transaction request, which leads to pump selection,
 * or returns to the reservation detail.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionResponse;
import com.garsalio.enjoy.service.message.PostPayRefuellingUserClaimRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingUserClaimResponse;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingUserClaimRequestBody;
import com.garsalio.enjoy.utility.ClickSpan;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReservationRefuelAssistanceActivity extends BaseEnjoyActivity {

    /**
     * Reservation and pump data from the intent. Its reservation id and plate drive every
     * navigation, and its pump id goes into the abort request.
     */
    private RefuelInfo refuelInfo;
    /**
     * Request body filled field by field by the text watchers. It is created in setupForm, so the
     * watchers, updateSubmitButton and validateForm all depend on setupForm having run first.
     */
    private PostPayRefuellingUserClaimRequestBody claimBody;
    /**
     * True when the screen was opened after a claim was entered on the dispenser screen. It
     * decides what closing the screen does.
     */
    private boolean claimRequested = false;

    @BindView(R.id.activity_reservation_refuel_assistance_call_center)
    AppCompatTextView mAssistance;

    @BindView(R.id.activity_reservation_refuel_assistance_submit)
    Button mSubmit;

    @BindView(R.id.activity_reservation_refuel_assistance_plate)
    AppCompatEditText mClaimPlate;

    @BindView(R.id.activity_reservation_refuel_assistance_date)
    AppCompatEditText mClaimDate;

    @BindView(R.id.activity_reservation_refuel_assistance_dispenser)
    AppCompatEditText mClaimDispenser;

    @BindView(R.id.activity_reservation_refuel_assistance_amount)
    AppCompatEditText mClaimAmount;

    @BindView(R.id.activity_reservation_refuel_assistance_litres)
    AppCompatEditText mClaimQuantity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservation_refuel_assistance);
        ButterKnife.bind(this);
        setupToolbar();

        // The form is built only when the refuel info extra is present. Without it the activity
        // finishes and no field or watcher is set up.
        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            // A missing flag defaults to false, so closing then goes straight to the reservation
            // detail without an abort request.
            claimRequested = getIntent().getBooleanExtra("com.garsalio.enjoy.REFUEL_CLAIM_REQUESTED",false);
            setupForm();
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
        // The session's claim-in-progress flag is cleared before either branch runs, so leaving
        // through the menu ends the claim state on both paths.
        UserSessionManager.getSessionData().setClaimInProgress(false);
        // With a pending claim, the transaction is aborted first and navigation waits for
        // ConfirmTransactionListener. Otherwise the reservation detail opens at once.
        if(claimRequested)
            confirmTransaction();
        else
            openReservationDetail(refuelInfo.getReservationID(),refuelInfo.getCarPlate(),false);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        super.onSaveInstanceState(outState);
    }

    private void setupForm() {
        // A fresh, empty body for each form setup. Nothing is filled yet, so submit stays disabled
        // until the watchers supply every field.
        claimBody=new PostPayRefuellingUserClaimRequestBody();

        // Makes the call-center text in the assistance label a red link that runs openCallCenter.
        ClickSpan.linkTextView(mAssistance, getString(R.string.call_center_action_button), getColor(R.color.enjoy_red), () -> openCallCenter());
        mClaimPlate.setText(refuelInfo.getCarPlate());

        Calendar cal = Calendar.getInstance();
        // Uses the same day/month/year layout that the date pattern in validateForm accepts, so
        // the prefilled date passes that check.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        mClaimDate.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { 
                // Empty text stores null rather than an empty string, so the date counts as unset
                // in claimBody.
                if(s!=null && s.length()>0) {
                    claimBody.setDate(s.toString());
                }else{
                    claimBody.setDate(null);
                }
                // Re-evaluated after every keystroke, so the button state always follows the
                // current claimBody.
                updateSubmitButton();
            }
            
            @Override
            public void afterTextChanged(Editable s) { }
        });

        mClaimDispenser.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && s.length()>0) {
                    // The dispenser text is stored as an integer pump id, so "07" is sent as 7.
                    Integer claimDispenserNumber = Integer.valueOf(s.toString());
                    claimBody.setPumpId(claimDispenserNumber);
                }else{
                    claimBody.setPumpId(null);
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        mClaimAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && s.length()>0) {
                    // Double.valueOf needs "." as the decimal separator, so a comma is turned into
                    // a dot first. Text that still does not parse leaves the amount unset.
                    try {
                        Double claimAmount = Double.valueOf(s.toString().replace(",", "."));
                        claimBody.setFuelAmount(claimAmount);
                    } catch (NumberFormatException e) {
                        claimBody.setFuelAmount(null);
                    }
                }else{
                    claimBody.setFuelAmount(null);
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        mClaimQuantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && s.length()>0) {
                    try {
                        // Same conversion as the amount. For example, "30,25" becomes 30.25, while
                        // "3.2.1" throws and leaves the quantity null.
                        Double claimQuantity = Double.valueOf(s.toString().replace(",", "."));
                        claimBody.setFuelQuantity(claimQuantity);
                    } catch (NumberFormatException e) {
                        claimBody.setFuelQuantity(null);
                    }
                }else{
                    claimBody.setFuelQuantity(null);
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Set only after the watchers are registered, so the date watcher fires, stores today's
        // date in claimBody and refreshes the button. Setting the text earlier would show a date
        // that claimBody never receives.
        mClaimDate.setText(sdf.format(cal.getTime()));
    }

    /**
     * The enabled state and the click listener change together. When a field is missing the
     * listener is removed as well, so the button cannot call submitClaim.
     */
    private void updateSubmitButton() {
        if(claimBody.hasAllFields()){
            mSubmit.setEnabled(true);
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitClaim();
                }
            });
        }else{
            mSubmit.setEnabled(false);
            mSubmit.setOnClickListener(null);
        }
    }

    private void submitClaim(){
        // validateForm may show a dialog and stop the request. It also rounds the fuel amount in
        // claimBody before the body is sent.
        if(validateForm()){
            PostPayRefuellingUserClaimRequest claimRequest = new PostPayRefuellingUserClaimRequest();
            // No watcher supplies the reservation id, so it is added here, just before the body
            // becomes the payload.
            claimBody.setReservationID(refuelInfo.getReservationID());
            claimRequest.setPayload(claimBody);
            serviceRequester.executePostPayRefuellingUserClaimService(claimRequest, new NetworkRequestListener() {
                @Override
                public void onNetworkRequestStarted() {
                    showLoading();
                }

                @Override
                public void onNetworkRequestFinished() {
                    hideLoading();
                }

                @Override
                public void onResponseSuccess(ResponseBodyWrapper response) {
                    onClaimSuccess((PostPayRefuellingUserClaimResponse) response);
                }

                @Override
                public void onResponseError(String errorCode, ResponseBodyWrapper response) {
                    onClaimError(errorCode, (PostPayRefuellingUserClaimResponse) response);
                }

                public void onClaimSuccess(PostPayRefuellingUserClaimResponse claimResponse){
                    // A successful claim returns to the reservation detail for the same
                    // reservation and plate.
                    openReservationDetail(refuelInfo.getReservationID(), refuelInfo.getCarPlate(), false);
                }

                public void onClaimError(String errorCode, PostPayRefuellingUserClaimResponse claimResponse){
                    // The base listener's error handling runs first. Then one specific code gets a
                    // dedicated alert dialog and every other code goes to showErrorForCode.
                    super.onResponseError(errorCode,claimResponse);
                    if(errorCode.equals("UCL-RES-401"))
                        showMessageDialog(R.drawable.ic_alert_2,getString(R.string.refuel_claim_error_title),getString(R.string.refuel_claim_error_text),getString(R.string.close),null,null,null,false);
                    else
                        showErrorForCode(errorCode);
                }
            });
        }
    }

    private boolean validateForm(){
        // Accepts exactly two-digit day 01–31, two-digit month 01–12 and a four-digit year,
        // separated by slashes.
        Pattern patternCap = Pattern.compile("^(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[0-2])/\\d{4}$");
        Matcher matcherCap = patternCap.matcher(claimBody.getDate());
        if(!matcherCap.matches()){
            showMessageDialog("",getString(R.string.date_not_valid),getString(R.string.close));
            return false;
        }
        // "#.##" rounds to at most two decimals and drops trailing zeros, for example 12.3456
        // becomes "12.35" and 10.0 becomes "10". A locale that uses a comma separator would give
        // "12,35", hence the replace before parsing.
        DecimalFormat df = new DecimalFormat("#.##");
        String claimAmount = df.format(claimBody.getFuelAmount()).replace(",",".");
        // The rounded value is written back into claimBody, so the submitted amount carries at
        // most two decimals.
        claimBody.setFuelAmount(Double.valueOf(claimAmount));
        // Digits with an optional fractional part after a dot or comma. It is checked against the
        // already rounded text.
        Pattern patternPrice = Pattern.compile("^[0-9]+([.,][0-9]*)?$");
        Matcher matcherPrice = patternPrice.matcher(claimAmount);
        if(!matcherPrice.matches()){
            showMessageDialog("",getString(R.string.amount_not_valid),getString(R.string.close));
            return false;
        }
        return true;
    }

    /**
     * Builds the abort request from refuelInfo's reservation id and the pump id it currently
     * holds. The response is handled by ConfirmTransactionListener.
     */
    private void confirmTransaction(){
        PostPayRefuellingConfirmTransactionRequest confirmRequest =  new PostPayRefuellingConfirmTransactionRequest();
        PostPayRefuellingTransactionRequestBody requestBody = new PostPayRefuellingTransactionRequestBody();
        requestBody.setReservationID(refuelInfo.getReservationID());
        requestBody.setPumpId(refuelInfo.getPumpId());
        requestBody.setConfirm(0); // 0 abort
        confirmRequest.setPayload(requestBody);
        serviceRequester.executePostPayRefuellingConfirmTransactionService(confirmRequest,new ConfirmTransactionListener());
    }

    /**
     * Handles the abort response. An error returns to the reservation detail, and success moves on
     * to pump selection.
     */
    class ConfirmTransactionListener extends NetworkRequestListener{

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper response) {
            onConfirmError(errorCode, (PostPayRefuellingConfirmTransactionResponse) response);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            onConfirmSuccess((PostPayRefuellingConfirmTransactionResponse) response);
        }

        public void onConfirmError(String errorCode, PostPayRefuellingConfirmTransactionResponse confirmResponse){
            // Base error handling first, then the reservation detail opens whatever the error
            // code.
            super.onResponseError(errorCode,confirmResponse);
            openReservationDetail(refuelInfo.getReservationID(),refuelInfo.getCarPlate(),false);
        }

        public void onConfirmSuccess(PostPayRefuellingConfirmTransactionResponse confirmResponse){
            // Pump lists in refuelInfo are replaced only by non-empty lists from the response.
            // Otherwise the lists already held are kept and passed on to pump selection.
            if(confirmResponse.getPayload().getPumpIdList() != null && confirmResponse.getPayload().getPumpIdList().size()>0){
               refuelInfo.setPumpIdList(confirmResponse.getPayload().getPumpIdList());
            }
            if(confirmResponse.getPayload().getPumpIdsHVavailable() != null && !confirmResponse.getPayload().getPumpIdsHVavailable().isEmpty()){
                refuelInfo.setPumpIdsHVavailable(confirmResponse.getPayload().getPumpIdsHVavailable());
            }
            openPumpSelection(refuelInfo);
        }
    }
}
