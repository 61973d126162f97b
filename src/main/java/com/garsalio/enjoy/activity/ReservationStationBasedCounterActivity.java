/*
 * Shows a station-based reservation while it waits for pickup: car and pickup point details, a
 * circular countdown split into a free phase and a paid extra phase, and buttons to open the car
 * or cancel. The polling parent delivers each refresh to onReservationUpdated. That method loads
 * parking data once, then the tariff plan and, for bookings, the booking tariff, and then redraws
 * the views and restarts the countdown. Network results are cached in fields so later refreshes
 * reuse them. Confirming checks the distance to the car and either activates at once or goes
 * through ReservationForceOpenFragment, whose ForceOpenCallback calls back into
 * activateReservation or showCancelDialog.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.ReservationForceOpenFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.ActivateStationBasedRequestBody;
import com.garsalio.enjoy.service.message.ActivateStationBasedReservationServiceRequest;
import com.garsalio.enjoy.service.message.ActivateStationBasedReservationServiceResponse;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.CancelReservationProposalServiceResponse;
import com.garsalio.enjoy.service.message.CancelStationBasedReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceResponse;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.BookingTariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.CancelReservationProposalRequestBody;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.reservation.model.TariffPlanRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.enjoy.service.user.model.UserCategoryPriceData;
import com.garsalio.enjoy.ui.BreakingNewsBanner;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.support.BaseLogger;
import app.support.FormatUtils;
import app.support.NavigationUtils;
import app.support.ReservationCache;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own click listener for the confirm, cancel and one-way buttons. Listeners
 * are attached or removed together with the enabled state, so disabled buttons also stop reacting.
 */
public class ReservationStationBasedCounterActivity extends ReservationPollingActivity implements View.OnClickListener{

    @BindView(R.id.activity_sb_reservation_info_cta_one_way)
    AppCompatTextView mCtaOneWay;

    @BindView(R.id.activity_sb_reservation_info_text)
    AppCompatTextView mInfoText;

    @BindView(R.id.activity_sb_reservation_info_text_container)
    View mInfoTextContainer;

    @BindView(R.id.activity_sb_reservation_info_plus)
    AppCompatTextView mPlusInfoText;

    @BindView(R.id.activity_sb_reservation_info_enjoy_point_type)
    AppCompatTextView mEnjoyPointType;
    @BindView(R.id.activity_sb_reservation_info_enjoy_point_description)
    AppCompatTextView mEnjoyPointDescription;
    @BindView(R.id.reservation_sb_car_info_name)
    AppCompatTextView mSbCarName;
    @BindView(R.id.reservation_sb_car_info_plate)
    AppCompatTextView mSbCarPlate;
    @BindView(R.id.reservation_sb_car_info_corporate_label)
    AppCompatTextView mCorporateSharingLabel;
    @BindView(R.id.reservation_sb_car_info_enjoy_point_name)
    TextView mSbEnjoyPointName;
    @BindView(R.id.reservation_sb_car_info_pickup_point_address)
    TextView mSbCarAddress;
    @BindView(R.id.reservation_sb_car_info_enjoy_point_fuel_level)
    TextView mSbEnjoyPointFuelLevel;

    /**
     * Filled from 0 to 100 by the countdown. It is green during free time and red in the paid
     * phase or when corporate time is running out.
     */
    @BindView(R.id.reservation_sb_progress_bar_time)
    CircularProgressIndicator mSbProgressBar;
    @BindView(R.id.reservation_sb_progress_time_label)
    AppCompatTextView mSbProgressLabel;
    /**
     * The first field shows seconds, minutes or whole hours. The second container is visible only
     * in the hours case, where it shows the leftover minutes.
     */
    @BindView(R.id.reservation_sb_progress_time_field)
    AppCompatTextView mSbProgressTimeFirstField;
    @BindView(R.id.reservation_sb_progress_time_field_plural)
    AppCompatTextView mSbProgressTimeFirstFieldLabel;

    @BindView(R.id.reservation_sb_progress_time_container)
    View mSbProgressTimeSecondFieldContainer;
    @BindView(R.id.reservation_sb_progress_time_field_2)
    AppCompatTextView mSbProgressTimeSecondField;
    @BindView(R.id.reservation_sb_progress_time_field_plural_2)
    AppCompatTextView mSbProgressTimeSecondFieldLabel;

    @BindView(R.id.activity_sb_reservation_tariff)
    AppCompatTextView mTariff;
    @BindView(R.id.activity_sb_reservation_confirm_button)
    AppCompatButton mConfirmButton;
    @BindView(R.id.activity_sb_reservation_cancel_button)
    AppCompatButton mCancelButton;

