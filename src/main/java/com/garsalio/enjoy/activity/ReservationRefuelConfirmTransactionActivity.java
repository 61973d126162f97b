/*
 * Shows the post-paid transaction of a refuelling reservation and lets the user accept it, ask to
 * change dispenser, or ask for assistance. The transaction comes either from an intent extra or
 * from loadTransaction. It is stored in transactionInfo and drawn by showTransactionDetails. The
 * two buttons send the same confirm request, with 1 to accept or 0 to change dispenser.
 * ConfirmRequestListener keeps that value, so the shared response is routed to the right
 * follow-up. Every request takes its reservation and pump IDs from the inherited refuelInfo, which
 * the change-dispenser response also updates before pump selection opens.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.support.FormatUtils;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionResponse;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionResponse;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimRequestBody;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimServiceRequest;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimServiceResponse;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionRequestBody;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingTransactionResponseBody;
import com.garsalio.enjoy.utility.ClickSpan;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReservationRefuelConfirmTransactionActivity extends RefuelStatusActivity {

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_assistance)
    AppCompatTextView mGetAssistance;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_change_dispenser)
    AppCompatTextView mChangeDispenser;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_confirm)
    Button mConfirm;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_dispenser)
    AppCompatTextView mTransactionDispenserNumber;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_date)
    AppCompatTextView mTransactionDate;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_pump_number)
    TextView mTransactionPumpNumber;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_fuel_type)
    AppCompatTextView mTransactionFuelType;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_fuel_quantity)
    AppCompatTextView mTransactionFuelQuantity;

    @BindView(R.id.activity_reservation_refuel_confirm_transaction_fuel_amount)
    AppCompatTextView mTransactionFuelAmount;

    /**
     * Stays null until it is filled from the intent extra or from a successful load. While it is
     * null, showTransactionDetails draws nothing.
     */
    private PostPayRefuellingTransactionResponseBody transactionInfo;


    /**
     * Reuses the body type of the transaction lookup and adds the confirm flag. The same flag goes
     * into the listener, because the response does not say which action was asked for.
     */
    private void postConfirmTransaction(int confirm) {

        PostPayRefuellingConfirmTransactionRequest request = new PostPayRefuellingConfirmTransactionRequest();

        PostPayRefuellingTransactionRequestBody body = new PostPayRefuellingTransactionRequestBody();
        body.setReservationID(refuelInfo.getReservationID());
        body.setPumpId(refuelInfo.getPumpId());
        body.setConfirm(confirm);

        request.setPayload(body);

        serviceRequester.executePostPayRefuellingConfirmTransactionService(request, new ReservationRefuelConfirmTransactionActivity.ConfirmRequestListener(confirm));
    }

    /**
     * The request carries only the reservation ID. On success it sets a session flag saying a
     * claim was made, then opens the assistance screen. On error only the base handler runs, so
     * the user stays on this screen.
     */
    private void enterClaim() {

        RefuellingEnterClaimServiceRequest request = new RefuellingEnterClaimServiceRequest();
        RefuellingEnterClaimRequestBody body = new RefuellingEnterClaimRequestBody();
        body.setReservationID(refuelInfo.getReservationID());

        request.setPayload(body);
        serviceRequester.executeEnterToClaimRequest(request, new NetworkRequestListener<RefuellingEnterClaimServiceResponse>() {

            @Override
            public void onResponseError(String errorCode, RefuellingEnterClaimServiceResponse responseBody) {
                super.onResponseError(errorCode, responseBody);
            }

            @Override
            public void onResponseSuccess(RefuellingEnterClaimServiceResponse responseBody) {
                UserSessionManager.getSessionData().setRefuellingClaimRequested(true);
                openRefuelAssistance(refuelInfo,true);
            }

            @Override
            public void onNetworkRequestFinished() {
                hideProgress();
            }

            @Override
            public void onNetworkRequestStarted() {
                showProgress();
            }
        });
    }

    private void showTransactionDetails() {
        if (transactionInfo != null) {

            // The two pump fields are written only when an ID is present; otherwise they keep
            // their layout text.
            if( transactionInfo.getPumpId() != null ) {

                mTransactionDispenserNumber.setText(getString(R.string.end_refuel_postpaid_dispenser_text, transactionInfo.getPumpId()));
                mTransactionPumpNumber.setText(String.valueOf(transactionInfo.getPumpId()));
            }

            try {
                // The trailing Z is matched as a literal, not read as a zone, so UTC must be set
                // by hand. Without it, the timestamp would be read in the device's default zone.
                DateFormat inputFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY);
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = inputFormat.parse(transactionInfo.getDate());
                if (date != null) {
                    mTransactionDate.setText(FormatUtils.formatDateOptionalTime(date, false));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The match ignores case, so "Gasolio" shows the diesel label. Any value other than
            // the two checked names falls through to the HVO label.
            if( transactionInfo.getFuelType().equalsIgnoreCase("benzina") )
                mTransactionFuelType.setText(getString(R.string.fuel_type_benzina));
            else if( transactionInfo.getFuelType().equalsIgnoreCase("gasolio") )
                mTransactionFuelType.setText(getString(R.string.fuel_type_diesel));
            else
                mTransactionFuelType.setText(getString(R.string.fuel_type_hvo));

            // Amount and quantity go through the same formatter, with the same scale of 100 and a
            // space separator; only the unit string differs.
            mTransactionFuelAmount.setText(FormatUtils.formatFractionWithSeparator(transactionInfo.getFuelAmount(), getString(R.string.euro), 100, " "));
            mTransactionFuelQuantity.setText(FormatUtils.formatFractionWithSeparator(transactionInfo.getFuelQuantity(), getString(R.string.litres), 100, " "));
        }
    }

    /**
     * Fetches the transaction for the current reservation and pump. A success with no body or no
     * payload leaves the screen as it is. An error is passed to the base handler and then shown
     * through showErrorForCode.
     */
    private void loadTransaction() {

        PostPayRefuellingTransactionRequest request = new PostPayRefuellingTransactionRequest();

        PostPayRefuellingTransactionRequestBody body = new PostPayRefuellingTransactionRequestBody();
        body.setReservationID(refuelInfo.getReservationID());
        body.setPumpId(refuelInfo.getPumpId());

        request.setPayload(body);

        serviceRequester.executePostPayRefuellingTransactionService(request, new NetworkRequestListener<PostPayRefuellingTransactionResponse>() {

            @Override
            public void onResponseError(String errorCode, PostPayRefuellingTransactionResponse responseBody) {
                super.onResponseError(errorCode, responseBody);
                showErrorForCode(errorCode);
            }

            @Override
            public void onResponseSuccess(PostPayRefuellingTransactionResponse responseBody) {
                if (responseBody != null) {
                    if (responseBody.getPayload() != null) {
                        transactionInfo = responseBody.getPayload();
                        showTransactionDetails();
                    }
                }
            }

            @Override
            public void onNetworkRequestFinished() {
                hideProgress();
            }

            @Override
            public void onNetworkRequestStarted() {
                showProgress();
            }
        });
    }

    private void setupViews() {

        // Turns the help span of the assistance text into a link, in the brand red, that starts
        // the claim.
        ClickSpan.linkTextView(mGetAssistance, getString(R.string.refuel_transaction_help_span), getColor(R.color.enjoy_red), () -> {
            enterClaim();
        });

        // Changing dispenser is sent at once with flag 0, with no confirmation step.
        mChangeDispenser.setOnClickListener(view -> {
            postConfirmTransaction(0);
        });

        mConfirm.setOnClickListener(view -> {
            // Accepting needs the dialog's confirm button; the cancel button has no callback, so
            // cancelling sends nothing.
            MessageDialog.SingleButtonCallback callback = dialog -> {
                postConfirmTransaction(1);
                return true;
            };
            showMessageDialog(R.drawable.ic_alert_2, getString(R.string.refuel_transacion_confirm_title), getString(R.string.refuel_transacion_confirm_text), getString(R.string.confirm), callback, getString(R.string.cancel), null, false );
        });

        // Closes the screen when no refuel info is present.
        refreshRefuelState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_refuel_confirm_transaction);

        ButterKnife.bind(this);
        setupToolbar();
        setToolbarIcon(R.drawable.ic_menu_help);

        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {

            // refuelInfo is already set by RefuelStatusActivity: the saved state, else this extra

            if( getIntent().hasExtra("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO") ) {
                // A transaction passed in by the caller is shown directly, with no network call.
                transactionInfo = (PostPayRefuellingTransactionResponseBody) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_TRANSACTION_INFO");
                showTransactionDetails();
            }
            else
                loadTransaction();

            // Runs on both paths. After loadTransaction the details arrive later, when the
            // response comes back.
            setupViews();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    //-------------------------------
    // Classi di servizio
    //-------------------------------

    class ConfirmRequestListener extends NetworkRequestListener<PostPayRefuellingConfirmTransactionResponse> {

        /**
         * Holds the confirm flag sent with this request. Success is handled for 1 and 0; any other
         * value does nothing on success.
         */
        private final int action;

        public ConfirmRequestListener(int action) {
            this.action = action;
        }

        @Override
        public void onResponseError(String errorCode, PostPayRefuellingConfirmTransactionResponse responseBody) {
            super.onResponseError(errorCode, responseBody);
            // Only this code is recorded on refuelInfo, as 401, and only when refuelInfo exists.
            if(errorCode.equals("PPC-RES-401") && refuelInfo != null) {
                refuelInfo.setPostPaidErrorTransaction(401);
            }
        }

        @Override
        public void onResponseSuccess(PostPayRefuellingConfirmTransactionResponse responseBody) {
            if( action == 1) {
                showProgress();
            }
            else if( action == 0 ) {
                // Each pump list in refuelInfo is replaced only when the response has a non-empty
                // list; a missing or empty list keeps the earlier one. Pump selection then opens
                // with the updated info.
                if ( responseBody.getPayload().getPumpIdList()!= null && !responseBody.getPayload().getPumpIdList().isEmpty())
                    refuelInfo.setPumpIdList(responseBody.getPayload().getPumpIdList());
                if ( responseBody.getPayload().getPumpIdsHVavailable() != null && !responseBody.getPayload().getPumpIdsHVavailable().isEmpty())
                    refuelInfo.setPumpIdsHVavailable(responseBody.getPayload().getPumpIdsHVavailable());
                openPumpSelection(refuelInfo );
            }
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }
    }

    @Override
    public void refreshRefuelState() {
        // The only effect is to finish the activity when refuelInfo is null.
        if (refuelInfo != null) {

        }
        else {
            finish();
        }
    }
}
