/*
 * Shows one vehicle in a sliding panel, lets the user pick a driving tariff and a reservation
 * tariff, and passes the choice to the host activity's reservation flow. onCreateView binds the
 * views and calls setupViews, which replays the stored car data and package items through
 * setCarData and setPackageItems. Those methods build the summary card, the tariff list and the
 * parking list. A ViewFlipper holds five pages indexed by the Pages ordinals, and showPage
 * switches between them, rewires the toolbar and tells the panel callback to collapse or get
 * ready. The setters can run before a view exists: they store their data and return early, and
 * setupViews applies it later.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.BaseCommonActivity;
import com.garsalio.enjoy.adapter.FeeInfoListAdapter;
import com.garsalio.enjoy.adapter.ParkingTariffListAdapter;
import com.garsalio.enjoy.adapter.ReservationTariffListAdapter;
import com.garsalio.enjoy.adapter.TariffListAdapter;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.api.model.Legs;
import com.garsalio.enjoy.api.model.Route;
import com.garsalio.enjoy.service.cms.DataBox;
import com.garsalio.enjoy.service.cms.FeeInfo;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarDynData;
import com.garsalio.enjoy.service.user.model.UserCategoryPriceData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.service.user.model.ZtlCityInfo;
import com.garsalio.enjoy.service.user.model.Ztlapp;
import com.garsalio.enjoy.ui.BreakingNewsBanner;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.DrawableUtils;

import app.support.BaseLogger;
import app.support.FormatUtils;
import app.support.NavigationUtils;
import app.support.ReservationCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Panel showing the details of a vehicle ({@link CarData}), optionally parked at a {@link SystemParkingPoiLayerData}
 * @see SlidingUpPanelFragment
 */
@Instrumented
public class VehicleDetailPanelFragment extends SlidingUpPanelFragment implements VehicleDetailFragmentInterface, View.OnClickListener {


    //Key arguments
    private static final String ARG_VEHICLE_DETAIL_CAR_DATA = "com.garsalio.enjoy.car_data";
    /**
     * Bundle keys shared by newInstance and onCreate for the car, and by proceedToReservation,
     * which packs the chosen package item, booking tariff, pickup flag and parking POI under these
     * names for the host activity's next screen.
     */
    private static final String ARG_RESERVATION_TARIFF = "com.garsalio.enjoy.RESERVATION_TARIFF";
    private static final String ARG_RESERVAION_BOOKING_TARIFF = "com.garsalio.enjoy.BOOKING_TARIFF";
    private static final String ARG_RESERVE_AND_PICKUP = "com.garsalio.enjoy.IS_RESERVE_AND_PICKUP";
    private static final String ARG_VEHICLE_DETAIL_POI = "com.garsalio.enjoy.ENJOY_POINT";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. Unbinding clears
     * the bound view fields, which is why setCarData checks mVehicleName for null before touching
     * any view.
     */
    private Unbinder unbinder;

    //Available pages, visible tabs in viewswitcher
    private enum Pages {
        /**
         * Each ordinal goes straight to ViewFlipper.setDisplayedChild, so the constants must stay
         * in the same order as the flipper's children in the layout; inserting or reordering one
         * shows the wrong page.
         */
        DETAILPANEL,
        TARIFFS,
        PARKINGS,
        DISCOUNTEDRATES,
        FORM
    }

    //Index of the visible page in the viewswitcher
    //eg 0 DETAILPANEL, 1 TARIFFS, 2 PARKINGS, 3 DISCOUNTEDRATES, 4 COMPANY SOLUTION
    @BindView(R.id.fragment_vehicle_detail_switcher)
    ViewFlipper mViewSwitcher;

    //Panel header components
    @BindView(R.id.fragment_vehicle_detail_toolbar)
    Toolbar mToolbar;

    /**
     * Exposed through getScrollView so that code outside this class can reach the panel's
     * scrolling content.
     */
    @BindView(R.id.fragment_vehicle_detail_scrollview)
    ScrollView mScrollView;

    //Button confirm selection in TARIFFS page or PARKINGS page
    @BindView(R.id.fragment_vehicle_detail_selected_tariff_confirm)
    AppCompatButton mSelectedTariffConfirm;
    /**
     * The same title view serves both lists that share mTariffList: setupTariffList and
     * setupReservationTariffs each overwrite its text with their own heading.
     */
    @BindView(R.id.fragment_vehicle_detail_select_tariff_title)
    AppCompatTextView mSelectTariffTitle;

    //DETAILPANEL page header components
    @BindView(R.id.fragment_vehicle_detail_vehicle_name)
    AppCompatTextView mVehicleName;
    @BindView(R.id.fragment_vehicle_detail_vehicle_distance)
    AutofitTextView mVehicleDistance;
    @BindView(R.id.fragment_vehicle_detail_vehicle_plate)
    AppCompatTextView mVehiclePlate;
    @BindView(R.id.fragment_vehicle_detail_car_image)
    AppCompatImageView mVehicleImage;
    @BindView(R.id.fragment_vehicle_detail_car_image_center)
    AppCompatImageView mVehicleImageCenter;
    @BindView(R.id.fragment_vehicle_detail_alert_image)
    AppCompatImageView mAlertImg;
    @BindView(R.id.fragment_vehicle_detail_low_autonomy_title)
    AppCompatTextView mLowAutonomyTitle;
    @BindView(R.id.fragment_vehicle_detail_low_autonomy_content)
    AppCompatTextView mLowAutonomyContent;
    @BindView(R.id.fragment_vehicle_detail_vehicle_fuel)
    AutofitTextView mVehicleFuelLevel;
    @BindView(R.id.fragment_vehicle_detail_vehicle_secondary_fuel_layout)
    ViewGroup mVehicleSecondaryFuelLevelLayout;
    @BindView(R.id.fragment_vehicle_detail_vehicle_secondary_fuel)
    AutofitTextView mVehicleSecondaryFuelLevel;
    @BindView(R.id.fragment_vehicle_detail_vehicle_seat)
    AutofitTextView mVehicleSeat;
    @BindView(R.id.fragment_vehicle_detail_vehicle_gearbox)
    AutofitTextView mVehicleGearbox;
    @BindView(R.id.fragment_vehicle_detail_xev_coverage_area_info)
    AppCompatTextView mXevCoverageAreaInfo;
    @BindView(R.id.fragment_vehicle_detail_bonus_message_container)
    ViewGroup mBonusLayout;
    @BindView(R.id.fragment_vehicle_detail_bonus_message)
    AppCompatTextView mBonusText;
    @BindView(R.id.fragment_vehicle_detail_autonomy_layout)
    LinearLayout mAutonomyLayout;
    @BindView(R.id.fragment_vehicle_detail_autonomy)
    AutofitTextView mVehicleAutonomyLevel;
    @BindView(R.id.fragment_vehicle_detail_autonomy_text)
    AutofitTextView mAutonomyText;
    @BindView(R.id.fragment_vehicle_detail_low_autonomy_img_container)
    LinearLayout mPositionLayout;
    @BindView(R.id.fragment_vehicle_detail_low_autonomy_options_container)
    LinearLayout mAutonomyContentLayout;

    /**
     * Hidden and then shown by showNightInfo when at least one booking tariff reports itself as
     * not selectable.
     */
    @BindView(R.id.fragment_vehicle_detail_bookingTariffNightInfoContainer)
    View mBookingNightInfoContainer;
    @BindView(R.id.fragment_vehicle_detail_bookingTariffNightInfo)
    AppCompatTextView mBookingNightInfoContainerText;

    /**
     * Shown only while the free reservation entry is the active choice and the package has
     * reservation prices to explain; setupTariffList and setupReservationTariffs hide it first.
     */
    @BindView(R.id.fragment_vehicle_detail_bookingTariffSubscriptionInfoContainer)
    View mBookingSubscriptionInfoContainer;
    @BindView(R.id.fragment_vehicle_detail_bookingTariffSubscriptionInfo)
    AppCompatTextView mBookingSubscriptionInfoContainerText;

    //Badge parking price ZTL
    @BindView(R.id.fragment_vehicle_detail_parking_filter_title_ztl)
    AppCompatTextView mParkingTariffZtlLabel;
    @BindView(R.id.fragment_vehicle_detail_parking_filter_info_ztl)
    AppCompatTextView mParkingTariffZtlInfoLabel;
    @BindView(R.id.fragment_vehicle_detail_parking_info_ztl)
    AppCompatTextView mParkingInfoZtlLabel;
    @BindView(R.id.fragment_vehicle_detail_parking_filter_title_desc)
    AppCompatTextView mParkingTariffInfoLabelDesc;
    @BindView(R.id.fragment_vehicle_detail_parking_filter_title)
    AppCompatTextView mParkingTariffInfoLabel;
    @BindView(R.id.fragment_vehicle_detail_parking_tariff_label)
    AppCompatTextView mParkingTariffCityLabel;
    @BindView(R.id.fragment_vehicle_detail_parking_tariff_title)
    AppCompatTextView mParkingTariffLabel;

    /**
     * Made visible by showBreakingNewsBanner only when the cached subcategory qualifies; its
     * dismiss action hides it again.
     */
    @BindView(R.id.breaking_news_banner_companyForm)
    BreakingNewsBanner mBreakingNewsBanner;

    // LAYOUT TARIFFS NEW (DETAILPANEL PAGE)
    // TARIFF CARDVIEW
    @BindView(R.id.fragment_vehicle_detail_cardview_container)
    CardView mTariffLayout;

    /**
     * Carries the headline price text built in setupTariffDetails: a per-minute price, a
     * subscription name, or a cap price with the package description, depending on the tariff
     * type.
     */
    @BindView(R.id.fragment_vehicle_detail_selected_tariff_title)
    AutofitTextView mSelectedTariffLabel;

    @BindView(R.id.fragment_vehicle_detail_tariff_img)
    AppCompatImageView mSelectedTariffImg;

    @BindView(R.id.fragment_vehicle_detail_selected_tariff_text)
    AppCompatTextView mDetailTariffText;

    @BindView(R.id.fragment_vehicle_detail_tariff_title)
    AppCompatTextView mDetailTariffTitle;

    @BindView(R.id.fragment_vehicle_detail_edit_tariff)
    View mEditTariff;

    @BindView(R.id.fragment_vehicle_detail_detail_container)
    View mTariffContainer;

    @BindView(R.id.fragment_vehicle_detail_tariff_divider)
    View mDetailDivider;

    /**
     * Shows the unlock line computed in setupTariffDetails: a subtitle, an unlock fee, a
     * free-unlock text or an included-km text.
     */
    @BindView(R.id.fragment_vehicle_detail_selected_tariff_unlock_text)
    AppCompatTextView mSelectedTariffUnlockInfo;

    /**
     * Visible only for tariff type 2 when the multiday flag is non-null; setupTariffDetails hides
     * it again at the start of every rebuild.
     */
    @BindView(R.id.fragment_vehicle_detail_tariff_daily_duration_container)
    View mTariffDailyDurationContainer;
    @BindView(R.id.fragment_vehicle_detail_tariff_daily_duration_text)
    AppCompatTextView mTariffLayoutDailyDurationText;

    // INFO BAR
    @BindView(R.id.fragment_vehicle_detail_more_info)
    View mMoreInfo;
    @BindView(R.id.fragment_vehicle_detail_more_info_arrow)
    AppCompatImageView mMoreInfoArrowImage;