    @BindView(R.id.activity_sb_reservation_info_reservation_info)
    AppCompatTextView mReservationInfoText;
    @BindView(R.id.reservation_sb_car_info_separator)
    View separatorTariff;


    @BindView(R.id.activity_sb_reservation_breaking_news_banner)
    BreakingNewsBanner mBreakingNewsBanner;
    /**
     * Parking that contains the reservation's pickup point. It stays null until
     * RetrieveParkingListener finds it, and while it is null every refresh requests it again.
     */
    private SystemParkingData parkingData;
    /**
     * Pay threshold in minutes as text, refreshed by updateViews and inserted into the countdown's
     * info strings.
     */
    private String payThresholdText;
    /**
     * First package of the tariff plan. Once it is set, refreshes show its description instead of
     * requesting the plan again.
     */
    private PackageItem packageItem;
    /**
     * First booking tariff entry, requested only for reservations with a booking id. Its consumer
     * price and minutes replace the reservation-time price and pay threshold in the info text.
     */
    private BookingTariffData bookingTariffData;
    /**
     * Price shown in the info text. It stays at the placeholder until a tariff plan or booking
     * tariff supplies an amount.
     */
    private String tariffPriceText = "--";
    /**
     * Only one timer runs at a time: startCountdown cancels the previous one before creating a new
     * one, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Picks the rent sub-category, or the corporate one for corporate reservations. The banner is
     * shown only when that sub-category exists and its id-card flag is false, and the banner's
     * dismiss action hides it. In onCreate reservationData may still be null, in which case the
     * rent sub-category is used.
     */
    private void updateBreakingNews() {
        SubCategoryData subCategoryData = ReservationCache.findRentSubCategory(5);
        if (reservationData != null && reservationData.isCorporate()) {
            subCategoryData = ReservationCache.findCorporateSubCategory(5);
        }
        if (subCategoryData != null && !CommonUtility.getBooleanFlag(subCategoryData.getIdCard())) {
            mBreakingNewsBanner.setVisibility(View.VISIBLE);
            mBreakingNewsBanner.bindSubCategory(subCategoryData, () -> mBreakingNewsBanner.setVisibility(View.GONE));
        } else {
            mBreakingNewsBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Resets the labels to the round-trip defaults on every call and then upgrades them. It runs
     * once in onCreate before any data exists and again after parking data arrives, so stale
     * one-way or plus text must be cleared first.
     */
    private void updatePointLabels()
    {
        mEnjoyPointType.setText(getString(R.string.round_trip));
        mEnjoyPointDescription.setText(Html.fromHtml(getString(R.string.sb_reservation_counter_subtitle_round_trip),Html.FROM_HTML_MODE_LEGACY));
        mCtaOneWay.setVisibility(View.GONE);
        mCtaOneWay.setOnClickListener(null);
        Boolean plus=false;
        Boolean oneWay=false;
        // Without reservation and parking data the round-trip defaults stay, and plus and one-way
        // remain false.
        if(reservationData != null && parkingData != null && parkingData.getSystemParkingPoiLayerData() != null) {
            SystemParkingPoiLayerData poi = null;
            for (SystemParkingPoiLayerData item : parkingData.getSystemParkingPoiLayerData()) {
                if (Objects.equals(item.getPoiId(), reservationData.getPoiLayerId())) {
                    poi = item;
                    break;
                }
            }
            // The plus POI is the one whose id equals the reservation's POI layer id. If none
            // matches, no plus styling is applied.
            plus = poi != null ? CommonUtility.isPlusPoi(poi) : false;
            // This counts POIs rather than checking that one exists. Exactly one POI with a type
            // id other than 1 still leaves the round-trip labels; two or more switch to the
            // one-way text and show the one-way button.
            boolean hasOneWayPoi = parkingData.getSystemParkingPoiLayerData().stream().filter(i -> i.getPoiTypeId() != 1).toArray().length > 1;
            if (hasOneWayPoi) {
                mEnjoyPointType.setText(getString(R.string.one_way));
                mEnjoyPointDescription.setText(Html.fromHtml(getString(R.string.sb_reservation_counter_subtitle_one_way), Html.FROM_HTML_MODE_LEGACY));
                mCtaOneWay.setVisibility(View.VISIBLE);
                mCtaOneWay.setOnClickListener(this);
                oneWay = true;
            }
        }
        // Plus labels replace the text set above but keep the one-way distinction in the plus
        // variant. A red-to-dark-blue gradient is also added behind the type label.
        if(plus)
        {
            mPlusInfoText.setVisibility(View.VISIBLE);
            CommonUtility.applyGradientBackground(mEnjoyPointType,ContextCompat.getColor(this,R.color.red),ContextCompat.getColor(this,R.color.dark_blue),8);

            mEnjoyPointType.setText(getString(R.string.round_trip_plus));
            if(oneWay)
                mEnjoyPointType.setText(getString(R.string.one_way_plus));
        }


    }

    /**
     * Sends the activation request for the current reservation and needs reservationData to be
     * loaded. It is reached from the confirm button when the user is close enough to the car, or
     * from ForceOpenCallback after the identifier check.
     */
    final void activateReservation() {
        ActivateStationBasedRequestBody body = new ActivateStationBasedRequestBody();
        body.setReservationID(reservationData.getReservationID());

        ActivateStationBasedReservationServiceRequest request = new ActivateStationBasedReservationServiceRequest();
        request.setPayload(body);

        serviceRequester.executeActivateStationBasedRequest(request, new ActivateReservationListener());
    }

    /**
     * Whatever the outcome, the user is sent back to the main screen. Errors also show the message
     * for the returned code.
     */
    private class ActivateReservationListener extends NetworkRequestListener {

        @SuppressWarnings("all")
        public void handleSuccess(ActivateStationBasedReservationServiceResponse response) {
            navigateToMain(true,false,false,-1);
        }

        @SuppressWarnings("all")
        public void handleError(String errorCode, ActivateStationBasedReservationServiceResponse response) {
            // Lets the base listener handle the error before the screen is left.
            super.onResponseError(errorCode, response);
            navigateToMain(true,false,false,-1);
            showErrorForCode(errorCode);
        }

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
            handleSuccess((ActivateStationBasedReservationServiceResponse) response);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper response) {
            handleError(errorCode, (ActivateStationBasedReservationServiceResponse) response);
        }
    }

    /**
     * Requests cancellation of the current reservation. It is only called after the user confirms
     * the dialog from showCancelDialog.
     */
    private void cancelReservation() {
        CancelReservationProposalRequestBody body = new CancelReservationProposalRequestBody();
        body.setReservationID(reservationData.getReservationID());

        CancelStationBasedReservationProposalServiceRequest request = new CancelStationBasedReservationProposalServiceRequest();
        request.setPayload(body);

        serviceRequester.executeStationBasedCancelReservationRequest(request, new ReservationStationBasedCounterActivity.CancelReservationListener());
    }

    /**
     * Asks for confirmation before cancelling. The confirm button runs cancelReservation and
     * returns true so the dialog closes, while the close button has no callback. ForceOpenCallback
     * also uses this when the identifier attempts run out.
     */
    final void showCancelDialog() {
        MessageDialog.SingleButtonCallback callback = new MessageDialog.SingleButtonCallback() {
            @Override
            public boolean onButtonClick(final MessageDialog dialog) {
                cancelReservation();
                return true;
            }
        };

        showMessageDialog(R.drawable.ic_alert_2, getString(R.string.reservation_sb_cancel_dialog_title),
                getString(R.string.reservation_sb_cancel_dialog_message),getString(R.string.confirm), callback, getString(R.string.close),null,false);
    }

    /**
     * On success the screen does not close at once. It re-requests the reservation history so the
     * next refresh shows the cancelled state. Meanwhile both buttons are disabled and the loading
     * indicator is shown, so neither action can be sent again.
     */
    private class CancelReservationListener extends NetworkRequestListener{

        @SuppressWarnings("all")
        public void handleSuccess(CancelReservationProposalServiceResponse response) {
            requestReservationHistoryWithProgress();
            mConfirmButton.setEnabled(false);
            mCancelButton.setEnabled(false);
            mConfirmButton.setOnClickListener(null);
            mCancelButton.setOnClickListener(null);
            showLoading();
        }

        @SuppressWarnings("all")
        public void handleError(String errorCode, CancelReservationProposalServiceResponse response) {
            super.onResponseError(errorCode, response);
            navigateToMain(true,false,false,-1);
            showErrorForCode(errorCode);
        }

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
            handleSuccess((CancelReservationProposalServiceResponse) response);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper response) {
            handleError(errorCode, (CancelReservationProposalServiceResponse) response);
        }
    }

