/*
 * Shows the tariff and booking prices for a car chosen for reservation and lets the user confirm
 * or cancel. Intent extras read in onCreate fill shared fields that bindPriceInfo, the confirm
 * handler and the Bluetooth callbacks all use. With no parking POI, confirming hands the car,
 * pickup flag and tariffs back to the main screen with SAVE_RESERVATION set. With a POI,
 * saveReservation builds and sends a station-based proposal here. SaveProposalListener shows
 * progress, maps error codes to dialogs or main-screen extras, and on success navigates to main.
 * For station-based success it passes request code 589999, which onReservationResult uses to open
 * either a waiting screen or the reservation details.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.SaveReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.SaveReservationProposalServiceResponse;
import com.garsalio.enjoy.service.message.SaveStationBasedReservationProposalServiceRequest;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.SaveReservationProposalRequestBody;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.UserSessionManager;

import app.support.BaseLogger;
import app.support.FormatUtils;

import java.util.Calendar;
import java.util.Date;

public class PriceInfoActivity extends LocationAwareActivity implements View.OnClickListener, BluetoothCommonV2Activity.BluetoothListener {
    @BindView(R.id.activity_price_info_tariff_text)
    AppCompatTextView mTariffText;
    @BindView(R.id.activity_price_info_tariff_title)
    AppCompatTextView mTariffTitle;
    @BindView(R.id.activity_price_info_booking_tariff_text)
    AppCompatTextView mBookingTariffText;
    @BindView(R.id.activity_price_info_booking_tariff_title)
    AppCompatTextView mBookingTariffTitle;
    @BindView(R.id.activity_price_info_cancel_button)
    AppCompatButton mCancelButton;
    @BindView(R.id.activity_price_info_confirm_button)
    AppCompatButton mConfirmButton;

    private CarData carData;
    private PackageItem reservationTariff;
    /**
     * Can be null when read from the intent, but bindPriceInfo replaces null with a built default,
     * so every later use sees a non-null value.
     */
    private BookingTariffData bookingTariff;
    private boolean reserveAndPickup;
    /**
     * Null selects the free-floating hand-off to the main screen; non-null selects the
     * station-based save performed in this activity.
     */
    private SystemParkingPoiLayerData parkingPoi;

    @Override
    public void onReady() {
        BaseLogger.logToBugfender("BluecarEnjoy3", "onBluetoothOn");
        // The same branch as in onDenied and the confirm click, so the flow continues the same way
        // whichever callback arrives.
        if (parkingPoi == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.garsalio.enjoy.car_data", carData);
            bundle.putBoolean("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", reserveAndPickup);
            bundle.putSerializable("com.garsalio.enjoy.RESERVATION_TARIFF", reservationTariff);
            bundle.putSerializable("com.garsalio.enjoy.BOOKING_TARIFF", bookingTariff);
            // The bundle keys match those read in onCreate, and the bundle carries the same values
            // saveReservation would send.
            bundle.putBoolean("com.garsalio.enjoy.SAVE_RESERVATION", true);

            navigateToMainWithExtras(bundle);
        } else {
            saveReservation(carData, reserveAndPickup);
        }
    }

    /**
     * Builds the proposal body from session settings and the car's parking data, then sends it
     * through serviceRequester. A null car returns without any request or progress indicator. The
     * user's first contract, the parking's first rental type and reservationTariff are all
     * dereferenced, so each must be present.
     */
    public void saveReservation(CarData carData, boolean isReserveAndPickUp) {
        if (carData == null) {
            return;
        }

        Calendar calendarEnd = Calendar.getInstance();
        Calendar calendarFFEnd = Calendar.getInstance();
        // Start and end are both measured from now. For example, with settings of 20 and 60
        // minutes at 10:00, the start is 10:20 and the end is 11:00.
        calendarEnd.add(Calendar.MINUTE, UserSessionManager.getSessionData().getSystemSettings().PRE_RESERVATION_TIME_MINUTE);
        calendarFFEnd.add(Calendar.MINUTE, UserSessionManager.getSessionData().getSystemSettings().FREE_FLOATING_MAX_DURATION_MINUTE);

        UserData user = UserSessionManager.getSessionData().getUserData();
        SaveReservationProposalRequestBody saveProposal = new SaveReservationProposalRequestBody();
        saveProposal.setReservationType(3);
        saveProposal.setContractID(user.getContractData().get(0).getContractId());
        saveProposal.setDepartureParkingGroupID(carData.getSystemParkingData().getParkingGroupID());
        saveProposal.setDepartureParkingID(carData.getSystemParkingData().getParkingID());
        // Arrival is set to the departure parking group and parking, so the proposal starts and
        // ends at the car's current parking.
        saveProposal.setArrivalParkingGroupID(carData.getSystemParkingData().getParkingGroupID());
        saveProposal.setArrivalParkingID(carData.getSystemParkingData().getParkingID());
        saveProposal.setRentalTypeID(carData.getSystemParkingData().getSystemRentalTypeData().get(0).getRentalTypeId());
        saveProposal.setCarCategoryTypeID(carData.getCarCategoryTypeID());
        saveProposal.setCarCategoryID(carData.getCarCategoryID());
        saveProposal.setReservationStartDate(calendarEnd.getTime());
        saveProposal.setReservationEndDate(calendarFFEnd.getTime());
        saveProposal.setVirtualRentalTypeID(carData.getVirtualRentalTypeID());
        saveProposal.setVirtualRentalID(carData.getVirtualRentalID());
        // The reservation time is the current moment and is separate from the start date computed
        // above.
        saveProposal.setReservationTime(new Date());
        saveProposal.setIsReserveAndPickup(isReserveAndPickUp);
        saveProposal.setTariffPlanToBeUsed(reservationTariff.getTariffId());
        saveProposal.setUrlFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL);
        saveProposal.setUrlBackFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL_BACK);

        // A booking id is sent only when a booking tariff exists and its id differs from
        // "FREE_BOOKING_ID"; otherwise the proposal carries no booking id.
        if (bookingTariff != null && !bookingTariff.getBookingId().equals("FREE_BOOKING_ID")) {
            saveProposal.setBookingId(bookingTariff.getBookingId());
        }

        //reserve and pick-up Free Floating
        if (parkingPoi == null) {
            SaveReservationProposalServiceRequest request = new SaveReservationProposalServiceRequest();
            request.setPayload(saveProposal);
            // The position combines the last known user location with the car's coordinates under
            // the "booking" label.
            saveProposal.setPosition("booking", UserSessionManager.getSessionData().getLastUserLocation(), carData.getLocationData().getLatLon());
            // Both request kinds use a SaveProposalListener built with this car, so the 410 error
            // handler can start a search near it.
            serviceRequester.executeSaveReservationProposalRequest(request, new SaveProposalListener(carData));
        }
        //reserve and pick-up Station based
        else {
            SaveStationBasedReservationProposalServiceRequest request = new SaveStationBasedReservationProposalServiceRequest();
            request.setPayload(saveProposal);
            saveProposal.setPosition("booking", UserSessionManager.getSessionData().getLastUserLocation(), carData.getLocationData().getLatLon());
            serviceRequester.executeSaveStationBasedReservationProposalRequest(request, new SaveProposalListener(carData));
        }
    }
    @Override
    public void onReservationResult(ReservationHistoryData reservation, int requestCode){
        super.onReservationResult(reservation, requestCode);
        // Only the request code that handleSuccess passes on station-based success is handled
        // here. State 0 with substate 14 opens the waiting activity on top of a cleared stack. Any
        // other result, including a null reservation, is shown through showReservationDetails.
        if(requestCode == 589999){
            if(reservation != null && reservation.getReservationStateId() == 0 && reservation.getReservationSubStateId() == 14){
                Intent intent = new Intent(this, ReservationStationBasedPsd2WaitingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.garsalio.enjoy.reservation_history_data", reservation);
                startActivity(intent);
            } else {
                Bundle data = new Bundle();
                data.putSerializable("com.garsalio.enjoy.reservation_history_data", reservation);
                showReservationDetails(data);
            }
        }
    }

    @Override
    public void onDenied() {
        // Mirrors onReady, so the save or hand-off happens both when Bluetooth is enabled and when
        // it is refused.
        BaseLogger.logToBugfender("BluecarEnjoy3", "onIgnoreBluetooth");
        if (parkingPoi == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.garsalio.enjoy.car_data", carData);
            bundle.putBoolean("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", reserveAndPickup);
            bundle.putSerializable("com.garsalio.enjoy.RESERVATION_TARIFF", reservationTariff);
            bundle.putSerializable("com.garsalio.enjoy.BOOKING_TARIFF", bookingTariff);
            bundle.putBoolean("com.garsalio.enjoy.SAVE_RESERVATION", true);
            navigateToMainWithExtras(bundle);
        } else {
            saveReservation(carData, reserveAndPickup);
        }
    }

    @Override
    public void onEndRentalReady() {
        // Only logs; unlike onReady and onDenied, this callback never saves or navigates.
        BaseLogger.logToBugfender("BluecarEnjoy3", "onGpsOn");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_price_info_confirm_button:
                // When needsPermissionRequest() returns true the flow proceeds now; otherwise the
                // default permission dialog is shown, and onReady or onDenied later run the same
                // branch.
                if (needsPermissionRequest()) {
                    if (parkingPoi == null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.garsalio.enjoy.car_data", carData);
                        bundle.putBoolean("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", reserveAndPickup);
                        bundle.putSerializable("com.garsalio.enjoy.RESERVATION_TARIFF", reservationTariff);
                        bundle.putSerializable("com.garsalio.enjoy.BOOKING_TARIFF", bookingTariff);
                        bundle.putBoolean("com.garsalio.enjoy.SAVE_RESERVATION", true);
                        navigateToMainWithExtras(bundle);
                    } else {
                        saveReservation(carData, reserveAndPickup);
                    }
                } else {
                    buildDefaultPermissionDialog();
                }
                break;
            case R.id.activity_price_info_cancel_button:
                // Cancel closes the activity without sending anything.
                closeActivity(true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_info);

        ButterKnife.bind(this);
        setupToolbar();

        // get tariffs
        reservationTariff = (PackageItem) getIntent().getSerializableExtra("com.garsalio.enjoy.RESERVATION_TARIFF");
        // A missing serializable extra yields null, and a missing boolean defaults to false.
        // ENJOY_POINT absent leaves parkingPoi null, which selects the free-floating path.
        // reservationTariff has no fallback, so bindPriceInfo requires it to be present.
        bookingTariff = (BookingTariffData) getIntent().getSerializableExtra("com.garsalio.enjoy.BOOKING_TARIFF");
        carData = getIntent().getParcelableExtra("com.garsalio.enjoy.car_data");
        reserveAndPickup = getIntent().getBooleanExtra("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", false);
        parkingPoi = (SystemParkingPoiLayerData) getIntent().getSerializableExtra("com.garsalio.enjoy.ENJOY_POINT");
        // setup listeners
        setReceiverRegistered(true);
        // The listener is registered before prices are bound, so Bluetooth callbacks may reach
        // this activity from here on.
        setListener(this);

        bindPriceInfo();

    }

    /**
     * Method used to show price information
     */
    private void bindPriceInfo() {
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // The subscription layout is used only when the tariff type equals 1 and a subscription
        // exists. Comparing with Integer.valueOf(1).equals avoids unboxing, so a null type falls
        // through to the HTML label.
        if (Integer.valueOf(1).equals(reservationTariff.getTariffType()) && reservationTariff.hasSubscription()) {
            String stopoverPriceLabel = FormatUtils.formatAmount(reservationTariff.getUserCategoryPriceData().getStopOverPrice(), getString(R.string.euro_min));
            String secondSectionPriceLabel = FormatUtils.formatAmount(reservationTariff.getUserCategoryPriceData().getSecondKmSectionPrice(), getString(R.string.euro_km));
            String kmFreeLabel = FormatUtils.formatInteger(reservationTariff.getUserCategoryPriceData().getThresholdKm(), getString(R.string.km));
            // The km cap price is used when it is non-null and greater than 0; otherwise the
            // stopover label is shown. For example, a cap of 0.0 shows the stopover price, while a
            // cap of 0.25 shows 0.25 with the per-minute suffix.
            String freedPrice = reservationTariff.getUserCategoryPriceData().getKmCapPrice() != null && reservationTariff.getUserCategoryPriceData().getKmCapPrice() > 0 ? FormatUtils.formatAmount(reservationTariff.getUserCategoryPriceData().getKmCapPrice(), getString(R.string.euro_min)) : stopoverPriceLabel;
            // The arguments fill the format's placeholders in this order: freed price, free km,
            // then the second-section km price.
            mTariffText.setText(String.format(getString(R.string.subscription_tariff_info_label),
                    freedPrice, kmFreeLabel, secondSectionPriceLabel));
        } else {
            mTariffText.setText(Html.fromHtml(reservationTariff.getTariffLabel(), Html.FROM_HTML_MODE_LEGACY));
        }
        mTariffTitle.setText(reservationTariff.getDescription());

        // With no booking tariff from the intent, a default is built from the tariff's thresholds.
        // The per-minute price is reserveTimePrice unless subReservationPrice is non-null and
        // above 0. For example, a reserve price of 0.10 and a sub price of 0.05 gives 0.05, while
        // a sub price of 0 keeps 0.10.
        if (bookingTariff == null) {
            Double price = reservationTariff.getUserCategoryPriceData().getReserveTimePrice();
            //if subReservationPrice is present and > 0
            if (reservationTariff.getUserCategoryPriceData().getSubReservationPrice() != null && reservationTariff.getUserCategoryPriceData().getSubReservationPrice() > 0) {
                price = reservationTariff.getUserCategoryPriceData().getSubReservationPrice();
            }
            String reservationPrice = FormatUtils.formatAmount(price, getString(R.string.euro_min));
            // The title takes the free threshold, the paid threshold and then the price, whereas
            // the description below takes the free threshold, the price and then the paid
            // threshold.
            String title = String.format(getString(R.string.select_reservation_info_free), reservationTariff.getFreeReservationThreshold(), reservationTariff.getPayReservationThreshold(), reservationPrice);
            String freeBookingDescription = String.format(getString(R.string.free_booking_description), FormatUtils.formatFractionWithSeparator(reservationTariff.getFreeReservationThreshold(), getString(R.string.booking_reservation_min), 1, " "));
            String bookingDescription = String.format(getString(R.string.select_reservation_info_free_description), reservationTariff.getFreeReservationThreshold(), reservationPrice, reservationTariff.getPayReservationThreshold());
            bookingTariff = new BookingTariffData(freeBookingDescription, title, bookingDescription);
        } else {
            // Mutates the passed-in tariff's title. That same object later goes into the bundles
            // and saveReservation, so this should run only once; onCreate is its only caller.
            bookingTariff.setTitle(String.format(getString(R.string.payment_booking_description), bookingTariff.getTitle()));
        }
        mBookingTariffTitle.setText(bookingTariff.getTitle());
        // The description may contain markup, so it is parsed as HTML like the tariff label.
        mBookingTariffText.setText(Html.fromHtml(bookingTariff.getDescription(), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the inflated close item, closes the activity.
        closeActivity(true);
        return true;
    }

    /**
     * Keeps the car the request was made for, so error handling can use it even if the activity
     * field changes.
     */
    private class SaveProposalListener extends NetworkRequestListener {
        private CarData carData;

        public SaveProposalListener(CarData carData) {
            this.carData = carData;
        }

        @Override
        public void onNetworkRequestStarted() {
            PriceInfoActivity.this.showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            PriceInfoActivity.this.hideProgress();
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            // Both the free-floating and station-based requests have their responses cast to
            // SaveReservationProposalServiceResponse.
            handleSuccess((SaveReservationProposalServiceResponse) response);
        }

        @Override
        public void onResponseError(String responseCode, ResponseBodyWrapper response) {
            handleError(responseCode, (SaveReservationProposalServiceResponse) response);
        }

        public void handleError(String responseCode, SaveReservationProposalServiceResponse response) {
            // The base handling runs first, and then the code-specific branches below.
            super.onResponseError(responseCode, response);

            // Code 410 sends the car back to the main screen as SEARCH_NEAREST_CAR and finishes
            // this screen.
            if (responseCode.equals("RES-SAV-PRP-410")) {
                // start Car FF search
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.garsalio.enjoy.SEARCH_NEAREST_CAR", carData);
                navigateToMainWithExtras(bundle);
                finish();
            } else if (responseCode.equals("RES-SAV-PRP-415")) {
                // The dialog text is the string resource found by the response code's name. Its
                // single button closes and finishes the activity.
                int errorResponseCode = CommonUtility.getStringResourceId(getBaseContext(), responseCode);
                MessageDialog.SingleButtonCallback messageDialogCallBack = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        PriceInfoActivity.this.closeActivity(true);
                        PriceInfoActivity.this.finish();

                        return true;
                    }
                };

                PriceInfoActivity.this.showMessageDialog(R.drawable.ic_alert_2, null, PriceInfoActivity.this.getString(errorResponseCode), PriceInfoActivity.this.getString(R.string.close), messageDialogCallBack, null, null, false);
            } else if (responseCode.equals("RES-SAV-PRP-416")) {
                Bundle bundle = new Bundle();
                bundle.putString("com.garsalio.enjoy.ERROR_CODE", responseCode);
                bundle.putBoolean("com.garsalio.enjoy.NOT_ALLOWED_RESERVATION", true);
                navigateToMainWithExtras(bundle);
                finish();
            } else if (responseCode.equals("RES-SAV-PRP-417")) {
                Bundle bundle = new Bundle();
                bundle.putString("com.garsalio.enjoy.ERROR_CODE", responseCode);
                bundle.putBoolean("com.garsalio.enjoy.DRIVING_LICENCE_EXPIRING", true);
                navigateToMainWithExtras(bundle);
                finish();
            } else if (responseCode.equals("RES-SAV-PRP-414")) {
                MessageDialog.SingleButtonCallback messageDialogCallBack = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        PriceInfoActivity.this.closeActivity(true);
                        PriceInfoActivity.this.finish();

                        return true;
                    }
                };

                // Code 414 with a non-empty suspended list shows the suspended-user dialog with
                // the same closing callback and returns before the generic message.
                if(response.getPayload().getSuspendedResponseList() != null && response.getPayload().getSuspendedResponseList().size() > 0) {
                    showSuspendedUserDialog(response.getPayload().getSuspendedResponseList(), messageDialogCallBack );
                    return;
                }

                int errorResponseCode = CommonUtility.getStringResourceId(PriceInfoActivity.this, responseCode);
                PriceInfoActivity.this.showMessageDialog(-1, null, PriceInfoActivity.this.getString(errorResponseCode), PriceInfoActivity.this.getString(R.string.close), messageDialogCallBack, null, null, false);
            } else {
                // Any other code shows a message dialog without an icon, using the string resource
                // named by the code, and its button closes the screen.
                MessageDialog.SingleButtonCallback messageDialogCallBack = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        PriceInfoActivity.this.closeActivity(true);
                        PriceInfoActivity.this.finish();

                        return true;
                    }
                };

                int errorResponseCode = CommonUtility.getStringResourceId(PriceInfoActivity.this, responseCode);
                PriceInfoActivity.this.showMessageDialog(-1, null, PriceInfoActivity.this.getString(errorResponseCode), PriceInfoActivity.this.getString(R.string.close), messageDialogCallBack, null, null, false);
            }
        }

        public void handleSuccess(SaveReservationProposalServiceResponse response) {
            // Nothing happens unless the activity is visible, so the reservationRequested flag is
            // reset only when navigation actually occurs.
            if (PriceInfoActivity.this.isActivityVisible()) {
                if (parkingPoi == null) {
                    PriceInfoActivity.this.navigateToMain(false, true, false, -1);
                    UserSessionManager.getSessionData().setReservationRequested(false);
                } else {
                    // The request code 589999 routes the resulting reservation to
                    // onReservationResult; the free-floating branch passes -1 instead.
                    PriceInfoActivity.this.navigateToMain(false, true, false, 589999);
                    UserSessionManager.getSessionData().setReservationRequested(false);
                }
            }
        }
    }
}