    // DETAILS LAYOUT (mostro tutti i dettagli solo quando clicco su LEGGI DI PIU)
    @BindView(R.id.fragment_vehicle_detail_more_info_container)
    View mMoreInfoContainer;
    @BindView(R.id.fragment_vehicle_detail_more_info_payment)
    View mMoreInfoPayment;
    @BindView(R.id.fragment_vehicle_detail_more_info_subscription_additional_minutes)
    View mMoreInfoSubscriptionAdditionalMinutes;
    @BindView(R.id.fragment_vehicle_detail_more_info_subscription_additional_minutes_label)
    AppCompatTextView mMoreInfoSubscriptionAdditionalMinutesLabel;
    @BindView(R.id.fragment_vehicle_detail_more_info_subscription_additional_minutes_value)
    AppCompatTextView mMoreInfoSubscriptionAdditionalMinutesValue;
    @BindView(R.id.fragment_vehicle_detail_more_info_enjoy_parking)
    View mMoreInfoEnjoyParking;
    @BindView(R.id.fragment_vehicle_detail_more_info_enjoy_parking_value)
    AppCompatTextView mMoreInfoEnjoyParkingValue;

    // COSTO MASSIMO
    @BindView(R.id.fragment_vehicle_detail_more_info_max_tariff_container)
    View mMoreInfoMaxTariffContainer;
    @BindView(R.id.fragment_vehicle_detail_more_info_max_tariff_title)
    AppCompatTextView mMoreInfoMaxTariffTitle;
    @BindView(R.id.fragment_vehicle_detail_more_info_max_tariff_value)
    AppCompatTextView mMoreInfoMaxTariffValue;

    @BindView(R.id.fragment_vehicle_detail_more_info_km_included_container)
    View mMoreInfoKmIncludedContainer;

    @BindView(R.id.fragment_vehicle_detail_more_info_km_included_value)
    AppCompatTextView mMoreInfoKmIncludedValue;

    @BindView(R.id.fragment_vehicle_detail_more_info_vehicle_unlock_free)
    View mMoreInfoVehicleUnlockFree;

    // + MINUTI
    @BindView(R.id.fragment_vehicle_detail_more_info_min_container)
    View mMoreInfoMinContainer;
    @BindView(R.id.fragment_vehicle_detail_more_info_min_value)
    AppCompatTextView mMoreInfoMoreMinValue;
    @BindView(R.id.fragment_vehicle_detail_more_info_min_label)
    AppCompatTextView mMoreInfoMoreMinLabel;
    @BindView(R.id.fragment_vehicle_detail_more_info_km_more_container)
    View mMoreInfoKmMoreContainer;
    @BindView(R.id.fragment_vehicle_detail_more_info_km_more_value)
    AppCompatTextView mMoreInfoKmMoreValue;

    // INFO BOX
    @BindView(R.id.fragment_vehicle_detail_info_container)
    LinearLayout mInfoBottomContainer;
    @BindView(R.id.fragment_vehicle_detail_info_text_note)
    AppCompatTextView mInfoBottomText;

    @BindView(R.id.fragment_vehicle_detail_available_label)
    TextView mDiscountedRatesTitle;

    //FORM LOGIN/REGISTER CTA
    @BindView(R.id.fragment_vehicle_detail_more_info_corporate_cta)
    LinearLayout mCorporateCta;

    @BindView(R.id.fragment_vehicle_detail_login_register_container)
    LinearLayout mLoginRegisterContainer;
    @BindView(R.id.fragment_vehicle_detail_login_register_btn)
    AppCompatButton mLoginRegisterBtn;

    @BindView(R.id.fragment_vehicle_detail_continue_register_container)
    LinearLayout mContinueRegisterContainer;
    @BindView(R.id.fragment_vehicle_detail_continue_register_btn)
    AppCompatButton mContinueRegisterBtn;

    @BindView(R.id.fragment_vehicle_detail_login_register_tariff_container)
    LinearLayout mLoginRegisterTariffContainer;
    @BindView(R.id.fragment_vehicle_detail_login_register_tariff_btn)
    AppCompatButton mLoginRegisterTariffBtn;

    @BindView(R.id.fragment_vehicle_detail_continue_register_tariff_container)
    LinearLayout mContinueRegisterTariffContainer;
    @BindView(R.id.fragment_vehicle_detail_continue_register_tariff_btn)
    AppCompatButton mContinueRegisterTariffBtn;


    /**
     * Receives the company form child fragment that onCreate adds. Its close callback returns the
     * flipper to the DISCOUNTEDRATES page.
     */
    @BindView(R.id.fragment_container_company_form)
    FrameLayout mFragmentContainerCompanyForm;

    /**
     * Toggled by showCapTariffInfo, which shows it only for vehicles with no parking POI in the
     * cities the system settings list.
     */
    @BindView(R.id.fragment_vehicle_detail_cap_tariff_details)
    AppCompatTextView mCapTariffDescription;

    //FORM feeinfo card LIST
    @BindView(R.id.fragment_vehicle_detail_available_discounted_rates_recycler_view)
    RecyclerView mFeeListView;

    //Parking list
    @BindView(R.id.fragment_vehicle_detail_parking_tariff_list)
    RecyclerView mParkingTariffRecyclerView;

    //Tariff list
    @BindView(R.id.fragment_vehicle_detail_tariff_list)
    RecyclerView mTariffList;

    //Fuel level layout
    @BindView(R.id.fragment_vehicle_detail_fuel_level_layout)
    View mFuelLevelContainer;

    //Refuel reward
    @BindView(R.id.fragment_vehicle_detail_enable_refuel)
    AppCompatTextView mEnableRefueling;
    @BindView(R.id.fragment_vehicle_detail_reward_amount_container)
    View mRewardContainer;
    @BindView(R.id.fragment_vehicle_detail_reward_amount)
    AppCompatTextView mRewardAmountText;

    //Action buttons
    @BindView(R.id.fragment_vehicle_detail_continue)
    AppCompatButton mContinue;
    @BindView(R.id.fragment_vehicle_detail_cancel)
    AppCompatButton mCancel;

    //Links
    @BindView(R.id.ztl_parking_tariff_cta)
    AppCompatTextView mZtlParkingTariffCta;

    // LAYOUT TARIFFS SELECTED
    @BindView(R.id.fragment_vehicle_detail_ztl_parking_tariff_container)
    LinearLayout mZtlParkingTariffContainer;

    // NEW RESERVATION LAYOUT
    @BindView(R.id.fragment_vehicle_detail_selected_reservation_title)
    AutofitTextView mSelectedReservationLabel;
    @BindView(R.id.fragment_vehicle_detail_selected_reservation_info)
    AppCompatTextView mSelectedReservationInfo;
    @BindView(R.id.fragment_vehicle_detail_edit_reservation)
    View mSelectedReservationEdit;
    @BindView(R.id.fragment_vehicle_detail_selected_reservation_promo)
    View mSelectedReservationPromo;

    @BindView(R.id.fragment_vehicle_detail_selected_ztl_parking_tariff_container)
    LinearLayout mSelectedZtlParkingTariffContainer;

    //Data
    private CarData carData;
    /**
     * Set through setCallback and separate from the inherited callback field, which drives the
     * panel state (ready, collapsed, expanded). Every use of vehicleCallback in this class is
     * null-checked, because setCallback may never be called.
     */
    private VehicleDetailFragmentInterface.Callback vehicleCallback;

    //PackageItem selected in TARIFFS page
    private PackageItem selectedPackageItem;

    /**
     * Makes the low-autonomy warning a one-time step. The first Continue tap on an electric car
     * below its minimum level sets this flag and swaps in the warning layout; the next tap goes on
     * to the reservation. Cancel and each new view reset it.
     */
    private boolean lowAutonomyShown;

    //Recyclerview adapter for TARIFFS page
    private TariffListAdapter tariffListAdapter;

    //Package available as list
    private List packageItems;

    /**
     * Built anew on each setupReservationTariffs call. The confirm listener reads its selection
     * into selectedBookingTariff.
     */
    private ReservationTariffListAdapter reservationTariffAdapter;

    //Reservation tariff available as list
    private List bookingTariffs;

    //BookingTariff selected in TARIFFS page
    private BookingTariffData selectedBookingTariff;

    //Parking Poi
    private SystemParkingPoiLayerData parkingPoi;

    //Recyclerview adapter for PARKINGS page
    private ParkingTariffListAdapter parkingTariffAdapter;
    /**
     * Created in setupActionButtons from loadFeeInfoBoxes; tapping any box opens the FORM page.
     */
    private FeeInfoListAdapter feeInfoAdapter;

    //Whether the first package item has a subscription
    private boolean hasSubscription = false;
    /**
     * Copied unchanged into the reservation bundle under ARG_RESERVE_AND_PICKUP; nothing else in
     * this class reads it.
     */
    private boolean reserveAndPickup = false;

    //PARKINGS page opened from the tariff list
    private boolean tariffFromParkings = false;

    /**
     * The cached rent subcategory with id 4 drives the banner. The banner is shown only when that
     * subcategory exists and its card flag is false. When the check fails, the banner's visibility
     * is left as the layout or an earlier call set it.
     */
    private void showBreakingNewsBanner() {
        SubCategoryData subcategoryData = ReservationCache.findRentSubCategory(4);
        if (subcategoryData != null && !CommonUtility.getBooleanFlag(subcategoryData.getIdCard())) {
            mBreakingNewsBanner.setVisibility(View.VISIBLE);
            // The dismiss action hides the banner for this view only; it does not change the
            // cached subcategory, so a new view can show it again.
            mBreakingNewsBanner.bindSubCategory(subcategoryData, () -> mBreakingNewsBanner.setVisibility(View.GONE));
        }

    }