    /**
     * Searches all provinces for the parking whose id matches the reservation's POI layer parking.
     * It then refreshes the point labels and loads the tariff plan, because the tariff request
     * needs the parking's city and id.
     */
    private class RetrieveParkingListener extends NetworkRequestListener {

        @SuppressWarnings("unchecked")
        public void handleSuccess(RetrieveStationBasedParkingServiceResponse response) {
            // Every link in the chain must be non-null. If any is missing, parkingData stays null
            // and the next reservation refresh requests the parking again.
            if (response != null && response.getPayload() != null && response.getPayload().getSystemProvinceData() != null && parkingPoiLayer != null) {
                parkingData = SystemProvinceData.getParkingById(response.getPayload().getSystemProvinceData(), parkingPoiLayer.getParkingID());
                if(parkingData != null)
                {
                    updatePointLabels();
                    loadTariffPlan(reservationData.getTariffPlanToBeUsed(), parkingData.getCityId().intValue(), parkingData.getParkingID());
                }
            }
        }

        @SuppressWarnings("all")
        public void handleError(String errorCode, RetrieveStationBasedParkingServiceResponse response) {
        }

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
            handleSuccess((RetrieveStationBasedParkingServiceResponse) response);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper response) {
            handleError(errorCode, (RetrieveStationBasedParkingServiceResponse) response);
        }
    }

    /**
     * Buttons become active only when the state id is 0 and the sub-state id is 1. Any non-zero
     * state disables them and removes their listeners, while state 0 with another sub-state leaves
     * them as they were. The car, pickup point, fuel and tariff rows are then filled from
     * reservationData, which must be non-null.
     */
    private void updateViews() {
        if(reservationData.getReservationStateId() == 0){
            if(reservationData.getReservationSubStateId() == 1){
                mConfirmButton.setEnabled(true);
                mCancelButton.setEnabled(true);
                mConfirmButton.setOnClickListener(this);
                mCancelButton.setOnClickListener(this);
            }
        }else{
            mConfirmButton.setEnabled(false);
            mCancelButton.setEnabled(false);
            mConfirmButton.setOnClickListener(null);
            mCancelButton.setOnClickListener(null);
        }

        // Tapping the underlined pickup address opens navigation to the POI's coordinates.
        if(parkingPoiLayer != null) {
            mSbEnjoyPointName.setText(parkingPoiLayer.getName());
            SpannableString content = new SpannableString(parkingPoiLayer.getAddress());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            mSbCarAddress.setText(content);
            mSbCarAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.openNavigation(ReservationStationBasedCounterActivity.this,
                            parkingPoiLayer.getName(),
                            parkingPoiLayer.getLatitude(),
                            parkingPoiLayer.getLongitude());
                }
            });
        }

        // For users of the no-customer type, the address and navigation target set above are
        // replaced by the car's own location, labelled with its plate.
        if(UserSessionManager.getSessionData().getUserData().isNoCustomerUserType() && reservationData.getLocationData() != null){

            SpannableString content = new SpannableString(reservationData.getLocationData().getAddress());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            mSbCarAddress.setText(content);
            mSbCarAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.openNavigation(ReservationStationBasedCounterActivity.this,getString(R.string.counter_drive_to_poi_label, reservationData.getCarPlate()),reservationData.getLocationData().getLat(),reservationData.getLocationData().getLon());
                }
            });
        }
        // Stored as text because the countdown strings read it on later ticks.
        payThresholdText=String.valueOf(reservationData.getPayReservationThreshold());

        mSbCarPlate.setText(getString(R.string.carplate, reservationData.getCarPlate()));
        mSbCarName.setText(reservationData.getCarName());
        // Corporate reservations hide the tariff row, its separator and the reservation info with
        // INVISIBLE, which keeps their space in the layout.
        mCorporateSharingLabel.setVisibility(reservationData.isCorporate() ? View.VISIBLE : View.GONE);
        // The percentage text is passed a second time so that this part of the fuel label is made
        // bold, for example 80% inside the formatted string.
        mSbEnjoyPointFuelLevel.setText(FormatUtils.applyBold(getString(R.string.car_detail_fuel, reservationData.getFuelLevel() + "% "),reservationData.getFuelLevel() + "% "));
        mSbEnjoyPointFuelLevel.setVisibility(View.VISIBLE);
        separatorTariff.setVisibility(reservationData.isCorporate() ? View.INVISIBLE : View.VISIBLE);
        mTariff.setVisibility(reservationData.isCorporate() ? View.INVISIBLE : View.VISIBLE);
        mReservationInfoText.setVisibility(reservationData.isCorporate() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Runs on every reservation refresh from the polling parent. On the first refresh parkingData
     * is null, so the tariff plan is requested from RetrieveParkingListener instead of here. Later
     * refreshes only request what is still missing and otherwise reuse cached results. The booking
     * tariff is requested once parking data exists, and its consumer price is formatted with the
     * per-minute euro string on the refresh after it arrives.
     */
    @Override
    public void onReservationUpdated() {
        // load parking data
        if(this.parkingData == null) {
            loadParkingData();
        }
        if(this.packageItem == null){
            if(parkingData!=null)
                loadTariffPlan(reservationData.getTariffPlanToBeUsed(),parkingData.getCityId().intValue(),parkingData.getParkingID());
        }else{
            mTariff.setText(packageItem.getDescription());
        }
        if(reservationData.getBookingId()!= null){
            if(this.bookingTariffData == null){
                if(parkingData!=null){
                    loadBookingTariff(reservationData.getBookingId(),parkingData.getCityId().intValue(),parkingData.getParkingID());
                }
            }else{
                tariffPriceText=FormatUtils.formatAmount(bookingTariffData.getConsumerPrice(),getString(R.string.euro_min));
            }
        }
        // Views and countdown are redrawn on every refresh so they follow the latest state and
        // reference date.
        updateViews();
        startCountdown();
    }

    @Override
    public void onReservationRequestError(String errorCode, int statusCode) {
        super.onReservationRequestError(errorCode, statusCode);
        // This error code closes the screen instead of leaving it open on the last data shown.
        if(errorCode.equals("RES-RET-HST-404")){
            closeActivity(true);
        }
    }

    public void loadParkingData() {
        RetrieveStationBasedParkingServiceRequest request = new RetrieveStationBasedParkingServiceRequest();
        RetrieveParkingRequestBody requestBody = new RetrieveParkingRequestBody();
        requestBody.setShowAreaPoint(true);
        request.setPayload(requestBody);
        serviceRequester.executeRetrieveStationBasedParkingDataRequest(request, new ReservationStationBasedCounterActivity.RetrieveParkingListener());
    }

    /**
     * Requests the station-based tariff plan in the current locale for the given tariff, city and
     * parking area, without a loading indicator. The success handler keeps the first package. Its
     * reserve-time price becomes the displayed price only for reservations without a booking id,
     * because bookings take their price from the booking tariff. If no package is stored,
     * packageItem stays null and the next refresh with parking data requests the plan again.
     */
    public void loadTariffPlan(String tariffId,int cityId,int parkingId) {
        StationBasedTariffPlanServiceRequest request = new StationBasedTariffPlanServiceRequest();
        TariffPlanRequestBody tariffPlanRequestBody = new TariffPlanRequestBody();
        tariffPlanRequestBody.setLanguageID(CommonUtility.localeRequestCode());
        tariffPlanRequestBody.setTariffId(tariffId);
        tariffPlanRequestBody.setCityId(cityId);
        tariffPlanRequestBody.setAreaId(parkingId);

        request.setPayload(tariffPlanRequestBody);
        serviceRequester.executeStationBasedTariffPlanRequest(request, new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {

            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleSuccess((StationBasedTariffPlanServiceResponse) response);
            }

            public void handleSuccess(StationBasedTariffPlanServiceResponse response){
                // Only the first package is used, and only when the list is non-empty and its
                // first element is non-null.
                if (response != null && response.getPayload()!= null && response.getPayload().getPackageList() != null && response.getPayload().getPackageList().size() > 0 && response.getPayload().getPackageList().get(0) != null) {
                    BaseLogger.logEnjoy("TARIFF: " + response.getPayload().getPackageList().get(0).getDescription());
                    packageItem = response.getPayload().getPackageList().get(0);
                    UserCategoryPriceData priceData = packageItem.getUserCategoryPriceData();
                    if (priceData != null && priceData.getReserveTimePrice() != null && reservationData.getBookingId() == null) {
                        tariffPriceText = FormatUtils.formatAmount(priceData.getReserveTimePrice(), getString(R.string.euro));
                    }
                }
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper response) {
                handleError(errorCode, (StationBasedTariffPlanServiceResponse) response);
            }

            public void handleError(String errorCode, StationBasedTariffPlanServiceResponse response) {

            }
            @Override
            public void onNetworkRequestFinished() {

            }
        });
    }

    /**
     * Requests the tariff of the reservation's booking for the given city and parking area, in the
     * current locale and without a loading indicator. Nothing is drawn here; the result is
     * formatted on the next refresh and read by the countdown's paid phase.
     */
    public void loadBookingTariff(String bookingId,int cityId,int parkingId) {
        BookingTariffPlanServiceRequest request = new BookingTariffPlanServiceRequest();
        BookingTariffPlanRequestBody bookingTariffPlanRequestBody = new BookingTariffPlanRequestBody();
        bookingTariffPlanRequestBody.setLanguageID(CommonUtility.localeRequestCode());
        bookingTariffPlanRequestBody.setBookingId(bookingId);
        bookingTariffPlanRequestBody.setCityId(cityId);
        bookingTariffPlanRequestBody.setAreaId(parkingId);

        request.setPayload(bookingTariffPlanRequestBody);
        serviceRequester.executeBookingTariffPlanRequest(request, new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {

            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleSuccess((BookingTariffPlanServiceResponse) response);
            }

            public void handleSuccess(BookingTariffPlanServiceResponse response){
                // Keeps the first entry. An empty or missing list leaves bookingTariffData null,
                // so the next refresh asks again.
                if (response.getPayload().getBookingTariffDataList() != null  && !response.getPayload().getBookingTariffDataList().isEmpty()) {
                    bookingTariffData= response.getPayload().getBookingTariffDataList().get(0);
                }
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper response) {
                handleError(errorCode, (BookingTariffPlanServiceResponse) response);
            }

            public void handleError(String errorCode, BookingTariffPlanServiceResponse response) {

            }
            @Override
            public void onNetworkRequestFinished() {

            }
        });
    }

    /**
     * Works only in reservation state 0 and otherwise shows a generic error. Distance starts at
     * Double.MAX_VALUE, so a reservation without a car location always counts as too far. Beyond
     * the USER_CAR_DISTANCE setting, a dialog lets the user open anyway through
     * ReservationForceOpenFragment; otherwise activation is sent at once.
     */
    public void onConfirmClicked()
    {
        if(reservationData != null && reservationData.getReservationStateId() == 0) {

            LatLng userPosition = UserSessionManager.getSessionData().getLastUserLocation();
            Double distance = Double.MAX_VALUE;

            if(reservationData.getLocationData() != null)
                distance = CommonUtility.haversineDistanceMeters(userPosition,reservationData.getLocationData().getLatLon());



            // A null distance is treated like a too-large one. For example, 600 meters against a
            // setting of 500 leads to the dialog, and 300 meters activates directly.
            if(distance == null || distance > UserSessionManager.getSessionData().getSystemSettings().USER_CAR_DISTANCE){
                MessageDialog.SingleButtonCallback callback = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        // The fragment receives a ForceOpenCallback bound to this activity, which
                        // activates on a matched identifier and offers cancellation when attempts
                        // run out.
                        ReservationForceOpenFragment fragment = ReservationForceOpenFragment.newInstance(reservationData);
                        fragment.setCallback(new ForceOpenCallback(ReservationStationBasedCounterActivity.this));
                        fragment.show(getSupportFragmentManager(), "reservationsb-force-open");
                        return true;
                    }
                };

                showMessageDialog(R.drawable.ic_position_error, getString(R.string.reservation_execute_command_error_position_title),
                        getString(R.string.reservation_execute_command_error_position_text), getString(R.string.reservation_execute_command_error_open),
                        callback, getString(R.string.back),null,false);
            }else {
                activateReservation();
            }
        } else {
            showError(getString(R.string.unknown_error_message));
        }
    }
    /**
     * The one-way button passes the cached parkingData. updatePointLabels only makes that button
     * visible after parking data has been loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_sb_reservation_confirm_button:
                onConfirmClicked();
                break;
            case R.id.activity_sb_reservation_cancel_button:
                showCancelDialog();
                break;
            case R.id.activity_sb_reservation_info_cta_one_way:
                openOneWay(parkingData);
                break;
        }
    }

    /**
     * Binding must come before the other calls because they touch bound views. The history request
     * starts the flow that ends in onReservationUpdated. The point labels drawn here are the
     * round-trip defaults, since no parking data exists yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_reservation_info);
        ButterKnife.bind(this);
        setupToolbar();
        requestReservationHistoryWithProgress();
        updateBreakingNews();
        updatePointLabels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every menu item closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        closeActivity(true);
        return true;
    }

    /**
     * Stops the timer so its ticks no longer update views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Counts down to reservation start plus the free threshold plus the pay threshold, measured
     * from the reservation's reference date rather than the device clock. Each tick picks the
     * phase: while more than the pay threshold remains, the free phase shows the remaining free
     * time; after that the paid phase shows the time until the end. Example: free 15 min, pay 10
     * min and a reference 5 min after start give a 20-minute timer. Nothing happens without a
     * reference or start date.
     */
    public void startCountdown() {
        if(reservationData != null && reservationData.getReferenceDate() != null && reservationData.getReservationStartDate() != null){

            // total initial countdown setup
            int millis = reservationData.getFreeReservationThreshold() * 60000;
            long millisEnd =  reservationData.getFreeReservationThreshold() * 60000;
            long millisStart = reservationData.getPayReservationThreshold() * 60000;
            int minutesEnd =  reservationData.getFreeReservationThreshold();
            int minutesStart = reservationData.getPayReservationThreshold();
            Date reservationStartDate = reservationData.getReservationStartDate();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(reservationStartDate);
            endCalendar.add(Calendar.MILLISECOND, (int) (millis + millisStart));
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(reservationStartDate);
            startCalendar.add(Calendar.MILLISECOND, millis);
            Date referenceDate = reservationData.getReferenceDate();
            Calendar referenceCalendar = Calendar.getInstance();
            referenceCalendar.setTime(referenceDate);
            // A zero or negative total means the whole window has already passed. In that case
            // only the loading indicator is shown and no timer starts.
            long total = endCalendar.getTimeInMillis() - referenceCalendar.getTimeInMillis();
            if(total > 0) {
                // Cancels any timer from a previous refresh so only one updates the views.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                // Ticks every second, and millisUntilFinished is the time until the end of the
                // paid phase.
                countDownTimer = new CountDownTimer(total, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long millisLeft = millisUntilFinished;
                        if (millisLeft < 0) {
                            showLoading();
                        } else if (millisLeft > millisStart) {
                            millisLeft = millisLeft - millisStart;
                            // free+pay threshold countdown
                            if (millisLeft < 60000) {
                                // less than one minute, use seconds
                                String countdown = FormatUtils.formatSeconds(millisLeft);
                                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft);
                                mSbProgressTimeFirstFieldLabel.setText(getResources().getQuantityString(R.plurals._seconds, seconds));
                                mSbProgressTimeFirstField.setText(countdown);
                                mSbProgressTimeSecondFieldContainer.setVisibility(View.GONE);
                            } else if (millisLeft < 3600000) {
                                // between one minute and one hour, use minutes
                                String countdown = FormatUtils.formatMinutes(millisLeft);
                                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft);
                                mSbProgressTimeFirstFieldLabel.setText(getResources().getQuantityString(R.plurals._minutes, minutes));
                                mSbProgressTimeFirstField.setText(countdown);
                                mSbProgressTimeSecondFieldContainer.setVisibility(View.GONE);
                            } else {
                                // more than an hour, show hours and minutes
                                String countdown = FormatUtils.formatHours(millisLeft);
                                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft);
                                // Leftover is the part under one hour. For example, 5,400,000 ms
                                // shows 1 hour in the first field and 30 leftover minutes in the
                                // second.
                                long leftover = millisLeft - (hours * 3600000);
                                String leftoverCountdown = FormatUtils.formatMinutes(leftover);
                                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(leftover);
                                mSbProgressTimeFirstFieldLabel.setText(getResources().getQuantityString(R.plurals._hours, hours));
                                mSbProgressTimeFirstField.setText(countdown);
                                mSbProgressTimeSecondFieldContainer.setVisibility(View.VISIBLE);
                                mSbProgressTimeSecondFieldLabel.setText(getResources().getQuantityString(R.plurals._minutes, minutes));
                                mSbProgressTimeSecondField.setText(leftoverCountdown);
                            }
                            mSbProgressLabel.setText(getString(R.string.sb_time_remaining_minutes));
                            if(reservationData != null && reservationData.isCorporate())
                                mSbProgressLabel.setText(getString(R.string.sb_time_remaining_cs));

                             // Uses the configured corporate expiry when it is positive, otherwise
                             // one hour. Below that remaining time, a corporate reservation turns
                             // the bar red.
                             long corporateExpMillis = UserSessionManager.getSessionData().getSystemSettings().CORPORATE_CAR_SHARING_EXP_TIME_MILLISECONDS > 0 ? UserSessionManager.getSessionData().getSystemSettings().CORPORATE_CAR_SHARING_EXP_TIME_MILLISECONDS: 60*60*1000;
                            if(reservationData != null && reservationData.isCorporate() && millisLeft < corporateExpMillis )
                                mSbProgressBar.setIndicatorColor(getColor(R.color.enjoy_red));
                            else {
                                mSbProgressBar.setIndicatorColor(getColor(R.color.green_voucher));
                            }
                            // Remaining free time as a percentage of the free threshold: 8 of 15
                            // minutes gives 53.3, drawn as 53. Values between 0 and 1 are raised
                            // to 1 so the bar is not drawn empty while time is left.
                            float progressValue = 100 * (millisLeft / 60000F) / minutesEnd;
                            if(progressValue < 1 && progressValue > 0)
                                progressValue = 1F;
                            BaseLogger.logEnjoy(String.valueOf(progressValue));
                            mSbProgressBar.setProgress((int) progressValue);
                            // The extra-minutes notice with the pay threshold and price appears
                            // only when the reservation has a paid phase.
                            if (millisStart > 0) {
                                mInfoText.setText(Html.fromHtml(getString(R.string.sb_reservation_info_extra_minutes, payThresholdText, tariffPriceText), Html.FROM_HTML_MODE_LEGACY));
                                mInfoTextContainer.setVisibility(View.VISIBLE);
                            } else {
                                mInfoTextContainer.setVisibility(View.GONE);
                            }
                        } else {
                            // free threshold passed
                            if (millisUntilFinished < 60000) {
                                // less than one minute, use seconds
                                String countdown = FormatUtils.formatSeconds(millisUntilFinished);
                                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                                mSbProgressTimeFirstFieldLabel.setText(getResources().getQuantityString(R.plurals._seconds, seconds));
                                mSbProgressTimeFirstField.setText(countdown);
                                mSbProgressTimeSecondFieldContainer.setVisibility(View.GONE);
                            } else if (millisUntilFinished < 3600000) {
                                // between one minute and one hour, use minutes
                                String countdown = FormatUtils.formatMinutes(millisUntilFinished);
                                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                                mSbProgressTimeFirstFieldLabel.setText(getResources().getQuantityString(R.plurals._minutes, minutes));
                                mSbProgressTimeFirstField.setText(countdown);
                                mSbProgressTimeSecondFieldContainer.setVisibility(View.GONE);
                            } else {
                                // more than an hour, show hours and minutes
                                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                                long leftover = millisUntilFinished - (hours * 3600000);
                                String leftoverCountdown = FormatUtils.formatMinutes(leftover);
                                String countdown = FormatUtils.formatHours(millisUntilFinished);
                                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(leftover);
                                mSbProgressTimeFirstFieldLabel.setText(getResources().getQuantityString(R.plurals._hours, hours));
                                mSbProgressTimeFirstField.setText(countdown);
                                mSbProgressTimeSecondFieldContainer.setVisibility(View.VISIBLE);
                                mSbProgressTimeSecondFieldLabel.setText(getResources().getQuantityString(R.plurals._minutes, minutes));
                                mSbProgressTimeSecondField.setText(leftoverCountdown);
                            }
                            mSbProgressLabel.setText(getString(R.string.sb_time_extra_minutes));
                            mSbProgressBar.setIndicatorColor(getColor(R.color.enjoy_red));
                            // Elapsed share of the paid phase: with 4 of 10 minutes left, 100 * 4
                            // / 10 - 100 = -60, absolute 60. The bar therefore fills as paid time
                            // is used up.
                            float progressValue = Math.abs(((100 * (millisUntilFinished / 60000F)) / minutesStart) - 100);
                            if(progressValue < 1 && progressValue > 0)
                                progressValue = 1F;
                            BaseLogger.logEnjoy(String.valueOf(progressValue));
                            mSbProgressBar.setProgress((int) progressValue);
                            // Without a booking, the info uses the tariff price and the pay
                            // threshold. With a booking it uses the booking's consumer minutes,
                            // and it is not rewritten until the booking tariff has loaded.
                            if (reservationData.getBookingId() == null) {
                                mInfoText.setText(Html.fromHtml(getString(R.string.sb_reservation_paid_info_extra_minutes, tariffPriceText, payThresholdText), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                if (bookingTariffData != null  && bookingTariffData.getConsumerMinutes() != null) {
                                    mInfoText.setText(Html.fromHtml(getString(R.string.sb_reservation_paid_info_extra_minutes, tariffPriceText, String.valueOf(bookingTariffData.getConsumerMinutes())), Html.FROM_HTML_MODE_LEGACY));
                                }
                            }
                        }
                        // Corporate reservations always end with the corporate text, overriding
                        // whatever either phase wrote.
                        if(reservationData != null && reservationData.isCorporate()) {
                            mInfoText.setText(R.string.sb_reservation_info_corporate);
                            mInfoTextContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    // When the timer ends, the loading indicator stays until a refresh brings the
                    // new reservation state.
                    public void onFinish() {
                        showLoading();
                    }
                };
                countDownTimer.start();
            }else{
                showLoading();
            }
        }
    }

}
