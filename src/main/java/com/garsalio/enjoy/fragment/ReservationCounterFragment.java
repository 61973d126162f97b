/*
 * Shows a running vehicle reservation. It displays the car name, the address, a countdown through
 * a free window and then a paid window, pricing text, and open and cancel buttons. The host
 * supplies data through newInstance, or later through setReservationHistory, setPackageItem and
 * setBookingTariff. These write shared fields (priceText, payThresholdText, carValetPenalty) that
 * the countdown and expiry texts read on each tick. Views are bound in onCreateView, after which
 * initViews either fills them and starts the timer or shows the loading state until data arrives.
 * User actions leave through Callback, and the timer is cancelled when the view is destroyed.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.user.model.UserCategoryPriceData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.ui.BreakingNewsBanner;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.AppUtils;
import app.support.FormatUtils;
import app.support.ReservationCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReservationCounterFragment extends SlidingUpPanelFragment implements View.OnClickListener {

    public static final String EXTRA_RESERVATION_HISTORY_DATA = "com.garsalio.enjoy.reservation_history_data";

    private UserData user;
    private ReservationHistoryData reservationHistory;
    private CountDownTimer countDownTimer;
    /**
     * Formatted price used in the pricing texts; setBookingTariff and setPackageItem both write
     * it, so whichever runs last decides the text.
     */
    private String priceText;
    /**
     * Minute count as text; initViews takes it from the reservation and setBookingTariff may
     * overwrite it with the tariff's consumer minutes.
     */
    private String payThresholdText;
    @BindView(R.id.fragment_reservation_counter_scrollview) ScrollView mScrollview;
    @BindView(R.id.fragment_reservation_counter_vehicle_header) ViewGroup mHeader;
    @BindView(R.id.fragment_reservation_counter_vehicle_header_title) TextView mHeaderTitle;
    @BindView(R.id.fragment_reservation_counter_vehicle_text) TextView mVehicleNameText;
    @BindView(R.id.fragment_reservation_counter_address_text) TextView mAddressText;
    @BindView(R.id.fragment_reservation_counter_count_progress) ImageView mCountDownProgress;
    @BindView(R.id.fragment_reservation_counter_loading) TextView mLoadingText;
    @BindView(R.id.fragment_reservation_counter_tariff_text) TextView mTariffText;
    @BindView(R.id.fragment_reservation_counter_tariff_text_conditions) TextView mTariffTextConditions;
    @BindView(R.id.fragment_reservation_counter_count_text) TextView mCountDownText;
    @BindView(R.id.fragment_reservation_counter_count_container) View mCountDownLabelText;
    @BindView(R.id.fragment_reservation_counter_open_button) Button mOpenButton;
    @BindView(R.id.fragment_reservation_counter_cancel_button) Button mCancelButton;
    @BindView(R.id.fragment_reservation_counter_layout) ViewGroup mCounterLayout;
    @BindView(R.id.fragment_reservation_counter_count_minutes) TextView mCounterFirtsLabel;
    @BindView(R.id.fragment_reservation_counter_count_seconds) TextView mCounterSecondLabel;
    @BindView(R.id.fragment_reservation_counter_count_pricing_info_text) TextView mPricingInfoText;
    @BindView(R.id.fragment_reservation_counter_count_pricing_info_layout) ViewGroup mPricingInfoLayout;
    @BindView(R.id.fragment_reservation_counter_breaking_news_banner) BreakingNewsBanner mBreakingNewsBanner;
    private Unbinder unbinder;
    /**
     * Penalty from the package item, shown in the valet description; it stays unset until
     * setPackageItem runs.
     */
    private Double carValetPenalty;
    /**
     * Counts setReservationHistory calls since the last timer rebuild; startCountdown rebuilds
     * when it is a multiple of three and resets it.
     */
    private int refreshCount = 0;
    /**
     * True only between onResume and onPause; the end-of-free-window alert is played only while
     * this is set.
     */
    private boolean resumed;
    /**
     * Set once the alert has played and not cleared anywhere in this class, so the alert sounds at
     * most once per fragment instance.
     */
    private boolean notified = false;
    private Callback callback;


    /**
     * Looks up cached rent subcategory 5 and shows the banner unless that entry's flag is set; the
     * lambda lets the banner hide itself when it calls back.
     */
    private void showBreakingNewsBanner() {
        SubCategoryData externalBreakingNewsInfo = ReservationCache.findRentSubCategory(5);
        if (externalBreakingNewsInfo != null &&
                !CommonUtility.getBooleanFlag(externalBreakingNewsInfo.getIdCard())) {
            mBreakingNewsBanner.setVisibility(View.VISIBLE);
            mBreakingNewsBanner.bindSubCategory(externalBreakingNewsInfo, () -> mBreakingNewsBanner.setVisibility(View.GONE));
        }
    }

    /**
     * The history is stored only when non-null, so with null onCreate finds no key and the
     * fragment starts in the loading state until setReservationHistory supplies data.
     */
    public static ReservationCounterFragment newInstance(ReservationHistoryData reservationHistory) {
        ReservationCounterFragment fragment = new ReservationCounterFragment();
        Bundle arguments = new Bundle();
        if (reservationHistory != null) {
            arguments.putSerializable(EXTRA_RESERVATION_HISTORY_DATA, reservationHistory);
        }
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Red progress image, expired text and hidden time labels; the pricing line then depends on
     * the reservation type.
     */
    private void showCountdownExpired() {
        mCountDownProgress.setImageResource(R.drawable.counter_progress_red);
        mCountDownText.setText(R.string.reservation_counter_countdown_expired);
        mCountDownLabelText.setVisibility(View.GONE);
        // Valet reservations show pickup distance and penalty, formatted with Locale.ITALY
        // whatever the device locale is.
        if (reservationHistory.isValet()) {
            mPricingInfoText.setText(String.format(Locale.ITALY,
                    getString(R.string.reservation_counter_valet_description),
                    reservationHistory.getPickUpDistance(),
                    FormatUtils.formatWithUnit(carValetPenalty, getString(R.string.euro))
            ));
        } else if (reservationHistory.getBookingId() == null) {
            // Without a booking id the paid-rate text stays visible; a booking hides the pricing
            // line entirely.
            mPricingInfoText.setText(Html.fromHtml(getString(R.string.reservation_counter_paid_info, priceText, payThresholdText), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mPricingInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Only the yes button carries a callback, which forwards confirmation to the host; the no
     * button passes null.
     */
    private void showCancelDialog(){
        MessageDialog.SingleButtonCallback leftCallback = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        if(callback!=null){
                            callback.onCancelConfirmed();
                        }
                        return true;
                    }
                };
        getBaseActivity().showMessageDialog(R.drawable.ic_alert_2,
                null,
                getString(R.string.reservation_counter_cancel_reservation),
                getString(R.string.reservation_counter_cancel_reservation_yes),leftCallback, getString(R.string.reservation_counter_cancel_reservation_no),null,false);
    }



    /**
     * Example: a 300 px measured header on a density 2.0 screen gives 300 - 50 = 250. Before the
     * header is measured its height is 0, so the result is negative.
     */
    public int getHeaderOffset() {
        int pixel = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                25.0f, getResources().getDisplayMetrics());
        return mHeader.getMeasuredHeight() - pixel;

    }

    public ScrollView getScrollView(){
        return mScrollview;
    }

    /**
     * Runs from onCreateView right after binding, so all bound views exist here.
     */
    public void initViews() {
        user = UserSessionManager.getSessionData().getUserData();
        if (reservationHistory != null) {
            // This pay-threshold text can later be replaced by setBookingTariff.
            payThresholdText = String.valueOf(reservationHistory.getPayReservationThreshold());
        }
        mOpenButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        // With data, the views are filled and the timer starts; without it, the loading state
        // waits for setReservationHistory.
        if (reservationHistory !=null ) {
            updateReservationViews();
            startCountdown();
        } else {
            showLoading();
        }

        getBaseActivity().applyButtonColor(R.color.white,mOpenButton,mCancelButton);
        // A tap anywhere on the counter area is forwarded to the host, and ignored when no
        // callback is set.
        mCounterLayout.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCounterClicked();
            }
        });

        showBreakingNewsBanner();
    }

    public boolean isOpenButtonVisible() {
        // The null check covers calls after unbind has cleared the field in onDestroyView.
        return mOpenButton != null && mOpenButton.getVisibility() == View.VISIBLE;
    }

    public void startCountdown() {
        // The timer is rebuilt on first start and then only on every third refresh
        if (countDownTimer == null || refreshCount % 3 == 0) {
            // The reset happens before the date check, so a refresh with missing dates still
            // restarts the three-call cycle.
            refreshCount = 0;
            // Both dates are required; otherwise the views are left as they are and any running
            // timer keeps ticking.
            if (reservationHistory != null && reservationHistory.getReferenceDate() != null &&
                reservationHistory.getReservationStartDate() != null )
            {
                // Thresholds arrive in minutes. For example, free 15 and pay 5 give 900000 ms and
                // 300000 ms.
                final int freeReservationThresholdInMillis = reservationHistory.getFreeReservationThreshold() * 60 * 1000;
                final int freeReservationThresholdInMinutes = reservationHistory.getFreeReservationThreshold();
                final int payThresholdInMillis = reservationHistory.getPayReservationThreshold() * 60 * 1000;

                mPricingInfoText.setVisibility(View.VISIBLE);
                mCounterFirtsLabel.setVisibility(View.VISIBLE);
                mCounterSecondLabel.setVisibility(View.VISIBLE);
                Date start = reservationHistory.getReservationStartDate();

                // End of the whole reservation: start plus the free window plus the paid window.
                Calendar endDateClalendar = Calendar.getInstance();
                endDateClalendar.setTime(start);
                endDateClalendar.add(Calendar.MILLISECOND, (freeReservationThresholdInMillis + payThresholdInMillis));

                // Moment the paid window begins (start plus free window), shown as HH:mm in the
                // booking texts.
                Calendar startDateCalendar = Calendar.getInstance();
                startDateCalendar.setTime(start);
                startDateCalendar.add(Calendar.MILLISECOND, (freeReservationThresholdInMillis));

                Date referenceDate = reservationHistory.getReferenceDate();

                Calendar timeCalendar = Calendar.getInstance();
                timeCalendar.setTime(referenceDate);

                // Example: start 10:00, free 15, pay 5 and reference 10:05 give end 10:20, so the
                // duration is 900000 ms.
                long countdownDuration = endDateClalendar.getTimeInMillis() - timeCalendar.getTimeInMillis();

                // A non-positive duration means the reference time is already past the end, so the
                // expired state is shown without a timer.
                if (countdownDuration > 0) {

                    // The old timer is cancelled so two timers never write to the same views.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(countdownDuration, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Values above the pay threshold are still in the free window; values
                            // at or below it fall in the paid window.
                            if (millisUntilFinished < 0) {
                                showCountdownExpired();
                            } else if (millisUntilFinished > payThresholdInMillis) {
                                // Time left in the free window: in the example above, 900000 -
                                // 300000 = 600000 ms, or 10 minutes.
                                long paidMillisUntilFinished = millisUntilFinished - payThresholdInMillis;
                                String countdownText = FormatUtils.formatDuration(paidMillisUntilFinished);
                                // Under one hour the labels read min/sec, otherwise hr/min. For
                                // example, 5400000 ms (90 minutes) switches them to hr/min.
                                if(paidMillisUntilFinished< 3600*1000){
                                    mCounterFirtsLabel.setText(getString(R.string.min));
                                    mCounterSecondLabel.setText(getString(R.string.sec));
                                } else {
                                    mCounterFirtsLabel.setText(getString(R.string.hr));
                                    mCounterSecondLabel.setText(getString(R.string.min));
                                }
                                mPricingInfoLayout.setVisibility(View.VISIBLE);
                                mCountDownLabelText.setVisibility(View.VISIBLE);
                                mCountDownText.setText(countdownText);
                                mCountDownProgress.setImageResource(R.drawable.counter_progress_green);
                                // The rotation is requested every tick, but startRotateAnimation
                                // restarts it only when it is not already running.
                                startRotateAnimation();
                                // A non-valet reservation without a booking id gets the
                                // free-window text with price, paid minutes and free minutes;
                                // others get booking texts.
                                if (!reservationHistory.isValet() && reservationHistory.getBookingId() == null) {
                                    mPricingInfoText.setText(Html.fromHtml(
                                            getString(
                                                    R.string.reservation_counter_free_info,
                                                    priceText,
                                                    payThresholdText,
                                                    String.valueOf(freeReservationThresholdInMinutes)
                                            ),Html.FROM_HTML_MODE_LEGACY)
                                    );
                                } else {
                                    // Formats with the device's default locale and time zone.
                                    SimpleDateFormat startSdf = new SimpleDateFormat("HH:mm");
                                    String startDateStr = startSdf.format(startDateCalendar.getTime());
                                    // A booking with a zero paid window gets the variant that
                                    // mentions only the start time.
                                    if (payThresholdInMillis > 0 ) {
                                        mPricingInfoText.setText(Html.fromHtml(
                                                getString(
                                                        R.string.reservation_counter_booking_info,
                                                        startDateStr,
                                                        priceText,
                                                        payThresholdText
                                                ),Html.FROM_HTML_MODE_LEGACY)
                                        );
                                    } else {
                                        mPricingInfoText.setText(Html.fromHtml(
                                                getString(
                                                        R.string.reservation_counter_booking_info_noextra_minutes,
                                                        startDateStr
                                                ),Html.FROM_HTML_MODE_LEGACY));
                                    }
                                }
                                // In this branch paidMillisUntilFinished is positive, so the test
                                // matches only the last tick before the free window ends. If the
                                // fragment is paused at that moment, the alert is skipped.
                                if (resumed && ! notified && Math.abs(paidMillisUntilFinished) < 1000L) {
                                    AppUtils.vibrate(getBaseActivity());
                                    AppUtils.playBeep(getBaseActivity());
                                    notified = true;
                                }
                            } else {
                                // Paid window: the full remaining time is shown on a red progress
                                // image.
                                String countdownText = FormatUtils.formatDuration(millisUntilFinished);
                                if(millisUntilFinished<3600*1000){
                                    mCounterFirtsLabel.setText(getString(R.string.min));
                                    mCounterSecondLabel.setText(getString(R.string.sec));
                                } else {
                                    mCounterFirtsLabel.setText(getString(R.string.hr));
                                    mCounterSecondLabel.setText(getString(R.string.min));
                                }
                                mCountDownLabelText.setVisibility(View.VISIBLE);
                                mPricingInfoLayout.setVisibility(View.VISIBLE);
                                mCountDownText.setText(countdownText);
                                mCountDownProgress.setImageResource(R.drawable.counter_progress_red);
                                startRotateAnimation();
                                // Same split as in the free window: the paid-rate text without a
                                // booking, otherwise the booking payment text with the minutes
                                // first.
                                if (!reservationHistory.isValet() && reservationHistory.getBookingId() == null) {
                                    mPricingInfoText.setText(Html.fromHtml(
                                            getString(R.string.reservation_counter_paid_info,
                                                    priceText,
                                                    payThresholdText
                                            ),Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    mPricingInfoText.setText(Html.fromHtml(
                                            getString(R.string.reservation_counter_booking_payment_info,
                                            payThresholdText,
                                            priceText
                                    ),Html.FROM_HTML_MODE_LEGACY));
                                }
                            }
                        }

                        // Runs when the duration elapses and switches to the expired state.
                        @Override
                        public void onFinish() {
                            showCountdownExpired();
                        }
                    };
                    countDownTimer.start();
                } else {
                    // The expired state also starts the rotation, since no ticks will run to start
                    // it.
                    showCountdownExpired();
                    startRotateAnimation();
                }
            }
        }
    }

    /**
     * Starting only when no animation is running keeps the per-second ticks from resetting the
     * rotation.
     */
    private void startRotateAnimation() {
        if (mCountDownProgress.getAnimation() == null || ! mCountDownProgress.getAnimation().hasStarted()) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
            mCountDownProgress.startAnimation(animation);
        }
    }

    /**
     * Null input is ignored; otherwise both texts are replaced with the tariff's consumer minutes
     * and per-minute price.
     */
    public void setBookingTariff(BookingTariffData bookingTariff) {
        if (bookingTariff != null) {
            payThresholdText = String.valueOf(bookingTariff.getConsumerMinutes());
            priceText = FormatUtils.formatAmount(bookingTariff.getConsumerPrice(), getString(R.string.euro_min));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setReservationHistory(ReservationHistoryData reservationHistory) {
        // Incremented before startCountdown so the modulo test counts this refresh; expects a
        // non-null history and bound views.
        this.refreshCount++;
        this.reservationHistory = reservationHistory;
        updateReservationViews();
        startCountdown();
    }

    public void setPackageItem(PackageItem packageItem) {
        // Skipped when the views are unbound, since mTariffText is then null. When a reserve-time
        // price is present, reservationHistory must already be set.
        if (mTariffText !=null && packageItem != null) {
            // Stored even when the price data is null, for the valet description.
            carValetPenalty = packageItem.getCarValetPenalty();
            mTariffText.setText(packageItem.getDescription());
            UserCategoryPriceData priceData = packageItem.getUserCategoryPriceData();
            if (priceData != null) {
                // The reserve-time price applies only to reservations without a booking id.
                if (priceData.getReserveTimePrice() != null && reservationHistory.getBookingId() == null) {
                    priceText = FormatUtils.formatAmount(priceData.getReserveTimePrice(), getString(R.string.euro));
                }
                // Applied second, so a positive subscription price overrides the reserve-time
                // price. For example, 2.00 and 1.50 with a subscription yield 1.50.
                if (priceData.getSubReservationPrice() != null && priceData.getSubReservationPrice() > 0 && packageItem.hasSubscription()) {
                    priceText = FormatUtils.formatAmount(priceData.getSubReservationPrice(), getString(R.string.euro));
                }
            }
        }
    }

    /*======================= Stato di loading =======================*/

    public void showLoading() {
        // INVISIBLE rather than GONE keeps the buttons' layout space while loading text is shown.
        mPricingInfoLayout.setVisibility(View.INVISIBLE);
        mOpenButton.setVisibility(View.INVISIBLE);
        mCancelButton.setVisibility(View.INVISIBLE);
        mLoadingText.setVisibility(View.VISIBLE);
    }

    /*======================= Update View =======================*/

    public void updateReservationViews() {
        // Fills the static parts; the countdown texts are handled by startCountdown.
        mTariffTextConditions.setText(Html.fromHtml(getString(R.string.counter_tariff_line_2),Html.FROM_HTML_MODE_LEGACY));
        if (reservationHistory.isValet()) {
            mHeaderTitle.setText(getString(R.string.reservation_counter_valet_header_title));
            // For valet reservations this writes the description; non-valet pricing text comes
            // from the timer ticks.
            mPricingInfoText.setText(String.format(Locale.ITALY,
                    getString(R.string.reservation_counter_valet_description),
                    reservationHistory.getPickUpDistance(),
                    FormatUtils.formatWithUnit(carValetPenalty, getString(R.string.euro))
            ));
        } else {
            mHeaderTitle.setText(getString(R.string.counter_header_vehicle));
        }

        mVehicleNameText.setText(getString(
                R.string.reservation_counter_car_name,
                reservationHistory.getCarName(),
                reservationHistory.getCarPlate()
        ));

        // The address is left unchanged when location data is missing.
        if (reservationHistory.getLocationData() != null) {
            mAddressText.setText(reservationHistory.getLocationData().getAddress());
        }
        // Only state 0 with sub-state 1 shows the open and cancel buttons; any other pair hides
        // them and shows the loading text.
        if (reservationHistory != null &&
                reservationHistory.getReservationStateId().intValue() == 0 &&
                reservationHistory.getReservationSubStateId().intValue() == 1) {
            mOpenButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mLoadingText.setVisibility(View.GONE);
        } else {
            mOpenButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.INVISIBLE);
            mLoadingText.setVisibility(View.VISIBLE);
        }
    }

    /*======================= Click Events =======================*/

    @Override
    public void onClick(View v) {
        // Open is forwarded straight to the host, while cancel first asks for confirmation through
        // the dialog.
        int id = v.getId();
        if (id == R.id.fragment_reservation_counter_open_button) {
            if (callback != null) {
                callback.onOpenRequested();
            }
        }else if(id == R.id.fragment_reservation_counter_cancel_button){
            showCancelDialog();
        }
    }

    /*======================= Lifecycle =======================*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key absent means newInstance got null, and the field stays null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_RESERVATION_HISTORY_DATA)) {
            reservationHistory = (ReservationHistoryData) getArguments().getSerializable(EXTRA_RESERVATION_HISTORY_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which writes to the bound views.
        View layout = inflater.inflate(R.layout.fragment_reservation_counter, null);
        unbinder = ButterKnife.bind(this,layout);
        initViews();
        return layout;

    }

    @Override
    public void onDestroyView() {
        // Views are released by unbind; the timer is cancelled and cleared so ticks stop touching
        // released views and the next onCreateView builds a fresh timer whatever refreshCount
        // holds.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this stops the end-of-free-window alert while the fragment is not in the
        // foreground.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the alert; a tick that already passed the threshold while paused will not
        // replay it.
        resumed = true;
    }

    /*======================= Callback =======================*/

    public interface Callback {
        /**
         * Sent after the user confirms the cancel dialog.
         */
        void onCancelConfirmed();
        /**
         * Sent when the open button is tapped.
         */
        void onOpenRequested();
        /**
         * Sent when the counter area is tapped.
         */
        void onCounterClicked();
    }


}
