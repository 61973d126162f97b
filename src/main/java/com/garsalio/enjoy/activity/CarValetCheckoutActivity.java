/*
 * Drives the checkout step of a car valet reservation. It reads the reservation, and optionally
 * its tariff package, from the launching intent; when no package is passed it fetches the city's
 * tariff plan first, then fills the date, address and price views. On every resume it requests
 * refresh code 7493, and that result rebinds the default payment card, which also decides whether
 * confirm is enabled. Confirming sends a CONFIRM operation; the reply is matched back to the
 * reservation by id, and its status chooses the next screen. Service error codes map to dialogs
 * that lead to editing, payment screens or closing the flow.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.support.FormatUtils;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceRequest;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceResponse;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.CarValetReservationsRequestBody;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.utility.CommonUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CarValetCheckoutActivity extends BaseEnjoyActivity {

    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate, so they stay null
     * until then and must not be touched earlier.
     */
    @BindView(R.id.activity_car_valet_checkout_recap_box_date_time)
    AppCompatTextView    mRecapDate;
    @BindView(R.id.activity_car_valet_checkout_recap_box_address)
    AppCompatTextView    mRecapAddress;
    @BindView(R.id.activity_car_valet_checkout_recap_box_date_tariff)
    AppCompatTextView    mRecapTariff;
    @BindView(R.id.activity_car_valet_checkout_recap_box_edit)
    View                                                  mEdit;

    @BindView(R.id.activity_car_valet_checkout_carvalet_tariff_price)
    AppCompatTextView mTariffPrice;
    @BindView(R.id.activity_car_valet_checkout_carvalet_tariff_label)
    AppCompatTextView    mTariffDescription;
    @BindView(R.id.activity_car_valet_checkout_carvalet_total_price)
    AppCompatTextView mTotalPrice;

    @BindView(R.id.activity_car_valet_checkout_payment_method_label)
    AppCompatTextView          mPaymentTitle;
    @BindView(R.id.activity_car_valet_checkout_payment_method_circuito)
    AppCompatTextView mPaymentBrand;
    @BindView(R.id.activity_car_valet_checkout_payment_method_pan)
    AppCompatTextView          mPaymentPan;
    @BindView(R.id.activity_car_valet_checkout_payment_method_img)
    AppCompatImageView mPaymentImage;

    @BindView(R.id.activity_car_valet_checkout_confirm)
    AppCompatButton mConfirm;
    @BindView(R.id.activity_car_valet_checkout_carvalet_service_price)
    AppCompatTextView    mValetPrice;

    @BindView(R.id.activity_car_valet_checkout_payment_method_box)
    View                mGoToPaymentList;



    /**
     * Reservation being checked out. It is set from the intent extras, replaced by the server's
     * copy after a confirm reply, and put into the arguments for the edit screens.
     */
    private ValetReservationData reservation;
    /**
     * Tariff package whose tariff id matches the reservation. bindRecap reads it directly, so
     * bindRecap is only reached after this is set, either from the extras or by the tariff plan
     * reply.
     */
    private PackageItem tariffPackage;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_valet_checkout);

        // Binding has to come before readArguments, because binding the recap writes into these
        // views.
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);

        // Arguments come from the intent extras, not from savedInstanceState. onNewIntent repeats
        // this call so a reused instance shows the new data.
        readArguments(getIntent().getExtras());
    }


    /**
     * Mirrors the session's default card. With a card it shows the masked PAN, brand and icon and
     * enables confirm. Without one it shows the no-method texts, disables confirm and removes the
     * click listener, so a listener from an earlier bind cannot fire.
     */
    private void bindPaymentMethod() {
        CardData defaultCard = UserSessionManager.getAppSession().getDefaultCard();
        if (defaultCard != null) {
            mPaymentTitle.setText(getString(R.string.carvalet_your_payment_method));
            mPaymentPan.setText(CommonUtility.getMaskedPan(defaultCard));
            mPaymentBrand.setText(CommonUtility.getCardBrandName(this, defaultCard));
            mPaymentImage.setImageResource(CommonUtility.getCardBrandIcon(defaultCard));

            mConfirm.setEnabled(true);
            // The listener is set again on every rebind, so confirm always acts on the current
            // reservation field.
            mConfirm.setOnClickListener(view -> confirmReservation());
        } else {
            mPaymentTitle.setText(getString(R.string.carvalet_no_payment_method));
            mPaymentBrand.setText(getString(R.string.carvalet_no_payment_method_label));
            mPaymentPan.setText("");
            mPaymentImage.setImageResource(R.drawable.ic_no_card);

            mConfirm.setEnabled(false);
            mConfirm.setOnClickListener(null);
        }

        // The payment box opens the card list when the session holds at least one card, and the
        // verification flow when the card list is null or empty.
        mGoToPaymentList.setOnClickListener(v -> {
            if (UserSessionManager.getAppSession().getCardData() != null && UserSessionManager.getAppSession().getCardData().size() > 0) {
                openPaymentMethodList();
            } else {
                openPaymentVerification();
            }
        });
    }

    /**
     * Builds a CONFIRM request carrying the two return URLs from system settings and the current
     * reservation. ReservationListener handles the reply.
     */
    private void confirmReservation() {
        CarValetReservationsServiceRequest mRequest = new CarValetReservationsServiceRequest();
        CarValetReservationsRequestBody mRequestBody = new CarValetReservationsRequestBody();
        mRequestBody.setOperation("CONFIRM");
        mRequestBody.setUrlFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL);
        mRequestBody.setUrlBackFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL_BACK);
        mRequestBody.setValetReservationData(reservation);
        mRequest.setPayload(mRequestBody);
        // The confirm goes through the reservation history call, so the reply carries a
        // reservation history list, which onReservationLoaded searches.
        mServiceRequester.executeCarValetReservationHistoryRequest(mRequest, new ReservationListener());
    }



    /**
     * Does nothing unless the bundle holds the reservation key. The tariff key is optional:
     * without it the package is fetched by city and the recap is bound when the reply arrives;
     * with it the recap is bound at once.
     */
    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("com.garsalio.enjoy.CAR_VALET_RESERVATION")) {
            reservation = (ValetReservationData) savedInstanceState.getSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION");
            tariffPackage = (PackageItem) savedInstanceState.getSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");

            if (tariffPackage == null) {
                requestTariffPlan();
            } else {
                bindRecap();
            }
        }
    }



    /**
     * Handles the confirm reply and shows the loading indicator for as long as the request runs.
     */
    class ReservationListener extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBodyServiceResponse) {
            onReservationLoaded((CarValetReservationsServiceResponse) responseBodyServiceResponse);
        }

        @Override
        public void onResponseError(String responseCode, ResponseBodyWrapper responseBodyServiceResponse) {
            onReservationError(responseCode, (CarValetReservationsServiceResponse) responseBodyServiceResponse);
        }

        /**
         * Takes the history entry with the same reservation id as the new local reservation. When
         * no entry matches, or the history is null, the old reservation is kept and still decides
         * the outcome.
         */
        public void onReservationLoaded(CarValetReservationsServiceResponse reservationsServiceResponse) {
            // A null response or payload does nothing, so the user stays on the checkout screen.
            if (reservationsServiceResponse != null && reservationsServiceResponse.getPayload() != null) {
                if (reservationsServiceResponse.getPayload().getValetReservationHistory() != null) {
                    for (ValetReservationData valetReservation : reservationsServiceResponse.getPayload().getValetReservationHistory()) {
                        if (valetReservation.getReservationId() != null && valetReservation.getReservationId().equals(reservation.getReservationId())) {
                            reservation = valetReservation;
                            break;
                        }
                    }
                }

                // CONFIRMED opens the confirmation screen and DRAFT_PREAUTH_KO shows the
                // pre-authorization dialog. Any other status, null included, opens the
                // pre-authorization screen with the reservation and the URL from the payload.
                if ("CONFIRMED".equals(reservation.getReservationStatus())) {
                    openReservationConfirmed(null);
                } else if ("DRAFT_PREAUTH_KO".equals(reservation.getReservationStatus())) {
                    showErrorDialog("PRE-AUTH-KO");
                } else {
                    Bundle arguments = new Bundle(2);
                    arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservation);
                    arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_PREAUTH_URL", reservationsServiceResponse.getPayload().getUrlResponse());
                    openPreauthorization(arguments);
                }

            }
        }

        /**
         * Runs the base class error handling first, then shows the dialog for this specific code.
         */
        public void onReservationError(String errorCode, CarValetReservationsServiceResponse reservationsServiceErrorResponse) {
            super.onResponseError(errorCode, reservationsServiceErrorResponse);

            showErrorDialog(errorCode);
        }
    }

    /**
     * Maps an error code to a dialog. errorCode must not be null, because equals is called on it.
     * Codes not listed here go to showErrorForCode.
     */
    private void showErrorDialog(String errorCode) {
        // PRE-AUTH-KO is raised here by onReservationLoaded and bindRecap for the DRAFT_PREAUTH_KO
        // status. Its main action opens the card list; cancel closes the flow.
        if (errorCode.equals("PRE-AUTH-KO")) {
            String preauthErrorTitle = getString(R.string.carvalet_preauth_ko_error_title);

            String preauthErrorDescription = getString(R.string.carvalet_preauth_ko_error_description);

            String preauthErrorEdit = getString(R.string.carvalet_edit_payment_method);
            String cancel = getString(R.string.car_valet_cancel);

            // Each handler returns true after acting, and that value is handed back to
            // showMessageDialog.
            showMessageDialog(R.drawable.ic_alert_error, preauthErrorTitle, preauthErrorDescription, preauthErrorEdit, (dialog) -> {
                openPaymentMethodList();
                return true;
            }, cancel, (dialog) -> {
                Bundle arguments = new Bundle(1);
                arguments.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;
            }, false);

        } else if (errorCode.equals("RMI-REQ-401")) {
            // RMI-REQ-401 and RMI-REQ-402 share one shape. The edit action reopens the reservation
            // editor with both the reservation and the tariff package, and cancel closes the flow.
            // They differ only in their texts.
            String ootErrorTitle = getString(R.string.carvalet_oot_error_title);

            String ootErrorDescription = getString(R.string.carvalet_oot_error_description);

            String ootErrorEdit = getString(R.string.carvalet_edit_time);
            String cancel = getString(R.string.car_valet_cancel);

            showMessageDialog(R.drawable.ic_alert_2, ootErrorTitle, ootErrorDescription, ootErrorEdit, (dialog) -> {
                Bundle arguments = new Bundle(2);
                arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservation);
                arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", tariffPackage);
                openReservationEdit(arguments);
                return true;
            }, cancel, (dialog) -> {
                Bundle arguments = new Bundle(1);
                arguments.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;
            }, false);

        } else if (errorCode.equals("RMI-REQ-402")) {
            String ootErrorTitle = getString(R.string.carvalet_cap_error_title);

            String ootErrorDescription = getString(R.string.carvalet_cap_error_description);

            String ootErrorEdit = getString(R.string.carvalet_edit_data);
            String cancel = getString(R.string.car_valet_cancel);

            showMessageDialog(R.drawable.ic_alert_2, ootErrorTitle, ootErrorDescription, ootErrorEdit, (dialog) -> {
                Bundle arguments = new Bundle(2);
                arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservation);
                arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", tariffPackage);
                openReservationEdit(arguments);
                return true;
            }, cancel, (dialog) -> {
                Bundle arguments = new Bundle(1);
                arguments.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;
            }, false);

        } else if (errorCode.equals("RMI-REQ-403")) {
            // RMI-REQ-403 reuses the pre-authorization title and icon with the expired-payment
            // description. Its action leads to the card list.
            String preauthErrorTitle = getString(R.string.carvalet_preauth_ko_error_title);

            String preauthErrorDescription = getString(R.string.carvalet_expired_payment_error_description);

            String preauthErrorEdit = getString(R.string.carvalet_edit_payment_method);
            String cancel = getString(R.string.car_valet_cancel);

            showMessageDialog(R.drawable.ic_alert_error, preauthErrorTitle, preauthErrorDescription, preauthErrorEdit, (dialog) -> {
                openPaymentMethodList();
                return true;

            }, cancel, (dialog) -> {
                Bundle arguments = new Bundle(1);
                arguments.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;

            }, false);

        } else if (errorCode.equals("RMI-REQ-404")) {
            // RMI-REQ-404 is handed entirely to showReservationLimitDialog.
            showReservationLimitDialog();

        } else if (errorCode.equals("RMI-REQ-400")) {
            // RMI-REQ-400 shows an untitled dialog with a single button. The null second label and
            // handler leave no cancel action, and the button closes the activity.
            showMessageDialog(R.drawable.ic_alert_2,
                    "",
                    getString(R.string.carvalet_error_description),
                    getString(R.string.close),
                    (dialog) -> {
                        closeActivity(true);
                        return true;
                    }, null, null, false);
        } else if (errorCode.equals("RMI-REQ-405")) {
            // RMI-REQ-405: when the session holds only prepaid cards, the texts and the action
            // point to payment verification. Otherwise they point to the card list. The close
            // handler only returns true.
            boolean isCreditCardKO = UserSessionManager.getAppSession().hasOnlyPrepaidCards();
            String close = getString(R.string.close);
            String title;
            String message;
            String buttonText;
            if (isCreditCardKO) {
                title = getString(R.string.carvalet_prepaid_method_only_error_title);
                message = getString(R.string.carvalet_prepaid_method_only_error_description);
                buttonText = getString(R.string.carvalet_prepaid_method_only_error_cta);
            } else {
                title = getString(R.string.carvalet_prepaid_method_default_error_title);
                message = getString(R.string.carvalet_prepaid_method_default_error_description);
                buttonText = getString(R.string.carvalet_prepaid_method_default_error_cta);
            }
            showMessageDialog(R.drawable.ic_alert_circle_red, title, message, buttonText, (dialog) -> {
                if(isCreditCardKO)
                openPaymentVerification();
                else
                openPaymentMethodList();
                return true;
            }, close, (dialog) -> {
                        return true;
                    }, false);

        } else {
            showErrorForCode(errorCode);
        }
    }


    
    /**
     * Requests the tariff plan for the reservation's city in the request language.
     * TariffPlanListener then looks for the package with the reservation's tariff id.
     */
    private void requestTariffPlan() {
        ValetTariffPlanServiceRequest mRequest = new ValetTariffPlanServiceRequest();
        ValetTariffPlanRequestBody mRequestBody = new ValetTariffPlanRequestBody();
        mRequestBody.setLanguageID(CommonUtility.localeRequestCode());
        mRequestBody.setCityId(reservation.getCityId());

        mRequest.setPayload(mRequestBody);
        mServiceRequester.executeCarValetTariffPlanRequest(mRequest, new TariffPlanListener());
    }

    private class TariffPlanListener extends NetworkRequestListener {

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBodyServiceResponse) {
            applyTariffPlan((ValetTariffPlanServiceResponse) responseBodyServiceResponse);
        }


        /**
         * Calls bindRecap for each package whose tariff id equals the reservation's. With an empty
         * list, or a reservation without a tariff id, nothing is bound and the recap views keep
         * their layout contents.
         */
        public void applyTariffPlan(ValetTariffPlanServiceResponse tariffPlanServiceResponse) {
            if (tariffPlanServiceResponse.getPayload().getPackageList() != null && tariffPlanServiceResponse.getPayload().getPackageList().size() > 0) {
                for (PackageItem i : tariffPlanServiceResponse.getPayload().getPackageList()) {
                    if (reservation.getTariffId() != null && i.getTariffId().equals(reservation.getTariffId())) {
                        tariffPackage = i;
                        bindRecap();
                    }
                }
            }
        }
    }

    /**
     * Fills the recap and price views from reservation and tariffPackage, and does nothing when
     * reservation is null.
     */
    private void bindRecap() {
        if (reservation != null) {
            // The edit link passes only the reservation, while the error dialogs' edit actions
            // also pass the tariff package.
            mEdit.setOnClickListener((v) -> {
                Bundle arguments = new Bundle(1);
                arguments.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservation);
                openReservationEdit(arguments);
            });

            // The display locale is Italian unless localeRequestCode returns 10001, which switches
            // it to English. The locale sets the language of the weekday name from the EEE field.
            Locale locale = Locale.ITALY;
            if (CommonUtility.localeRequestCode() == 10001) {
                locale = Locale.ENGLISH;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("EEE dd/MM/yyyy, HH:mm", locale);

            if (reservation.getDeliveryTime() != null) {
                try {
                    // The literal 'Z' is matched as plain text, so the parsed time is read in the
                    // formatter's default time zone.
                    SimpleDateFormat deliveryTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY);
                    Date date = deliveryTimeFormat.parse(reservation.getDeliveryTime());
                    if (date != null) {
                        mRecapDate.setText(sdf.format(date));
                        mRecapDate.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            mRecapAddress.setText(reservation.getAddress());

            // When the description already contains the tariff label text it is shown as it is.
            // Otherwise it is wrapped in the carvalet_tariff_label format, so the label never
            // appears twice.
            if (tariffPackage.getDescription().contains(getString(R.string.carvalet_tariff_label_))) {
                mRecapTariff.setText(tariffPackage.getDescription());
                mTariffDescription.setText(tariffPackage.getDescription());
            } else {
                mRecapTariff.setText(getString(R.string.carvalet_tariff_label, tariffPackage.getDescription()));
                mTariffDescription.setText(getString(R.string.carvalet_tariff_label, tariffPackage.getDescription()));
            }

            mValetPrice.setText(FormatUtils.formatWithUnit(tariffPackage.getCarValetPrice(), getString(R.string.euro)));
            mTariffPrice.setText(FormatUtils.formatWithUnit(tariffPackage.getUserCategoryPriceData().getTimeCAPPrice(), getString(R.string.euro)));
            // The total is the time-cap price plus the valet price. For example, 15 and 10 give
            // 25, which is then formatted with the euro unit.
            mTotalPrice.setText(FormatUtils.formatWithUnit((tariffPackage.getUserCategoryPriceData().getTimeCAPPrice() + tariffPackage.getCarValetPrice()), getString(R.string.euro)));

            // A reservation that arrives in the DRAFT_PREAUTH_KO status shows the
            // pre-authorization dialog as soon as the recap is drawn.
            if (reservation.getReservationStatus() != null && reservation.getReservationStatus().equals("DRAFT_PREAUTH_KO")) {
                showErrorDialog("PRE-AUTH-KO");
            }
        }
    }


    /**
     * Only code 7493, requested in onResume, rebinds the payment box. Other codes get only the
     * superclass handling.
     */
    @Override
    public void onRequestResult(int requestCode) {
        super.onRequestResult(requestCode);

        switch (requestCode) {
            case 7493:
                bindPaymentMethod();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Keeps the new intent only when it is non-null, then rereads the extras so the screen shows
     * the reservation it was relaunched with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
        readArguments(getIntent().getExtras());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up navigation goes back one screen. Any other menu item ends the whole flow through
            // closeFlow.
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                Bundle arguments = new Bundle(1);
                arguments.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the payment box after the user returns from other
        // screens, such as the card list or payment verification.
        requestRefresh(7493);
    }

}