    /**
     * Shows the cap-tariff note only for a vehicle without a parking POI whose current active
     * city's context appears in CAP_TARIFF_INFO_CITIES; the note names that city. A null or empty
     * list hides the note.
     */
    private void showCapTariffInfo() {
        List<String> systemCapTariffInfoCities = UserSessionManager.getSessionData().getSystemSettings().CAP_TARIFF_INFO_CITIES;
        if (parkingPoi == null && systemCapTariffInfoCities != null && !systemCapTariffInfoCities.isEmpty() && systemCapTariffInfoCities.contains(UserSessionManager.getSessionData().getCurrentActiveCity().getContext())) {
            mCapTariffDescription.setVisibility(View.VISIBLE);
            mCapTariffDescription.setText(getString(R.string.vehicle_detail_cap_tariff_info_label, UserSessionManager.getSessionData().getCurrentActiveCity().getName()));
        } else {
            mCapTariffDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between three button sets. A logged-in, active person gets the confirm, continue and
     * cancel buttons. A logged-in user who is not active gets the corporate CTA and
     * continue-registration buttons. A logged-out user gets the corporate CTA and login or
     * register buttons. It then wires every button and fills the discounted-rates list.
     */
    private void setupActionButtons(boolean isLogged) {
        if (isLogged) {
            mDetailDivider.setVisibility(View.VISIBLE);
            mSelectedTariffConfirm.setVisibility(View.VISIBLE);
            mContinue.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.VISIBLE);
            mCorporateCta.setVisibility(View.GONE);
            mLoginRegisterContainer.setVisibility(View.GONE);
            mLoginRegisterTariffContainer.setVisibility(View.GONE);
            mContinueRegisterContainer.setVisibility(View.GONE);
            mContinueRegisterTariffContainer.setVisibility(View.GONE);

            // This check runs after the logged-in defaults are applied, so for an inactive person
            // it overrides them. The end state is the same as logged-out, except that registration
            // replaces login.
            if (!UserSessionManager.getAppSession().isPersonActive()) {
                mDetailDivider.setVisibility(View.GONE);
                mSelectedTariffConfirm.setVisibility(View.GONE);
                mContinue.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mCorporateCta.setVisibility(View.VISIBLE);
                mLoginRegisterContainer.setVisibility(View.GONE);
                mLoginRegisterTariffContainer.setVisibility(View.GONE);
                mContinueRegisterContainer.setVisibility(View.VISIBLE);
                mContinueRegisterTariffContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mDetailDivider.setVisibility(View.GONE);
            mSelectedTariffConfirm.setVisibility(View.GONE);
            mContinue.setVisibility(View.GONE);
            mCancel.setVisibility(View.GONE);
            mCorporateCta.setVisibility(View.VISIBLE);
            mContinueRegisterContainer.setVisibility(View.GONE);
            mContinueRegisterTariffContainer.setVisibility(View.GONE);
            mLoginRegisterContainer.setVisibility(View.VISIBLE);
            mLoginRegisterTariffContainer.setVisibility(View.VISIBLE);
        }

        // The listeners are attached in every state; a hidden button keeps its listener but cannot
        // be tapped.
        mContinueRegisterBtn.setOnClickListener(v -> getHostActivity().openRegistration(false));
        mContinueRegisterTariffBtn.setOnClickListener(v -> getHostActivity().openRegistration(false));
        mLoginRegisterBtn.setOnClickListener(v -> getHostActivity().openLogin(null));
        mLoginRegisterTariffBtn.setOnClickListener(v -> getHostActivity().openLogin(null));
        // The corporate CTA opens the discounted-rates page. From there a fee box opens FORM,
        // whose back arrow returns here (see showPage).
        mCorporateCta.setOnClickListener(v -> showPage(Pages.DISCOUNTEDRATES.ordinal()));

        // Besides returning the boxes, loadFeeInfoBoxes sets the discounted-rates page title, so
        // this call must follow view binding.
        List feeInfoBoxes = loadFeeInfoBoxes();

        feeInfoAdapter = new FeeInfoListAdapter(feeInfoBoxes, requireContext(), box -> showPage(Pages.FORM.ordinal()));
        mFeeListView.setAdapter(feeInfoAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mFeeListView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Resets the night box to hidden and then shows it for the first tariff that is not
     * selectable. It uses that tariff's subtitle, or a fallback string when the subtitle is null.
     * Example: for [free, A selectable, B not selectable, C not selectable], only B's text is
     * used, because the method returns at the first match.
     */
    private void showNightInfo(ArrayList tariffs) {
        mBookingNightInfoContainer.setVisibility(View.GONE);
        for (BookingTariffData t: (ArrayList<BookingTariffData>)tariffs ){
            if (!t.isSelectable()) {
                mBookingNightInfoContainer.setVisibility(View.VISIBLE);

                // The highlight string from resources is rendered bold and black inside the chosen
                // text.
                Spannable span = FormatUtils.applyBoldColor(t.getSubTitle() != null ? t.getSubTitle() : String.format(getString(R.string.booking_tariff_night_info)), ContextCompat.getColor(getContext(), R.color.black) , getString(R.string.booking_subscription_info_hl));

                mBookingNightInfoContainerText.setText(span);
                return;
            }
        }
    }

    /**
     * Called only from setPackageItems with a non-empty list, after filterPackageItems, since
     * filtering can change which item comes first. The flag is cleared first, so a new list whose
     * first item has no subscription turns it off. setupTariffDetails and the tariff list adapter
     * read the result.
     */
    private void checkSubscription() {
        hasSubscription = false;
        //Only the first package item is checked
        Iterator iterator = packageItems.iterator();
        if (iterator.hasNext() && ((PackageItem) iterator.next()).hasSubscription()) {
            hasSubscription = true;
        }
    }

    /**
     * Reached when a logged-in user taps Continue with a package selected. If the session user has
     * car sharing enabled, it goes straight to proceedToReservation and shows no dialog. Otherwise
     * it shows an alert with a close button whose action also opens the profile update screen.
     */
    private void showCarSharingError() {

        String problemText = null;
        String errorText = null;
        final UserData userData = UserSessionManager.getSessionData().getUserData();

        if (userData != null && userData.isCarSharingEnabled()) {
            proceedToReservation();
            return;
        } else if (!userData.isCarSharingEnabled()) {
            problemText = getString(R.string.vehicle_problem_update);
            errorText = getString(R.string.vehicle_error);
        }

        MessageDialog.SingleButtonCallback okCallback =
                dialog -> {
                    // The profile update screen opens before the dialog closes; returning true
                    // lets the dialog dismiss itself.
                    if (!userData.isCarSharingEnabled())    //popup ALERT for payment card or driving licence expired
                        getHostActivity().openProfileUpdate();
                    //close the popup dialog, perform no transaction
                    return true;
                };

        getHostActivity().showMessageDialog(R.drawable.ic_alert_2, getString(R.string.vehicle_error_title), errorText, problemText, okCallback, getString(R.string.close), null, false);
    }

    /**
     * Renders the location line in one of two modes. Vehicle mode is used when there is no POI or
     * the user is a no-customer type; it shows the distance plus the car's address. POI mode shows
     * the POI name and address and navigates to the POI when tapped. In vehicle mode a null
     * distance starts a directions lookup, whose listener calls back here with the formatted text
     * and a null POI.
     */
    private void showDistance(String distance, SystemParkingPoiLayerData parkingPoi) {

        //Check if it is necessary to show the distance to the vehicle
        //User info
        if ((UserSessionManager.getSessionData().getUserData() != null && (UserSessionManager.getSessionData().getUserData().isNoCustomerUserType())) || (parkingPoi == null)) {
            mVehicleDistance.setVisibility(View.VISIBLE);
            if (parkingPoi != null) {
                // In vehicle mode a POI is present only for no-customer users. For them a tap
                // navigates to the car's own coordinates, not the POI's.
                mVehicleDistance.setOnClickListener(v -> NavigationUtils.openNavigation(getHostActivity(), getString(R.string.counter_drive_to_poi_label, carData.getCarPlate()), carData.getLocationData().getLat(), carData.getLocationData().getLon()));
            }
            String formattedDistance = distance;
            // With no distance known yet, a loading text is shown while a route request runs. If
            // either the car's location or the user's last location is missing, a not-available
            // text is shown and no request is made.
            if (distance == null) {
                if (carData.getLocationData() != null && UserSessionManager.getSessionData().getLastUserLocation() != null) {
                    formattedDistance = getString(R.string.loading_message);
                    DirectionsTask dt = new DirectionsTask();
                    dt.setListener(new RouteListener());
                    // Starts the route request on the shared thread-pool executor through the
                    // instrumentation wrapper. The origin is the user's last location and the
                    // destination is the car's position; the result arrives in RouteListener.
                    AsyncTaskInstrumentation.executeOnExecutor(dt, AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[]{UserSessionManager.getSessionData().getLastUserLocation(), carData.getLocationData().getLatLon()});
                } else {
                    formattedDistance = getString(R.string.car_distance_not_available);
                }
            }
            // Example: with distance "2 km (6 min)" and a known car address, the line reads "2 km
            // (6 min) - <address>" with only the distance part bold. Without location data, only
            // the distance text is shown.
            String distanceText = carData.getLocationData() != null
                    ? formattedDistance + " - " + carData.getLocationData().getAddress() : formattedDistance;
            mVehicleDistance.setText(FormatUtils.applyBold(distanceText, formattedDistance));
        } else {
            mVehicleDistance.setVisibility(View.VISIBLE);
            String distanceText = parkingPoi.getName() + " - " + parkingPoi.getAddress();
            // The address is underlined and the name bold. The tap listener replaces any earlier
            // one, so the line always navigates to the POI's coordinates.
            mVehicleDistance.setText(FormatUtils.underlineAndBold(distanceText, parkingPoi.getAddress(), parkingPoi.getName()));
            mVehicleDistance.setOnClickListener(v -> NavigationUtils.openNavigation(getHostActivity(), parkingPoi.getName(), parkingPoi.getLatitude(), parkingPoi.getLongitude()));
        }
    }

    /**
     * Picks the fee-info entry that matches the last map service: "Freefloating" for the
     * FREE_FLOATING service, "StationBased" otherwise. It returns that entry's boxes and sets the
     * page title. The loop does not break, so if several entries match, the last one wins. If none
     * matches, the title becomes empty and an empty list is returned.
     */
    private List loadFeeInfoBoxes() {
        UserSessionManager.SessionData session = UserSessionManager.getSessionData();
        List<FeeInfo> feeInfoList = null;

        if (session.getFeeInfo() != null && session.getFeeInfo().getFeeInfoList() != null) {
            feeInfoList = session.getFeeInfo().getFeeInfoList();
        } else {
            feeInfoList = new ArrayList<>();
        }

        List<DataBox> feeInfoBoxList = new ArrayList<>();

        // When the session has no last map service, free-floating is assumed.
        boolean isFreefloating = true;
        if (session.getLastMapService() != null) {
            isFreefloating = session.getLastMapService().equals("FREE_FLOATING");
        }

        String pageTitle = "";
        if (!feeInfoList.isEmpty()) {
            for (FeeInfo f : feeInfoList) {
                if (isFreefloating && f.getTypeid().equals("Freefloating")) {
                    pageTitle = f.getPagetitle();
                    feeInfoBoxList = f.getDataBoxList();
                } else if (!isFreefloating && f.getTypeid().equals("StationBased")) {
                    pageTitle = f.getPagetitle();
                    feeInfoBoxList = f.getDataBoxList();
                }

            }
        }
        mDiscountedRatesTitle.setText(pageTitle);
        return feeInfoBoxList;
    }

    /**
     * Runs once per view, right after binding. It sets up the toolbar and the action button
     * listeners, then replays the stored data. With no car data, the only remaining step is
     * vehicleCallback.onConfirm, and the panel keeps its layout defaults.
     */
    private void setupViews() {
        //Handle close event on tariff page
        mToolbar.inflateMenu(R.menu.activity_web_content_menu_close);
        // Initial close action for the toolbar menu. showPage clears the menu on every call, so
        // this handler lasts only until the first page change.
        mToolbar.setOnMenuItemClickListener(item -> {
            showPage(Pages.DETAILPANEL.ordinal());
            callback.onPanelReady();
            // The driving tariff list is rebuilt on close, because the reservation list may have
            // taken over the shared RecyclerView and confirm button.
            if (packageItems != null) setupTariffList();
            return false;
        });
        //Show DETAILPANEL page
        mViewSwitcher.setDisplayedChild(Pages.DETAILPANEL.ordinal());

        mContinue.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        if (carData != null) {
            // Both setters ran earlier, before the views existed, and returned early; calling them
            // again now fills the bound views. setCarData must come first, because showDistance
            // and the header depend on carData and parkingPoi.
            setCarData(carData, parkingPoi);
            setPackageItems(packageItems);
            if (vehicleCallback != null) vehicleCallback.onVehicleChanged(carData);

            // Runs after setPackageItems, because it hides or shows the confirm and continue
            // buttons that the tariff setup leaves in place.
            setupActionButtons(UserSessionManager.getAppSession().isLoggedIn());

            // Takes the refuelling flag from the current active city, or, when a POI is present,
            // from the station-based city whose parking ID matches it. If several match, the last
            // one wins. If no city is found, the flag stays false.
            boolean minLimitEnabled = false;
            if (parkingPoi == null) {
                if (UserSessionManager.getSessionData().getCurrentActiveCity() != null)
                    minLimitEnabled = UserSessionManager.getSessionData().getCurrentActiveCity().isRefuellingEnabled();
            } else {
                for (SystemActiveCityData city : UserSessionManager.getSessionData().getStationBasedActiveCityList()) {
                    if (city.getParkingID().equals(parkingPoi.getParkingID())) {
                        minLimitEnabled = city.isRefuellingEnabled();
                    }
                }
            }

            // Checked in order: missing parking data is handed to the host activity; otherwise a
            // car under its minimum level that can be refuelled triggers the vehicle callback's
            // fragment action with the virtual rental ID; otherwise a car under its minimum level
            // on one model triggers a refresh.
            if (this.carData.getSystemParkingData() == null) {
                getHostActivity().onMissingParkingData();
            } else if (carData != null && minLimitEnabled && carData.isUnderMinLevel() && carData.isRefuelEnabled()) {
                if (vehicleCallback != null)
                    vehicleCallback.onFragmentAction(this, carData.getVirtualRentalID());
            } else if (carData != null && !carData.getCarModel().equals("500 Natural Energy") && minLimitEnabled && carData.isUnderMinLevel())
                onRefresh();
            // This check is separate from the chain above, so for this model onRefresh can run
            // twice in one setup.
            if (carData != null && carData.getCarModel().equals("500 Natural Energy")) {
                onRefresh();
            }

            // The event label reflects the login state at the moment the panel is built.
            if (UserSessionManager.getAppSession().isLoggedIn()) {
                getHostActivity().trackEvent("Reservation", "prenotazione-veicolo-utente-loggato", 2);
            } else {
                getHostActivity().trackEvent("Reservation", "login-ricerca-veicolo", 2);
            }

            // OR-ing in the underline flag keeps the paint flags already set on the text view.
            mZtlParkingTariffCta.setPaintFlags(mZtlParkingTariffCta.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mZtlParkingTariffCta.setOnClickListener(this);


            // The city is resolved the same way as for the refuelling flag: the current active
            // city, replaced by the last station-based city whose parking ID matches the POI.
            SystemActiveCityData currentActiveCity = UserSessionManager.getSessionData().getCurrentActiveCity();
            if (parkingPoi != null) {
                for (SystemActiveCityData city : UserSessionManager.getSessionData().getStationBasedActiveCityList()) {
                    if (city.getParkingID().equals(parkingPoi.getParkingID())) {
                        currentActiveCity = city;
                    }
                }
            }
            if (currentActiveCity != null) {
                mParkingTariffCityLabel.setText(currentActiveCity.getName());
                Ztlapp ztlapp = UserSessionManager.getSessionData().getZtlapp();
                // Walks every ZTL entry and every city name in it, matching the active city's
                // context while ignoring case. Each match overwrites the title and body, so the
                // last matching entry decides what is shown.
                List<ZtlCityInfo> ztlCityList = ztlapp.getTextByCityList();
                for (ZtlCityInfo ztlcity : ztlCityList) {
                    for (String c : ztlcity.getCity()) {
                        if (c.equalsIgnoreCase(currentActiveCity.getContext())) {
                            mParkingTariffZtlLabel.setText(ztlcity.getTitle());
                            Spanned spanned = Html.fromHtml(ztlcity.getBody(), Html.FROM_HTML_MODE_LEGACY);
                            SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
                            // The HTML body's URL spans are replaced one by one with styled
                            // clickable spans through openLinkSpan. The LinkMovementMethod set
                            // below is what lets taps on them reach onClick.
                            URLSpan[] URLSpans = strBuilder.getSpans(0, spanned.length(), URLSpan.class);
                            for (URLSpan span : URLSpans) {
                                openLinkSpan(strBuilder, span);
                            }
                            mParkingTariffZtlInfoLabel.setText(strBuilder);
                            mParkingTariffZtlInfoLabel.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
                // The footer texts are set whenever an active city is known, even if no ZTL entry
                // matched; the two parking labels share the same footer text.
                mParkingInfoZtlLabel.setText(ztlapp.getStaticFooterTextZtl());
                mParkingTariffInfoLabelDesc.setText(ztlapp.getStaticFooterTextParcheggi());
                mParkingTariffInfoLabel.setText(ztlapp.getStaticFooterTextParcheggi());
            }

            showBreakingNewsBanner();
            showCapTariffInfo();

        } else {
            // With no car to show, the panel hands control back through onConfirm and builds
            // nothing else.
            if (vehicleCallback != null) vehicleCallback.onConfirm();
        }

    }

    /**
     * Creates the panel with an always-present argument bundle; the car is stored only when it is
     * non-null. onCreate reads it back, and without it setupViews goes straight to
     * vehicleCallback.onConfirm.
     */
    public static VehicleDetailPanelFragment newInstance(CarData carData) {
        final VehicleDetailPanelFragment fragment = new VehicleDetailPanelFragment();
        Bundle b = new Bundle();
        if (carData != null) {
            b.putParcelable(ARG_VEHICLE_DETAIL_CAR_DATA, carData);
        }
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Fills the shared tariff list with reservation options: a synthetic free entry first, then
     * the stored booking tariffs. It also wires the confirm button to save the choice. It needs
     * selectedPackageItem with price data and a non-null bookingTariffs list, because it calls
     * addAll on it. It is called from the reservation edit button.
     */
    private void setupReservationTariffs() {
        //Force hide subscription info if reservation tariffs
        mBookingSubscriptionInfoContainer.setVisibility(View.GONE);
        mBookingNightInfoContainer.setVisibility(View.GONE);
        mSelectTariffTitle.setText(getString(R.string.select_booking_tariff_title));

        // The per-minute reservation price uses the subscription price when it is above zero and
        // the normal reserve price otherwise. Example: reserve 0.25 and subscription 0.10 shows
        // 0.10; a subscription price that is null or 0 shows 0.25.
        Double minutePricePay = selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice();
        Double minutePriceSub = minutePricePay;
        if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() != null && selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() > 0)
            minutePriceSub = selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice();
        String minutePriceStr = FormatUtils.formatAmount(minutePriceSub, getString(R.string.euro_min));
        String freeInfoStr = String.format(getString(R.string.select_reservation_info_free), selectedPackageItem.getFreeReservationThreshold(), selectedPackageItem.getPayReservationThreshold(), minutePriceStr);
        String freeMinutesStr = FormatUtils.formatFractionWithSeparator(selectedPackageItem.getFreeReservationThreshold(), getString(R.string.minutes).toLowerCase(), 1, " ");
        String freeDescStr = String.format(getString(R.string.select_reservation_info_free_description), selectedPackageItem.getFreeReservationThreshold(), minutePriceStr, selectedPackageItem.getPayReservationThreshold());

        // The free entry's texts combine the free threshold, the paid threshold and the per-minute
        // price. The listener and updateReservationSummary treat a booking ID equal to
        // FREE_BOOKING_ID as the free choice.
        BookingTariffData freeTariff = new BookingTariffData(freeMinutesStr, freeInfoStr, freeDescStr);

        ArrayList<BookingTariffData> bookingTariffData = new ArrayList<>();
        bookingTariffData.add(freeTariff);
        bookingTariffData.addAll(bookingTariffs);


        //Initialize selected tariff with user saved one....
        BookingTariffData selectedData = selectedBookingTariff;

        // With no saved choice, the free entry is preselected. The subscription box is shown only
        // if the package has a subscription. With both prices above zero and equal, the extended
        // text shows one price (0.10 and 0.10 shows 0.10); with both above zero and different,
        // both prices are shown (0.10 and 0.25); with the subscription price null or 0, the
        // extended text uses the reserve price.
        if (selectedData == null) {
            if (selectedPackageItem != null && selectedPackageItem.getUserCategoryPriceData() != null && selectedPackageItem.hasSubscription()) {
                mBookingSubscriptionInfoContainer.setVisibility(View.VISIBLE);
                if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() != null && selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() > 0 && selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice() != null && selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice() > 0) {
                    if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice().equals(selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice())) {
                        Spannable span = FormatUtils.applyBoldColor(String.format(getString(R.string.booking_subscription_info_extended), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice(), getString(R.string.euro_min))), ContextCompat.getColor(getContext(), R.color.black), getString(R.string.booking_subscription_info_hl));
                        mBookingSubscriptionInfoContainerText.setText(span);
                    } else {
                        Spannable span = FormatUtils.applyBoldColor(String.format(getString(R.string.booking_subscription_info), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice(), getString(R.string.euro_min)), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice(), getString(R.string.euro_min))), ContextCompat.getColor(getContext(), R.color.black), getString(R.string.booking_subscription_info_hl));
                        mBookingSubscriptionInfoContainerText.setText(span);
                    }
                } else if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() == null ||  ((selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() != null) && (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() == 0))) {
                    Spannable span = FormatUtils.applyBoldColor(String.format(getString(R.string.booking_subscription_info_extended), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice(), getString(R.string.euro_min))), ContextCompat.getColor(getContext(), R.color.black), getString(R.string.booking_subscription_info_hl));
                    mBookingSubscriptionInfoContainerText.setText(span);

                }
            } else {
                mBookingSubscriptionInfoContainer.setVisibility(View.GONE);
            }
            selectedData = freeTariff;
        } else mBookingSubscriptionInfoContainer.setVisibility(View.GONE);

        // The adapter receives the full list and the preselected entry; it decides what is
        // highlighted as selected.
        reservationTariffAdapter = new ReservationTariffListAdapter(getHostActivity(), selectedPackageItem, bookingTariffData, selectedData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mTariffList.setHasFixedSize(true);
        mTariffList.setLayoutManager(layoutManager);

        // Runs on each selection in the list. A paid entry hides the subscription box. The free
        // entry, or a null one, repeats the preselection wording. Unlike the preselection branch,
        // it does not require a subscription, and a null subscription price hides the box instead
        // of showing the extended text.
        reservationTariffAdapter.setListener((bookingTariffData1) -> {
            if(bookingTariffData1 != null && !bookingTariffData1.getBookingId().equals("FREE_BOOKING_ID")) {
                mBookingSubscriptionInfoContainer.setVisibility(View.GONE);
            } else {
                if (selectedPackageItem != null && selectedPackageItem.getUserCategoryPriceData() != null) {
                    mBookingSubscriptionInfoContainer.setVisibility(View.VISIBLE);
                    if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() != null && selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() > 0 && selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice() != null && selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice() > 0) {
                        if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice().equals(selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice())) {
                            Spannable span = FormatUtils.applyBoldColor(String.format(getString(R.string.booking_subscription_info_extended), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice(), getString(R.string.euro_min))), ContextCompat.getColor(requireContext(), R.color.black), getString(R.string.booking_subscription_info_hl));
                            mBookingSubscriptionInfoContainerText.setText(span);
                        } else {
                            Spannable span = FormatUtils.applyBoldColor(String.format(getString(R.string.booking_subscription_info), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice(), getString(R.string.euro_min)), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice(), getString(R.string.euro_min))), ContextCompat.getColor(requireContext(), R.color.black), getString(R.string.booking_subscription_info_hl));
                            mBookingSubscriptionInfoContainerText.setText(span);
                        }
                    } else if ((selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() != null) && (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() == 0)) {
                        Spannable span = FormatUtils.applyBoldColor(String.format(getString(R.string.booking_subscription_info_extended), FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice(), getString(R.string.euro_min))), ContextCompat.getColor(requireContext(), R.color.black), getString(R.string.booking_subscription_info_hl));
                        mBookingSubscriptionInfoContainerText.setText(span);

                    } else {
                        mBookingSubscriptionInfoContainer.setVisibility(View.GONE);
                    }
                } else {
                    mBookingSubscriptionInfoContainer.setVisibility(View.GONE);
                }
            }
        });
        mTariffList.setAdapter(reservationTariffAdapter);

        // Evaluated on the combined list, so the synthetic free entry is checked too, though it
        // comes first.
        showNightInfo(bookingTariffData);

        //Save selected reservation tariff
        mSelectedTariffConfirm.setOnClickListener(v -> {
            // The confirm button belongs to whichever list was set up last; this handler copies
            // the reservation adapter's choice, refreshes the summary, and rebuilds the driving
            // tariff list so the shared RecyclerView holds driving tariffs again.
            showPage(Pages.DETAILPANEL.ordinal());
            callback.onPanelReady();

            if (reservationTariffAdapter != null)
                selectedBookingTariff = reservationTariffAdapter.getSelectedTariff();

            updateReservationSummary();
            setupTariffList();
        });

    }

    /**
     * Renders the reservation summary from selectedBookingTariff. A paid tariff shows its price,
     * title, HTML subtitle and promo badge. A null or free choice shows the free-threshold text
     * and the per-minute price, chosen the same way as in setupReservationTariffs. It also rewires
     * the edit button to reopen the reservation list.
     */
    private void updateReservationSummary() {
        String tariffStr;
        String tariffInfo;
        if (selectedBookingTariff != null && !selectedBookingTariff.getBookingId().equals("FREE_BOOKING_ID")) {
            tariffStr = String.format(getString(R.string.reservation_booking), FormatUtils.formatAmount(selectedBookingTariff.getPrice(), getString(R.string.euro)), selectedBookingTariff.getTitle());
            mSelectedReservationLabel.setText(tariffStr);
            mSelectedReservationInfo.setText(Html.fromHtml(selectedBookingTariff.getSubTitle(), Html.FROM_HTML_MODE_LEGACY));

            if (selectedBookingTariff.isPromo()) {
                mSelectedReservationPromo.setVisibility(View.VISIBLE);
            } else {
                mSelectedReservationPromo.setVisibility(View.GONE);
            }

        } else {    //Free reservation

            // A null selectedBookingTariff also lands here, so the free summary is the default
            // after every package change.
            BaseLogger.logEnjoy("BOOKING TARIFF: gratis");


            tariffStr = String.format(getString(R.string.reservation_booking_free), selectedPackageItem.getFreeReservationThreshold());
            mSelectedReservationLabel.setText(tariffStr);

            Double minutePricePay = selectedPackageItem.getUserCategoryPriceData().getReserveTimePrice();
            Double minutePriceSub = minutePricePay;
            if (selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() != null && selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice() > 0)
                minutePriceSub = selectedPackageItem.getUserCategoryPriceData().getSubReservationPrice();
            String minutePriceStr = FormatUtils.formatAmount(minutePriceSub, getString(R.string.euro_min));

            tariffInfo = String.format(getString(R.string.select_reservation_info_free), selectedPackageItem.getFreeReservationThreshold(), selectedPackageItem.getPayReservationThreshold(), minutePriceStr);
            mSelectedReservationInfo.setText(Html.fromHtml(tariffInfo, Html.FROM_HTML_MODE_LEGACY));

            mSelectedReservationPromo.setVisibility(View.GONE);
        }

        mSelectedReservationEdit.setOnClickListener(v -> {
            // The reservation list is rebuilt on each tap, so it reopens preselected on the saved
            // choice; the more-info box is collapsed before the page is switched.
            setupReservationTariffs();

            mMoreInfoContainer.setVisibility(View.GONE);
            mMoreInfoArrowImage.setImageResource(R.drawable.ic_arrow_open);

            showPage(Pages.TARIFFS.ordinal());
            callback.onPanelCollapsed();
        });

    }


    /**
     * Fills the summary card and the more-info box for selectedPackageItem and does nothing when
     * it is null. It ends by resetting the reservation choice to free and reporting the tariff ID
     * to the vehicle callback, so any change of package also clears the earlier reservation
     * choice.
     */
    private void setupTariffDetails() {

        if (selectedPackageItem != null) {

            Boolean multiDay = selectedPackageItem.getUserCategoryPriceData().getMultiday();

            // With a single package there is nothing to choose between, so the edit control is
            // hidden.
            if (packageItems.size() == 1) {
                mEditTariff.setVisibility(View.GONE);
            } else {
                mEditTariff.setVisibility(View.VISIBLE);
            }

            // hide bottom info box
            mInfoBottomContainer.setVisibility(View.GONE);

            mEditTariff.setOnClickListener(v -> {
                mMoreInfoContainer.setVisibility(View.GONE);
                mMoreInfoArrowImage.setImageResource(R.drawable.ic_arrow_open);

                showPage(Pages.TARIFFS.ordinal());
                callback.onPanelCollapsed();
            });


            // True when extra minutes are flagged or minutes are left. Example: no extra minutes
            // and 0 minutes left gives false, so the card falls through to the non-subscription
            // wording below.
            boolean minutesRemaining = false;
            UserCategoryPriceData userCategoryPriceData = selectedPackageItem.getUserCategoryPriceData();

            if((userCategoryPriceData.isHasExtraMinutes()) || (!userCategoryPriceData.isHasExtraMinutes() && userCategoryPriceData.getMinutesLeft() > 0)){
                minutesRemaining = true;
            }

            String unlockLevelString = null;

            if (selectedPackageItem.hasSubscription() && minutesRemaining) {
                mDetailTariffTitle.setText(getString(R.string.subscription_tariff_title));

                // Extra minutes with no regular minutes left switches to the extra-minutes text;
                // every other combination that reaches here uses the plain subscription text.
                if(selectedPackageItem.getUserCategoryPriceData().isHasExtraMinutes() && selectedPackageItem.getUserCategoryPriceData().getMinutesLeft() <= 0) {
                    mDetailTariffText.setText(getString(R.string.subscription_tariff_extra_text));
                } else {
                    mDetailTariffText.setText(getString(R.string.subscription_tariff_text));
                }


                // With a subscription: type 1 takes the price data's subtitle; any other type with
                // an unlock fee of 0 or more shows the fee and the km-included row; a null or
                // negative fee shows the free-unlock text.
                if (selectedPackageItem.getTariffType() != null && selectedPackageItem.getTariffType().intValue() == 1) {
                    unlockLevelString = selectedPackageItem.getUserCategoryPriceData().getSubTitle();
                } else if (selectedPackageItem.getUnlockVehicle() != null && selectedPackageItem.getUnlockVehicle() >= 0) {
                    unlockLevelString = getString(R.string.vehicle_unlocking_text) + " " + FormatUtils.formatWithPrefix(selectedPackageItem.getUnlockVehicle(), getString(R.string.euro));
                    mMoreInfoKmIncludedContainer.setVisibility(View.VISIBLE);
                    mMoreInfoVehicleUnlockFree.setVisibility(View.GONE);
                } else {
                    unlockLevelString = getString(R.string.unlock_vehicle_free);
                }
            } else {
                // Without usable subscription minutes, an unlock fee of 0 or more is shown as a
                // price, so 0 appears as a zero fee, not as free. A null or negative fee instead
                // shows the included km and the free-unlock row.
                if (selectedPackageItem.getUnlockVehicle() != null && selectedPackageItem.getUnlockVehicle() >= 0) {
                    unlockLevelString = getString(R.string.vehicle_unlocking_text) + " " + FormatUtils.formatWithPrefix(selectedPackageItem.getUnlockVehicle(), getString(R.string.euro));
                    mMoreInfoKmIncludedContainer.setVisibility(View.VISIBLE);
                    mMoreInfoVehicleUnlockFree.setVisibility(View.GONE);
                } else {
                    unlockLevelString = getString(R.string.included_km, FormatUtils.formatInteger(selectedPackageItem.getUserCategoryPriceData().getThresholdKm(), getString(R.string.km)));
                    mMoreInfoKmIncludedContainer.setVisibility(View.GONE);
                    mMoreInfoVehicleUnlockFree.setVisibility(View.VISIBLE);

                }


            }
            mSelectedTariffUnlockInfo.setText(unlockLevelString);

            // Defaults are restored before the type-specific branches, so switching from a type-1
            // package back to another type shows the payment and minutes rows again.
            mMoreInfoPayment.setVisibility(View.VISIBLE);
            mMoreInfoMaxTariffContainer.setVisibility(View.GONE);
            mMoreInfoMinContainer.setVisibility(View.VISIBLE);

            mTariffDailyDurationContainer.setVisibility(View.GONE);


            // The default max price is the time cap price; type 2 replaces it with the first km
            // section price before it is displayed.
            String maxPrice = FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getTimeCAPPrice(), getString(R.string.euro));

            // hasSubscription describes only the first package item (see checkSubscription), while
            // selectedPackageItem.hasSubscription() describes the chosen one; the asterisked
            // titles and the bottom note follow the first.
            if (hasSubscription) {
                mMoreInfoMaxTariffTitle.setText(getString(selectedPackageItem.getTariffType().intValue() == 2 ? R.string.vehicle_detail_max_tariff_day_asterisk : R.string.vehicle_detail_max_tariff_asterisk));
                mInfoBottomContainer.setVisibility(View.VISIBLE);
            } else {
                mMoreInfoMaxTariffTitle.setText(getString(selectedPackageItem.getTariffType().intValue() == 2 ? R.string.vehicle_detail_max_tariff_day : R.string.vehicle_detail_max_tariff));
                mInfoBottomContainer.setVisibility(View.GONE);
            }
            mMoreInfoMoreMinLabel.setText(getString(R.string.vehicle_detail_more_min));

            String drivingPrice = "";
            if (selectedPackageItem.getTariffType() != null) {
                // Type 1 shows the per-minute driving price with the minute image and swaps the
                // more-info rows: the max-price row appears, and the payment and extra-minutes
                // rows disappear.
                if (selectedPackageItem.getTariffType().intValue() == 1) {
                    mSelectedTariffImg.setImageResource(R.drawable.img_tariff_minute);

                    mMoreInfoPayment.setVisibility(View.GONE);
                    mMoreInfoMaxTariffContainer.setVisibility(View.VISIBLE);
                    mMoreInfoMinContainer.setVisibility(View.GONE);

                    mMoreInfoSubscriptionAdditionalMinutes.setVisibility(View.GONE);
                    mMoreInfoEnjoyParking.setVisibility(View.GONE);
                    drivingPrice = FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getDrivingPrice(), getString(R.string.euro_min));

                    // With active subscription minutes, the headline becomes the subscription name
                    // and the image changes; the label wording depends on whether the minutes come
                    // from the extra allowance.
                    if (selectedPackageItem.hasSubscription() && minutesRemaining) {

                        if(!userCategoryPriceData.isHasExtraMinutes()){
                            mMoreInfoSubscriptionAdditionalMinutesLabel.setText(getString(R.string.subscription_tariff_minutes));
                        } else {
                            mMoreInfoSubscriptionAdditionalMinutesLabel.setText(getString(R.string.subscription_additional_minutes));
                        }

                        drivingPrice  = userCategoryPriceData.getSubscriptionName();
                        mSelectedTariffImg.setImageResource(R.drawable.img_tariff_subscription);

                        // The km cap price is formatted as a per-minute amount and shown in the
                        // additional-minutes row only when it is above zero.
                        String capPrice = FormatUtils.formatWithAffixes(selectedPackageItem.getUserCategoryPriceData().getKmCapPrice(), "", getString(R.string.euro_min));
                        if (userCategoryPriceData.getKmCapPrice() != null && userCategoryPriceData.getKmCapPrice() > 0) {
                            mMoreInfoSubscriptionAdditionalMinutes.setVisibility(View.VISIBLE);
                            mMoreInfoSubscriptionAdditionalMinutesValue.setText(capPrice);
                        }
                        else {
                            mMoreInfoSubscriptionAdditionalMinutes.setVisibility(View.GONE);
                        }

                        mMoreInfoEnjoyParking.setVisibility(View.GONE);

                        // The note fills in the cap price, the cap threshold (0 when null) and the
                        // max price.
                        if (hasSubscription) {
                            mInfoBottomText.setText(Html.fromHtml(getString(R.string.vehicle_detail_tariff_info_note_sub,
                                    capPrice,
                                    selectedPackageItem.getUserCategoryPriceData().getThresholdCAP() != null ? selectedPackageItem.getUserCategoryPriceData().getThresholdCAP().intValue() : 0, maxPrice), Html.FROM_HTML_MODE_LEGACY));
                        }
                    }

                } else if (selectedPackageItem.getTariffType().intValue() == 2) {
                    // Type 2 shows the time cap price labelled with the package description; the
                    // duration row appears only when the multiday flag is set, with one text for
                    // single-day and another for multiday.
                    mSelectedTariffImg.setImageResource(R.drawable.img_tariff_daily);
                    drivingPrice = FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getTimeCAPPrice(), String.format(getString(R.string.tariff_cost_type), selectedPackageItem.getDescription()));
                    if (multiDay != null) {
                        mTariffDailyDurationContainer.setVisibility(View.VISIBLE);
                        if (!multiDay) {
                            mTariffLayoutDailyDurationText.setText(R.string.vehicle_detail_tariff_duration_oneday_value);
                        } else {
                            mTariffLayoutDailyDurationText.setText(R.string.vehicle_detail_tariff_duration_multiday_value);
                        }
                    }
                    // For this type, the max-price row shows the first km section price instead of
                    // the time cap price.
                    maxPrice = FormatUtils.formatAmount(selectedPackageItem.getUserCategoryPriceData().getFirstKmSectionPrice(), getString(R.string.euro));

                    mMoreInfoMaxTariffContainer.setVisibility(View.VISIBLE);
                    if (hasSubscription) {
                        mMoreInfoMoreMinLabel.setText(getString(R.string.vehicle_detail_more_min_asterisk));
                        mInfoBottomText.setText(Html.fromHtml(getString(R.string.vehicle_detail_tariff_info_note_sub_day,
                                selectedPackageItem.getUserCategoryPriceData().getThresholdCAP() != null ? selectedPackageItem.getUserCategoryPriceData().getThresholdCAP().intValue() : 0,
                                maxPrice), Html.FROM_HTML_MODE_LEGACY));

                    }

                } else if (selectedPackageItem.getTariffType().intValue() == 4) {
                    mSelectedTariffImg.setImageResource(R.drawable.img_tariff_hourly);
                    // Type 4 uses the hourly cap price as its headline amount.
                    double hourPrice = selectedPackageItem.getUserCategoryPriceData().getHourCapPrice();
                    drivingPrice = FormatUtils.formatAmount(hourPrice, String.format(getString(R.string.tariff_cost_type), selectedPackageItem.getDescription()));

                    mMoreInfoMaxTariffContainer.setVisibility(View.VISIBLE);

                    if (hasSubscription) {
                        mMoreInfoMoreMinLabel.setText(getString(R.string.vehicle_detail_more_min_asterisk));
                        mInfoBottomText.setText(Html.fromHtml(getString(R.string.vehicle_detail_tariff_info_note_sub_hour,
                                selectedPackageItem.getUserCategoryPriceData().getThresholdCAP() != null ? selectedPackageItem.getUserCategoryPriceData().getThresholdCAP().intValue() : 0,
                                maxPrice), Html.FROM_HTML_MODE_LEGACY));

                    }
                }
            }
            // The headline stays empty when the tariff type is null or none of 1, 2 or 4.
            mSelectedTariffLabel.setText(drivingPrice);

            // MAX PRICE
            mMoreInfoMaxTariffValue.setText(maxPrice);

            // INCLUDED KM INFO BOX
            mMoreInfoKmIncludedValue.setText(FormatUtils.formatInteger(selectedPackageItem.getUserCategoryPriceData().getThresholdKm(), getString(R.string.km)));

            // MIN-KM info box
            if (selectedPackageItem.hasSubscription())
                mMoreInfoMoreMinValue.setText(getString(R.string.in_subscription));
            else
                mMoreInfoMoreMinValue.setText(FormatUtils.formatWithAffixes(selectedPackageItem.getUserCategoryPriceData().getDrivingPrice(), "", getString(R.string.euro_min)));
            // The extra-km row always shows the second km section price per km, whatever the
            // tariff type.
            mMoreInfoKmMoreValue.setText(FormatUtils.formatWithAffixes(selectedPackageItem.getUserCategoryPriceData().getSecondKmSectionPrice(), "", getString(R.string.euro_km)));

            // MORE INFO button
            mMoreInfo.setOnClickListener(v -> {
                // The arrow image mirrors the box state; the edit button and the ZTL link also
                // collapse the box and reset the arrow.
                if (mMoreInfoContainer.getVisibility() == View.VISIBLE) {
                    mMoreInfoContainer.setVisibility(View.GONE);
                    mMoreInfoArrowImage.setImageResource(R.drawable.ic_arrow_open);
                } else {
                    mMoreInfoContainer.setVisibility(View.VISIBLE);
                    mMoreInfoArrowImage.setImageResource(R.drawable.ic_arrow_close);
                }
            });

            // Clearing the choice before updateReservationSummary makes the summary show the free
            // reservation for the new package.
            selectedBookingTariff = null;
            updateReservationSummary();

            if (vehicleCallback != null)
                vehicleCallback.onVehicleAction(selectedPackageItem.getTariffId(), carData, parkingPoi);
        }

    }

    /**
     * Puts the driving tariffs into the shared RecyclerView and wires the confirm button to apply
     * the chosen package. A new adapter is built on each call with the current selection and the
     * first-item subscription flag, so reopening the page starts from the last confirmed package.
     */
    private void setupTariffList() {

        // A subscription box left over from the reservation list must not show on the driving
        // tariff page.
        mBookingSubscriptionInfoContainer.setVisibility(View.GONE);

        mSelectTariffTitle.setText(getString(R.string.select_tariff_title));
        tariffListAdapter = new TariffListAdapter(getHostActivity(), packageItems, selectedPackageItem, hasSubscription, () -> {
            // Marks that PARKINGS was opened from the tariff list, so its back arrow returns to
            // TARIFFS instead of the detail page.
            tariffFromParkings = true;
            showPage(Pages.PARKINGS.ordinal());
            callback.onPanelCollapsed();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mTariffList.setHasFixedSize(true);
        mTariffList.setLayoutManager(layoutManager);
        mTariffList.setAdapter(tariffListAdapter);

        //Save selected booking tariff
        mSelectedTariffConfirm.setOnClickListener(v -> {
            // Applying the adapter's choice rebuilds the whole card, which also resets the
            // reservation to free and notifies the vehicle callback with the new tariff ID.
            showPage(Pages.DETAILPANEL.ordinal());
            callback.onPanelReady();

            if (tariffListAdapter != null) selectedPackageItem = tariffListAdapter.getSelectedItem();
            setupTariffDetails();
            mTariffLayout.setVisibility(View.VISIBLE);
            mContinue.setEnabled(true);
        });

    }

    /**
     * Built only from setPackageItems, so it reflects the package that was first selected. A
     * non-empty parking list shows the ZTL parking container and hides the selected-package
     * container; an empty or null list does the opposite. A null list is given to the adapter as
     * an empty one.
     */
    private void setupParkingList() {
        if (selectedPackageItem.getParkingList() != null && !selectedPackageItem.getParkingList().isEmpty()) {
            mZtlParkingTariffContainer.setVisibility(View.VISIBLE);
            mSelectedZtlParkingTariffContainer.setVisibility(View.GONE);
        } else {
            mZtlParkingTariffContainer.setVisibility(View.GONE);
            mSelectedZtlParkingTariffContainer.setVisibility(View.VISIBLE);
        }

        parkingTariffAdapter = new ParkingTariffListAdapter(getContext(), selectedPackageItem.getParkingList() != null ? selectedPackageItem.getParkingList() : new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mParkingTariffRecyclerView.setLayoutManager(layoutManager);
        mParkingTariffRecyclerView.setAdapter(parkingTariffAdapter);
    }

    private void filterPackageItems() {
        //Keep only items with a tariff type other than 3, unless none is left
        ArrayList<PackageItem> validItems = new ArrayList<>();
        // Example: types [1, 3, 2] become [1, 2]; [3, 3] stays unchanged because no item is left.
        // Items with a null type are dropped as well. The list is cleared and refilled in place,
        // so the caller's list object changes too.
        for (PackageItem pi : (List<PackageItem>) packageItems) {
            if (pi.getTariffType() != null && pi.getTariffType().intValue() != 3)
                validItems.add(pi);
        }
        if (!validItems.isEmpty()) {
            packageItems.clear();
            packageItems.addAll(validItems);
        }
    }

    /**
     * ViewSwitcher setup for all the pages
     * @param pageId The page to be shown in the panel, see {@link Pages}.
     */
    private void showPage(int pageId) {

        // inflateMenu adds items, so the menu is cleared on every switch. Otherwise the close item
        // would pile up, and pages without a menu would keep an old one.
        mToolbar.getMenu().clear();
        // The detail page tells the panel it is ready and hides the toolbar; every other page
        // collapses the panel and shows the toolbar.
        if (pageId == Pages.DETAILPANEL.ordinal()) {
            callback.onPanelReady();

        } else if (pageId == Pages.TARIFFS.ordinal()) {
            callback.onPanelCollapsed();
            // Removing the navigation icon leaves only the close menu item on the TARIFFS page;
            // entering TARIFFS also clears tariffFromParkings.
            mToolbar.setNavigationIcon(null);
            tariffFromParkings = false;
            mToolbar.inflateMenu(R.menu.activity_web_content_menu_close);
            mToolbar.setOnMenuItemClickListener(
                    item -> {
                        showPage(Pages.DETAILPANEL.ordinal());
                        if (packageItems != null) setupTariffList();
                        return false;
                    });
        } else {
            callback.onPanelCollapsed();

            // The back target depends on the page captured when the listener was set: PARKINGS
            // returns to TARIFFS only if it was opened from the list, FORM returns to
            // DISCOUNTEDRATES, and all others return to the detail page.
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(v -> {
                if (pageId == Pages.PARKINGS.ordinal() && tariffFromParkings) {
                    tariffFromParkings = false;
                    showPage(Pages.TARIFFS.ordinal());
                } else if (pageId == Pages.FORM.ordinal())
                    showPage(Pages.DISCOUNTEDRATES.ordinal());
                else
                    showPage(Pages.DETAILPANEL.ordinal());
            });
        }
        mToolbar.setVisibility(pageId == Pages.DETAILPANEL.ordinal() ? View.GONE : View.VISIBLE);
        mViewSwitcher.setDisplayedChild(pageId);


    }

    /**
     * Packs the car, package, booking tariff, pickup flag and POI into a bundle and asks the host
     * to continue. If the straight-line distance to the car is unknown or at least
     * CITY_CENTER_DISTANCE, a confirmation dialog comes first. Example: with that setting at 5000,
     * a 7200 m distance asks first, while 300 m goes straight on.
     */
    public void proceedToReservation() {

        // The car position is passed as null when the car has no location data, and a null result
        // is handled like a far distance.
        Double distance = CommonUtility.haversineDistanceMeters(UserSessionManager.getSessionData().getLastUserLocation(), carData.getLocationData() != null ? new LatLng(carData.getLocationData().getLat(), carData.getLocationData().getLon()) : null);
        if (distance == null || distance >= UserSessionManager.getSessionData().getSystemSettings().CITY_CENTER_DISTANCE) {

            MessageDialog.SingleButtonCallback okCallback =
                    dialog -> {
                        //close the popup dialog, reserve vehicle
                        Bundle b = new Bundle();
                        b.putParcelable(ARG_VEHICLE_DETAIL_CAR_DATA, carData);
                        b.putSerializable(ARG_RESERVATION_TARIFF, selectedPackageItem);
                        b.putSerializable(ARG_RESERVAION_BOOKING_TARIFF, selectedBookingTariff);
                        b.putBoolean(ARG_RESERVE_AND_PICKUP, reserveAndPickup);
                        b.putSerializable(ARG_VEHICLE_DETAIL_POI, parkingPoi);

                        //Apply EV checks
                        if (carData.isElectric() && UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getUserPrivacyData() != null && !UserSessionManager.getSessionData().getUserData().getUserPrivacyData().isTermsConditionsBev())
                            getHostActivity().openBevTermsConditions(b);
                        else if (UserSessionManager.getSessionData().getCurrentReservation() != null)
                            getHostActivity().openReservationChange(b);
                        else {
                            // Only the plain new-reservation route expands the panel; the BEV
                            // terms and reservation-change routes leave it as it is.
                            getHostActivity().openReservation(b);
                            callback.onPanelExpanded();
                        }

                        return true;
                    };

            // Passing -1 as the icon and null as the title gives a message-only dialog; the
            // positive button runs the same routing as the near case.
            getHostActivity().showMessageDialog(-1, null, getString(R.string.reservation_user_car_distance), getString(R.string.reservation_user_car_distance_positive), okCallback, getString(R.string.reservation_user_car_distance_negative), null, false);


        } else {
            //reserve vehicle
            Bundle b = new Bundle();
            b.putParcelable(ARG_VEHICLE_DETAIL_CAR_DATA, carData);
            b.putSerializable(ARG_RESERVATION_TARIFF, selectedPackageItem);
            b.putSerializable(ARG_RESERVAION_BOOKING_TARIFF, selectedBookingTariff);
            b.putBoolean(ARG_RESERVE_AND_PICKUP, reserveAndPickup);
            b.putSerializable(ARG_VEHICLE_DETAIL_POI, parkingPoi);

            //Apply EV checks
            if (carData.isElectric() && UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getUserPrivacyData() != null && !UserSessionManager.getSessionData().getUserData().getUserPrivacyData().isTermsConditionsBev()) {
                getHostActivity().openBevTermsConditions(b);
            } else if (UserSessionManager.getSessionData().getCurrentReservation() != null) {
                getHostActivity().openReservationChange(b);
            } else {
                getHostActivity().openReservation(b);
                callback.onPanelExpanded();
            }
        }

    }

    /**
     * Returns the bound scroll view, which is null before onCreateView and after the views are
     * unbound.
     */
    public ScrollView getScrollView() {
        return mScrollView;
    }

    /**
     * Replaces one URLSpan with a styled ClickableSpan over the same range and with the same
     * flags. The start, end and flags are read before the old span is removed, because they are no
     * longer available once it is detached.
     */
    protected void openLinkSpan(SpannableStringBuilder strBuilder, URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String urlString = span.getURL();
                //verifichiamo che il prefisso ci sia
                if(!urlString.startsWith("http://") && !urlString.startsWith("https://"))
                    urlString = "http://" + urlString;

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                startActivity(i);
            }

            @Override
            public void updateDrawState(final TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Links are drawn in black with fake bold on top of the default link styling,
                // matching the bold-black highlights used elsewhere in the panel.
                textPaint.setColor(requireContext().getColor(R.color.black));
                textPaint.setFakeBoldText(true);
            }

        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Shows the refuel-reward hint for a non-electric car once the view is bound and a fidelity
     * threshold is configured; it fills in the threshold amount and hides the reward box.
     * Otherwise it sets a different error text without changing visibility.
     */
    @Override
    public void onShown() {

        //Refresh UI
        if(isAdded() && mVehicleName != null && UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD != null && !carData.isElectric()) {
            mEnableRefueling.setVisibility(View.VISIBLE);
            mRewardContainer.setVisibility(View.GONE);
            mEnableRefueling.setText(getString(R.string.reward_user_error, FormatUtils.formatFraction(UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD, getString(R.string.euro), 100)));
        }else {
            mEnableRefueling.setText(getString(R.string.show_refuel_user_error));
        }
    }

    /**
     * Shows the reward box with the reward amount, using a longer text that also includes
     * jerryCanFilled when it is non-null; both amounts use the same fraction formatting with 100.
     * It does nothing while the panel is not visible or the car is electric.
     */
    @Override
    public void updateSelection(int reward, Integer jerryCanFilled) {
        if (isVisible() && !carData.isElectric()) {
            mRewardContainer.setVisibility(View.VISIBLE);
            mEnableRefueling.setVisibility(View.GONE);
            if(jerryCanFilled == null)
                mRewardAmountText.setText(Html.fromHtml(getString(R.string.reward_amount_text, FormatUtils.formatFraction(Integer.valueOf(reward), getString(R.string.euro), 100)), Html.FROM_HTML_MODE_LEGACY));
            else mRewardAmountText.setText(Html.fromHtml(getString(R.string.reward_amount_hvo_text, FormatUtils.formatFraction(Integer.valueOf(reward), getString(R.string.euro), 100), FormatUtils.formatFraction(jerryCanFilled, getString(R.string.euro), 100)), Html.FROM_HTML_MODE_LEGACY));
        }
    }


    @Override
    public void onRefresh() {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * Always stores the list so a later setupReservationTariffs can use it. The edit button is
     * updated only when the panel is visible and bound: a null or empty list hides it, any other
     * list shows it.
     */
    public void setBookingTariffs(List bookingTariffs) {
        this.bookingTariffs = bookingTariffs;
        if (!this.isVisible() || mSelectedReservationEdit == null) return;
        if (this.bookingTariffs == null || this.bookingTariffs.isEmpty()) {
            mSelectedReservationEdit.setVisibility(View.GONE);
        } else {
            mSelectedReservationEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the vehicle callback used for confirm, cancel, vehicle changes and tariff actions; it
     * does not replace the inherited panel callback.
     */
    public void setCallback(VehicleDetailFragmentInterface.Callback callback) {
        this.vehicleCallback = callback;
    }

    /**
     * Must be called before the user proceeds, because proceedToReservation reads the flag when it
     * builds the bundle.
     */
    public void setReserveAndPickup(boolean reserveAndPickup) {
        this.reserveAndPickup = reserveAndPickup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ZTL link collapses the more-info box and opens PARKINGS without setting
            // tariffFromParkings, so back from there returns to the detail page.
            case R.id.ztl_parking_tariff_cta:
                mMoreInfoContainer.setVisibility(View.GONE);
                mMoreInfoArrowImage.setImageResource(R.drawable.ic_arrow_open);
                callback.onPanelCollapsed();
                showPage(Pages.PARKINGS.ordinal());
                break;
            case R.id.fragment_vehicle_detail_continue:
                // An electric car below its minimum level triggers the warning on the first tap:
                // the header and tariff views are hidden and the autonomy message, filled with
                // MIN_BEV_AUTONOMY, takes their place. The next tap skips this branch because
                // lowAutonomyShown is then true.
                if (carData.isElectricMinLevel() && carData.isElectric() && getActivity() != null && !lowAutonomyShown) {
                    String autonomyLowMsg = String.format(getString(R.string.car_detail_low_autonomy_content), UserSessionManager.getSessionData().getSystemSettings().MIN_BEV_AUTONOMY);
                    lowAutonomyShown = true;

                    mVehicleImageCenter.setVisibility(View.VISIBLE);
                    mVehicleImage.setVisibility(View.GONE);
                    mLowAutonomyTitle.setVisibility(View.VISIBLE);
                    mAlertImg.setVisibility(View.VISIBLE);
                    mVehiclePlate.setVisibility(View.GONE);
                    mTariffContainer.setVisibility(View.GONE);
                    mFuelLevelContainer.setVisibility(View.GONE);
                    mAutonomyContentLayout.setVisibility(View.VISIBLE);
                    mLowAutonomyContent.setText(autonomyLowMsg);
                    mPositionLayout.setVisibility(View.GONE);
                    mVehicleName.setVisibility(View.GONE);
                    mTariffLayout.setVisibility(View.GONE);

                } else if (UserSessionManager.getAppSession().isLoggedIn()) {
                    // A logged-in user with a package goes through the car-sharing check; with no
                    // package selected, a tariff error dialog is shown.
                    if (selectedPackageItem != null)
                        showCarSharingError();
                    else {
                        getHostActivity().showMessageDialog(null, getString(R.string.tariff_error), getString(R.string.close));
                    }
                } else {
                    // A logged-out user's Continue expands the panel and reports a cancel to the
                    // vehicle callback.
                    callback.onPanelExpanded();
                    if (vehicleCallback != null)
                        vehicleCallback.onCancel();
                }
                break;
            case R.id.fragment_vehicle_detail_cancel:
                // Cancel expands the panel and re-arms the low-autonomy warning for the next
                // Continue.
                if (callback != null) callback.onPanelExpanded();
                lowAutonomyShown = false;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The car arrives through the newInstance arguments; without that key, carData keeps
        // whatever setCarData stored earlier.
        if (getArguments() != null && getArguments().containsKey(ARG_VEHICLE_DETAIL_CAR_DATA))
            carData = getArguments().getParcelable(ARG_VEHICLE_DETAIL_CAR_DATA);

        //Support UP navigation in Toolbar ActionBar
        setHasOptionsMenu(true);

        //Company form
        if (savedInstanceState == null) {
            // The form fragment is added only on a fresh creation, because the fragment manager
            // restores it after recreation. Its close callback returns the flipper to the
            // discounted-rates page.
            VehicleDetailCompanyFormFragment fragment = new VehicleDetailCompanyFormFragment();
            fragment.setCallback(new VehicleDetailCompanyFormFragment.Callback() {
                @Override
                public void onClose() {
                    showPage(Pages.DISCOUNTEDRATES.ordinal());
                }
            });

            // It is added through the host activity's fragment manager into the container inside
            // this panel's layout, so the container must exist by the time the transaction runs.
            getHostActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_company_form, fragment).commit();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_vehicle_detail_new, null);

        // Binding must come before setupViews, since every setup step writes to the bound fields.
        unbinder = ButterKnife.bind(this, v);

        // Each new view starts with the low-autonomy warning re-armed.
        lowAutonomyShown = false;

        setupViews();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view that was destroyed without ever being bound.
        if (unbinder != null) unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the list and returns if the fragment is not added; setupViews replays it later. A
     * null or empty list hides the tariff card and disables Continue. Otherwise the steps run in
     * order: filter, select the first item, compute hasSubscription, build the parking list, fill
     * the details, build the driving list. Each step reads what the previous one set.
     */
    public void setPackageItems(List packageItems) {
        this.packageItems = packageItems;
        if (!isAdded()) return;
        if (this.packageItems == null || this.packageItems.isEmpty()) {
            mTariffLayout.setVisibility(View.GONE);
            mContinue.setEnabled(false);
        } else {
            filterPackageItems();
            //Default select the first on the list
            this.selectedPackageItem = (PackageItem) this.packageItems.get(0);
            // Must follow the filter and precede setupTariffDetails and setupTariffList, which
            // both read hasSubscription.
            checkSubscription();
            setupParkingList();
            setupTariffDetails();
            setupTariffList();
            mTariffLayout.setVisibility(View.VISIBLE);
            mContinue.setEnabled(true);
        }

    }

    /**
     * Stores the car and POI first so setupViews can replay them, then fills the header only when
     * the fragment is added and its views are bound: distance, name, plate, fuel, seats, gearbox,
     * bonus, electric autonomy and the model image.
     */
    public void setCarData(CarData carData, SystemParkingPoiLayerData parkingPoi) {

        this.carData = carData;
        this.parkingPoi = parkingPoi;

        if (!isAdded() || mVehicleName == null)
            return;

        //Init the distance view and request update if necessary
        showDistance(null, parkingPoi);
        mXevCoverageAreaInfo.setVisibility(View.GONE);
        mAutonomyLayout.setVisibility(View.GONE);

        mVehicleName.setText(this.carData.getCarName());
        mVehiclePlate.setText(getString(R.string.carplate, this.carData.getCarPlate()));
        // The whole fuel text is bold, for example "75% "; for electric cars it is replaced below
        // by the autonomy.
        mVehicleFuelLevel.setText(FormatUtils.applyBold(this.carData.getFuelLevel() + "% ", this.carData.getFuelLevel() + "% "));
        mVehicleSeat.setText(getString(R.string.seats, String.valueOf(this.carData.getCarSeats())));

        if (this.carData.getSecondaryFuelLevel() != null) {
            mVehicleSecondaryFuelLevel.setText(FormatUtils.applyBold(getString(R.string.car_detail_secondary_fuel, this.carData.getSecondaryFuelLevel() + "% "), this.carData.getSecondaryFuelLevel() + "% "));
            mVehicleSecondaryFuelLevelLayout.setVisibility(View.VISIBLE);
        } else {
            mVehicleSecondaryFuelLevelLayout.setVisibility(View.GONE);
        }

        //Dynamic options
        List<Integer> dynIds = this.carData.getDynamicAttrs();
        // Each dynamic attribute id is resolved against the active city, or against the
        // station-based city matching the POI. A no-screen attribute is skipped and the
        // automatic-gearbox attribute switches the gearbox text. Example: ids [other, automatic]
        // show the automatic gearbox. If no ids are present, the gearbox text keeps its previous
        // value.
        if (dynIds != null && !dynIds.isEmpty()) {
            //Set gearbox option
            SystemActiveCityData activeCity = UserSessionManager.getSessionData().getCurrentActiveCity();
            if (parkingPoi != null) {
                for (SystemActiveCityData city : UserSessionManager.getSessionData().getStationBasedActiveCityList()) {
                    if (city.getParkingID().equals(parkingPoi.getParkingID())) {
                        activeCity = city;
                    }
                }
            }
            StringBuilder options = new StringBuilder();
            String gearbox = getString(R.string.gearbox_manual);
            for (int i = 0; i < dynIds.size(); i++) {
                SystemCarDynData data = activeCity.getAttributeById(dynIds.get(i));

                if (data != null && data.getDynId() != UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_NO_SCREEN.intValue()) {

                    if (options.length() > 0) options.append(", ");

                    if (data.getDynId() == UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL.intValue())
                        options.append(getString(R.string.vehicle_fuel_available));
                    else if (data.getDynId() == UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_AUTOMATIC_GEARBOX.intValue())
                        gearbox = getString(R.string.gearbox_automatic);
                    else
                        options.append(data.getDynName());
                }
            }
            mVehicleGearbox.setText(gearbox);
        }

        // A bonus car shows the dynamic pricing amount in the bonus message; any other car hides
        // the message.
        if (this.carData.isBonusCar()) {
            mBonusLayout.setVisibility(View.VISIBLE);
            mBonusText.setText(Html.fromHtml(String.format(getString(R.string.detail_veichle_bonus_text), this.carData.getDynamicPricingData().getAmount()), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mBonusLayout.setVisibility(View.GONE);
        }

        // Electric cars show the coverage note and the autonomy row, and hide the secondary fuel.
        // The fuel view shows the autonomy with a charge icon, and the autonomy view shows the
        // charge level. Example: autonomy 120 and level 80 give "120 km" and "(80% )". A null or
        // zero autonomy shows "-". Below the minimum level the autonomy text turns red.
        if (this.carData.isElectric()) {
            mXevCoverageAreaInfo.setVisibility(View.VISIBLE);
            mXevCoverageAreaInfo.setText(Html.fromHtml(getString(R.string.xev_coverage_area_info),Html.FROM_HTML_MODE_LEGACY));
            mAutonomyLayout.setVisibility(View.VISIBLE);
            mVehicleSecondaryFuelLevelLayout.setVisibility(View.GONE);
            Drawable drawable = DrawableUtils.getDrawable(getHostActivity(), R.drawable.ic_charge_level);
            if (drawable != null) {
                // Compound drawables need explicit bounds, so the icon uses its intrinsic size
                // before being attached to the left of the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                mVehicleFuelLevel.setCompoundDrawables(drawable, null, null, null);
            }
            String fuel = this.carData.getFuelLevel() + "% ";
            String autonomy = "-";
            if (this.carData.getAutonomy() != null && this.carData.getAutonomy() != 0)
                autonomy = this.carData.getAutonomy() + " km";
            mVehicleFuelLevel.setText(autonomy);
            mVehicleAutonomyLevel.setText("(" + fuel + ")");
            if (this.carData.isElectricMinLevel() && getActivity() != null) {
                mVehicleFuelLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.enjoy_red));
            }
        }

        // The model name picks the header image through substring checks tested in order, so the
        // first matching branch wins; the first two images also use the promo attribute or the POI
        // to choose a variant. A model that matches no branch keeps the image already shown, which
        // may belong to a previous car.
        if (this.carData.getCarModel().toUpperCase().contains("500")) {
            if (this.carData.getDynamicAttrs() != null && this.carData.getDynamicAttrs().contains(UserSessionManager.getSessionData().getSystemSettings().CAR_PROMO_NATALE_ID)) {
                mVehicleImage.setImageResource(R.drawable.img_500_vehicle_model_xmas);
                mVehicleImageCenter.setImageResource(R.drawable.img_500_vehicle_model_xmas);
            } else if (parkingPoi == null) {
                mVehicleImage.setImageResource(R.drawable.img_500_veichle_model);
                mVehicleImageCenter.setImageResource(R.drawable.img_500_veichle_model);
            } else {
                mVehicleImage.setImageResource(R.drawable.img_500_veichle_model_sb);
                mVehicleImageCenter.setImageResource(R.drawable.img_500_veichle_model_sb);
            }
        } else if (this.carData.getCarModel().toLowerCase().contains("dobl\u00f2") || this.carData.getCarModel().toLowerCase().contains("doblo")) {
            mVehicleImage.setImageResource(R.drawable.img_doblo_veichle_model);
            mVehicleImageCenter.setImageResource(R.drawable.img_doblo_veichle_model);
        } else if (this.carData.getCarModel().toUpperCase().contains("YOYO")) {
            if (this.carData.getDynamicAttrs() != null && this.carData.getDynamicAttrs().contains(UserSessionManager.getSessionData().getSystemSettings().CAR_PROMO_NATALE_ID)) {
                mVehicleImage.setImageResource(R.drawable.img_xev_veichle_model_xmas);
                mVehicleImageCenter.setImageResource(R.drawable.img_xev_veichle_model_xmas);
            } else {
                mVehicleImage.setImageResource(R.drawable.img_xev_veichle_model);
                mVehicleImageCenter.setImageResource(R.drawable.img_xev_veichle_model);
            }
        } else if (this.carData.getCarModel().toLowerCase().contains("yaris")) {
            mVehicleImage.setImageResource(R.drawable.img_yaris_vehicle_model);
            mVehicleImageCenter.setImageResource(R.drawable.img_yaris_vehicle_model);
        } else if (this.carData.getCarModel().toLowerCase().contains("pandina")) {
            mVehicleImage.setImageResource(R.drawable.img_panda_vehicle_model);
            mVehicleImageCenter.setImageResource(R.drawable.img_panda_vehicle_model);
        } else if (this.carData.getCarModel().toLowerCase().contains("600")) {
            mVehicleImage.setImageResource(R.drawable.img_600_vehicle_model);
            mVehicleImageCenter.setImageResource(R.drawable.img_600_vehicle_model);
        } else if (this.carData.getCarModel().toLowerCase().contains("clio")) {
            mVehicleImage.setImageResource(R.drawable.img_clio_vehicle_model);
            mVehicleImageCenter.setImageResource(R.drawable.img_clio_vehicle_model);
        }

    }


    /**
     * Receives the directions result started by showDistance and writes the distance text, but
     * only while the fragment is still added.
     */
    private class RouteListener implements DirectionsTask.DirectionsListener {

        @Override
        public void onDirectionsStarted() {
        }

        /**
         * On failure, a straight-line distance in km is shown instead. If either location is
         * missing, the not-available text is shown. If the straight-line result is null, the
         * loading text stays.
         */
        @Override
        public void onDirectionsError() {
            if (!isAdded()) return;
            if (carData.getLocationData() == null || UserSessionManager.getSessionData().getLastUserLocation() == null) {
                mVehicleDistance.setText(getString(R.string.car_distance_not_available));
            } else {
                //Calculate distance by coordinates
                Double distInKm = CommonUtility.haversineDistanceKm(carData.getLocationData().getLatLon(), UserSessionManager.getSessionData().getLastUserLocation());
                if (distInKm != null) {
                    String distStr = FormatUtils.formatDecimal(distInKm) + " " + getString(R.string.km);
                    mVehicleDistance.setText(FormatUtils.applyBold(distStr, distStr));
                }
            }
        }

        @Override
        public void onDirectionsReceived(Directions directions) {
            if (!isAdded()) return;

            // Only the first leg of the first route is used; with no routes or no legs, the
            // loading text stays as it is.
            List<Route> routes = directions.getRoutes();
            Legs leg = null;
            if (routes != null && routes.size() > 0) {
                Route route = routes.get(0);
                leg = (route != null && route.getLegs().size() > 0) ? route.getLegs().get(0) : null;
            }
            if (leg != null && mVehicleDistance != null) {
                String distanceAndDuration = leg.getDistance().getText() + " (" + leg.getDuration().getText() + ")";
                // Passing a null POI sends showDistance down the vehicle branch with a non-null
                // distance, so it formats the text and starts no new request.
                showDistance(distanceAndDuration, null);
            }
        }
    }

}
