/*
 * Runs the home map. It loads cities, cars, parkings, points of interest, heat maps, messages,
 * initiatives, the cart and the user's settings through serviceRequester, keeps the answers in
 * fields and redraws the map fragment from them. Most loads start in loadMapData, which is called
 * by onMapLoaded, the refresh button, a reload extra and a returned address search. The service
 * switcher sets serviceType, which decides which car and station requests run. Cars are drawn only
 * once both the car list and the ZTL answer have come. Intent extras are read in onCreate and
 * onNewIntent, and each one is removed once handled so that a later pass over the same intent does
 * not repeat it.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sdk.agiprima.models.Hit;
import com.android.sdk.agiprima.sdk.SDKConfig;
import com.android.sdk.agiprima.sdk.SDKParams;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.LayerMappaAdapter;
import com.garsalio.enjoy.model.SystemSettings;
import com.garsalio.enjoy.fragment.CityListFragment;
import com.garsalio.enjoy.fragment.Covid19Dialog;
import com.garsalio.enjoy.fragment.DriveMonitoringDialog;
import com.garsalio.enjoy.fragment.DynamicPopupDialog;
import com.garsalio.enjoy.fragment.EniLiveDialog;
import com.garsalio.enjoy.fragment.MultitariffDialog;
import com.garsalio.enjoy.fragment.SanificatoreDialog;
import com.garsalio.enjoy.fragment.EnjoyPointDetailPanelFragment;
import com.garsalio.enjoy.fragment.LeftSideDrawerFragment;
import com.garsalio.enjoy.fragment.MapFragment;
import com.garsalio.enjoy.fragment.MapSettingsFragment;
import com.garsalio.enjoy.fragment.MarketingInitiativeDialog;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.ReservationOnFlyFragment;
import com.garsalio.enjoy.fragment.SlidingUpPanelFragment;
import com.garsalio.enjoy.fragment.VehicleDetailClusterFragment;
import com.garsalio.enjoy.fragment.VehicleDetailFragmentInterface;
import com.garsalio.enjoy.fragment.VehicleDetailPanelFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.AvailableInitiativesServiceRequest;
import com.garsalio.enjoy.service.message.AvailableInitiativesServiceResponse;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveCarsAvailabilityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveHeatmapsRequest;
import com.garsalio.enjoy.service.message.RetrieveHeatmapsResponse;
import com.garsalio.enjoy.service.message.RetrieveInformationMessagesRequest;
import com.garsalio.enjoy.service.message.RetrieveInformationMessagesResponse;
import com.garsalio.enjoy.service.message.RetrieveParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveParkingServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedCarsAvailabilityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceResponse;
import com.garsalio.enjoy.service.message.SaveReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.SaveReservationProposalServiceResponse;
import com.garsalio.enjoy.service.message.ShoppingCartRequest;
import com.garsalio.enjoy.service.message.ShoppingCartResponse;
import com.garsalio.enjoy.service.message.TariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.AvailableInitiativesData;
import com.garsalio.enjoy.service.reservation.model.AvailableInitiativesRequestBody;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.BookingTariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.CarsAvailabilityData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityRequestBody;
import com.garsalio.enjoy.service.reservation.model.RetrieveCarsAvailabilityResponseBody;
import com.garsalio.enjoy.service.reservation.model.RetrieveProposalPoisRequestBody;
import com.garsalio.enjoy.service.reservation.model.SaveReservationProposalRequestBody;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.InformationsData;
import com.garsalio.enjoy.service.system.model.LayersData;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveHeatmapsRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveSystemSettingsRequestBody;
import com.garsalio.enjoy.service.system.model.ShoppingCartRequestBody;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.enjoy.service.system.model.Temperature;
import com.garsalio.enjoy.service.system.model.TranslationsData;
import com.garsalio.enjoy.service.user.model.LayerBannerMap;
import com.garsalio.enjoy.service.user.model.ShoppingCartInfo;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.ui.FooterMenuLayout;
import com.garsalio.enjoy.ui.LoyaltyBottomSheet;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.enjoy.fragment.CarValetFragment;
import com.garsalio.enjoy.fragment.CarValetListener;
import com.garsalio.enjoy.fragment.SubscriptionFragment;
import com.garsalio.enjoy.fragment.SubscriptionListener;
import com.garsalio.enjoy.service.cms.CmsTutorial;
import com.garsalio.enjoy.service.cms.StationBasedResponse;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceRequest;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceResponse;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.SubscriptionServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionServiceResponse;
import com.garsalio.enjoy.service.message.TariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.CarValetReservationsRequestBody;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.reservation.model.SubscriptionRequestBody;
import com.garsalio.enjoy.service.reservation.model.TariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.moblin.widget.NewsTicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import app.support.ReservationCache;
import butterknife.ButterKnife;

/**
 * The home screen: the map of cars, stations and parkings with the drawer, the footer, the
 * settings and city lists, the vehicle and station panels, the on-the-fly search, the banners and
 * the promo button. It also saves the free-floating reservation that PriceInfoActivity hands back
 * with SAVE_RESERVATION, and shows the receipt of the rental that ended (SHOW_RESERVATION_RECEIPT).
 * The footer's other buttons (and APP_SECTION) show the subscription and car valet sections, after
 * their CMS tutorials.
 */
public class MapActivity extends ReservationPollingActivity implements MapFragment.Callback, MapSettingsFragment.Callback,
        CityListFragment.Callback, VehicleDetailFragmentInterface.Callback, SlidingUpPanelFragment.SlidingUpCallback,
        EnjoyPointDetailPanelFragment.Callback, LeftSideDrawerFragment.Callback, ReservationOnFlyFragment.Callback,
        FooterMenuLayout.OnFooterMenuButtonClick, View.OnClickListener,
        SubscriptionListener, CarValetListener {

    /**
     * Boolean extra. When true, it makes onNewIntent, and an address search that returns no
     * coordinates, call loadMapData again.
     */
    public static final String EXTRA_RELOAD_MAP = "com.garsalio.enjoy.reload_map";
    /**
     * Boolean extra read by handleExtras. When it is absent, the current value of
     * resetCameraPosition is kept.
     */
    public static final String EXTRA_RESET_CAMERA_POSITION = "com.garsalio.enjoy.reset_camera_position";

    /**
     * Request code of AddressSearchActivity; onActivityResult reads only results that carry this
     * code.
     */
    private static final int REQUEST_ADDRESS_SEARCH = 4001;
    /** Minutes of inactivity after which the instant-win promo is checked again. */
    private static final long INACTIVITY_DELAY_MS = 60 * 1000;

    /**
     * This class never assigns these view fields itself; onCreate uses them right after
     * ButterKnife.bind(this).
     */
    DrawerLayout mDrawerLayout;
    View mSettingsButton;
    View mRefreshButton;
    View mRentButton;
    View mAddressSearchButton;
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    ViewGroup mViewPagerContainer;
    ViewPager mViewPagerVehicleDetail;
    TextView mViewPagerTitle;
    View mCurtainView;
    NewsTicker mNewsTicker;
    LinearLayout mTickerContainer;
    View mBannerContainer;
    RecyclerView mBannerRecyclerView;
    FooterMenuLayout mBottomMenuLayout;
    FrameLayout mFragmentContainer;
    FrameLayout mRentFragmentContainer;
    TabLayout mServiceSwitcher;
    AppCompatImageView mOpenSbTutorial;
    View mFabButtons;
    View mSbActive;
    View mSbBookingRecap;
    AppCompatTextView mCorporateSharingLabel;
    AppCompatTextView mSbCarPlate;
    AppCompatTextView mSbCarName;
    TextView mSbCarAddress;
    CircularProgressIndicator mSbProgressBar;
    AppCompatTextView mSbProgressLabel;
    AppCompatTextView mSbProgressTimeFirstField;
    AppCompatTextView mSbProgressTimeFirstFieldLabel;
    View mSbProgressTimeSecondFieldContainer;
    AppCompatTextView mSbProgressTimeSecondField;
    AppCompatTextView mSbProgressTimeSecondFieldLabel;
    LinearLayout mTooltipProfile;
    AppCompatImageView mCloseIconTooltipProfile;
    ConstraintLayout mPromoButton;
    TextView mPromoText;
    CardView mPromoButtonCard;
    ImageView mPromoIcon;

    /** Banners shown over the map; MapActivityBannerClicks removes from it. */
    List<LayerBannerMap> layerBanners = new ArrayList<>();
    /** Whether the instant-win promo button may show; MapActivityIwTimerTask clears it. */
    boolean promoAvailable;

    /**
     * Found through the platform fragment manager (getFragmentManager), unlike the pages and
     * dialogs, which all go through the support fragment manager.
     */
    private MapFragment mapFragment;
    private LeftSideDrawerFragment drawerFragment;
    private LayerMappaAdapter bannerAdapter;
    /**
     * Information popups waiting to be shown one at a time. showInformationPopups clears and
     * refills it, and showNextPopup takes one item each time the previous popup is dismissed.
     */
    private final ArrayDeque<DynamicPopupDialog> pendingPopups = new ArrayDeque<>();
    /**
     * The cart banner is kept apart so that showLayers can put it back at index 0 after rebuilding
     * layerBanners, and so that requestShoppingCart can remove the old one before adding a new
     * one.
     */
    private LayerBannerMap cartBanner;
    /**
     * The instant-win timer. resetInactivityTimer replaces it, and onPause cancels it and sets it
     * to null.
     */
    private Timer inactivityTimer;

    /** "FF" free floating, "SB" station based: the service the switcher shows. */
    private String serviceType = "FF";
    /**
     * Null until the first car answer arrives; while it is null, drawCars and showNearestCar do
     * nothing.
     */
    private List<CarData> cars;
    /** The points of interest (parkings, fuel stations ...) the settings show and list. */
    private List<ReservationPoiData> pois = new ArrayList<>();
    /** Whether the ZTL texts' request has answered, with the texts or without. */
    private boolean ztlAnswered;
    /**
     * The last answer of either parking service, free-floating or station-based, whichever arrived
     * last.
     */
    private List<SystemProvinceData> provinces;
    private List<InformationsData> informations;
    private String heatmaps;
    private List<Temperature> temperatures;
    /**
     * Passed to the map fragment with the next drawing of the cars; drawCars sets it to false
     * after each drawing, so only the first drawing (or the first after the extra sets it again)
     * gets true.
     */
    private boolean resetCameraPosition = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        // Set before anything can call loadMapData, since every answer draws on this fragment.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.activity_map_fragment);
        mapFragment.setCallback(this);

        drawerFragment = new LeftSideDrawerFragment();
        drawerFragment.setCallback(this);
        // The drawer page is added with an asynchronous commit, so the code that refreshes its
        // menu first checks isAdded.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_map_left_drawer, drawerFragment).commit();

        mSettingsButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);
        mRentButton.setOnClickListener(this);
        mAddressSearchButton.setOnClickListener(this);
        mCurtainView.setOnClickListener(this);
        mPromoButton.setOnClickListener(this);
        mCloseIconTooltipProfile.setOnClickListener(this);
        mBottomMenuLayout.setOnFooterMenuButtonClick(this);
        mOpenSbTutorial.setOnClickListener(this);

        bannerAdapter = new LayerMappaAdapter(new ArrayList<>(), new MapActivityBannerClicks(this));
        mBannerRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBannerRecyclerView.setAdapter(bannerAdapter);

        mServiceSwitcher.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is free floating; any other position is station based.
                serviceType = tab.getPosition() == 0 ? "FF" : "SB";
                // The choice is stored in the session under the names the settings use,
                // STATION_BASED or FREE_FLOATING.
                UserSessionManager.getSessionData().setLastMapService("SB".equals(serviceType) ? "STATION_BASED" : "FREE_FLOATING");
                // Cars are requested for both services. Then the tab decides the rest: the
                // station-based cities and stations, or the free-floating cities and parkings.
                requestCars();
                if ("SB".equals(serviceType)) {
                    requestStations();
                    if (!UserSessionManager.getSessionData().isSkipStationBasedTutorial()) {
                        // The tutorial opens each time this tab is chosen, until the session's
                        // skip flag is set.
                        openStationBasedTutorial("STATION_BASED");
                    }
                } else {
                    requestActiveCities();
                    requestParkings();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The curtain covers the map only while the panel is expanded; tapping it
                // collapses the panel (see onClick).
                mCurtainView.setVisibility(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? View.VISIBLE : View.GONE);
            }
        });
        // The panel starts hidden. handleBackPressed and onMapClicked treat any other state as an
        // open panel.
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // The promo button starts from the SHOW_ISTANT_WIN setting; MapActivityIwTimerTask may
        // clear promoAvailable later.
        promoAvailable = UserSessionManager.getSessionData().getSystemSettings().SHOW_ISTANT_WIN;
        updatePromoButton();
        loadNews();
        // Extras of the launching intent are handled here, before the map has loaded, so cars is
        // still null at this point.
        handleExtras(getIntent());
        // At most one settings popup opens, the first that the settings turn on.
        showSettingsPopup();
    }

    /**
     * The news SDK's settings: once they load, the drawer offers the news and the ticker shows the
     * headlines of the SDK's first ticker collection.
     */
    private void loadNews() {
        SDKConfig.Builder news = SDKConfig.loadWith(this);
        news.build((config, error) -> {
            // A null config means the settings failed to load; the session flag records whether
            // news is available.
            UserSessionManager.getSessionData().setAgiNewsEnabled(config != null);
            // This callback may arrive before the drawer page is attached, so its menu is
            // refreshed only once the page is added.
            if (drawerFragment.isAdded()) {
                drawerFragment.refreshMenu();
            }
            // Tickers are read only when the config loaded; a null or empty list hides the ticker
            // bar and stops here.
            List<String> tickers = config != null ? SDKParams.INSTANCE.getSettings().getTickers() : null;
            if (tickers == null || tickers.isEmpty()) {
                mTickerContainer.setVisibility(View.GONE);
                return;
            }
            // Only the first ticker collection is requested.
            news.getTicker(tickers.get(0), 0, (hits, tickerError) -> {
                List<String> titles = new ArrayList<>();
                for (Hit hit : hits) {
                    titles.add(hit.getTitle());
                }
                // The hit titles are joined with a bullet between them; for example, titles "A"
                // and "B" become "A  •  B".
                mNewsTicker.setText(android.text.TextUtils.join("  •  ", titles));
                // With no hits, the joined text is empty and the bar is hidden.
                mTickerContainer.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and handleExtras removes the handled
        // extras from it.
        setIntent(intent);
        handleExtras(intent);
        // The reload flag is read from the new intent after handleExtras; handleExtras does not
        // remove this extra.
        if (intent.getBooleanExtra(EXTRA_RELOAD_MAP, false)) {
            loadMapData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instant-win timer restarts on every resume; onPause cancels it.
        resetInactivityTimer();
        // Payment reminders are checked each time the map comes back on screen.
        showPaymentPopups(null);
        if (drawerFragment != null && drawerFragment.isAdded()) {
            drawerFragment.refreshMenu();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inactivityTimer != null) {
            // Set to null after cancelling; the next resume creates a new timer.
            inactivityTimer.cancel();
            inactivityTimer = null;
        }
    }

    /**
     * The corporate terms screen sends a "finisher" that is told as soon as the map opens; a
     * free-floating reservation confirmed in PriceInfoActivity comes back with SAVE_RESERVATION.
     */
    private void handleExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras changes nothing, not even the camera flag.
        if (extras == null) {
            return;
        }
        // A missing key keeps the current value, so an intent without the extra does not undo an
        // earlier one.
        resetCameraPosition = extras.getBoolean(EXTRA_RESET_CAMERA_POSITION, resetCameraPosition);

        // The finisher gets RESULT_OK once; removing it keeps a later handleExtras on the same
        // intent from sending again.
        ResultReceiver finisher = extras.getParcelable("finisher");
        if (finisher != null) {
            finisher.send(RESULT_OK, null);
            intent.removeExtra("finisher");
        }

        if (extras.containsKey("popUpId")) {
            // A popUpId asks for that single popup instead of all the map's messages.
            requestInformationMessages(extras.getString("popUpId"));
            intent.removeExtra("popUpId");
        }

        // The flag is removed before the save starts, so handling the same intent again cannot
        // save the reservation twice.
        if (extras.getBoolean("com.garsalio.enjoy.SAVE_RESERVATION", false)) {
            intent.removeExtra("com.garsalio.enjoy.SAVE_RESERVATION");
            CarData carData = extras.getParcelable("com.garsalio.enjoy.car_data");
            // The reservation tariff and the booking tariff may be null; saveReservation skips the
            // fields that depend on them.
            saveReservation(carData, extras.getBoolean("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", false),
                    (PackageItem) extras.getSerializable("com.garsalio.enjoy.RESERVATION_TARIFF"),
                    (BookingTariffData) extras.getSerializable("com.garsalio.enjoy.BOOKING_TARIFF"));
        }

        if (extras.containsKey("com.garsalio.enjoy.SEARCH_NEAREST_CAR")) {
            CarData wanted = extras.getParcelable("com.garsalio.enjoy.SEARCH_NEAREST_CAR");
            intent.removeExtra("com.garsalio.enjoy.SEARCH_NEAREST_CAR");
            // showNearestCar does nothing while cars is null or empty.
            showNearestCar(wanted);
        }

        if (extras.getBoolean("com.garsalio.enjoy.SHOW_RESERVATION_RECEIPT", false)) {
            intent.removeExtra("com.garsalio.enjoy.SHOW_RESERVATION_RECEIPT");
            ReservationHistoryData ended = (ReservationHistoryData) extras.getSerializable("com.garsalio.enjoy.reservation_history_data");
            // the ended rental is handed for its receipt, not as the map's reservation in progress
            reservationData = null;
            Intent receipt = new Intent(this, ReservationTicketActivity.class);
            // The receipt screen gets the reservation id as a string, for example 1234 becomes
            // "1234".
            receipt.putExtra("com.garsalio.enjoy.RESERVATION_ID", String.valueOf(ended.getReservationID()));
            startActivity(receipt);
        }

        if (extras.getBoolean("com.garsalio.enjoy.NOT_ALLOWED_RESERVATION", false)) {
            intent.removeExtra("com.garsalio.enjoy.NOT_ALLOWED_RESERVATION");
            // The error code is turned into a string resource id by
            // CommonUtility.getStringResourceId.
            showError(getString(CommonUtility.getStringResourceId(this, extras.getString("com.garsalio.enjoy.ERROR_CODE"))));
        }

        if (extras.containsKey("com.garsalio.enjoy.APP_SECTION")) {
            intent.removeExtra("com.garsalio.enjoy.APP_SECTION");
            // The extra is removed before the section opens.
            showAppSection(extras.getString("com.garsalio.enjoy.APP_SECTION"));
        }
    }

    // MAP DATA

    /**
     * Everything the map shows, asked again: cities, cars, parkings and areas, heat maps and
     * information messages.
     */
    public void loadMapData() {
        // The requests run in parallel; each answer draws its own part, so the order of the
        // answers does not matter except for cars, which wait for the ZTL answer.
        requestActiveCities();
        requestCars();
        requestParkings();
        requestPois();
        requestInformationMessages(null);
        // The ZTL answer, with texts or without, sets ztlAnswered and redraws, releasing cars that
        // drawCars held back until now.
        requestZtlParkingTariff(() -> {
            ztlAnswered = true;
            drawCars();
        });
        requestMarketingInitiatives();
        requestSubscriptionCms(null);
        requestSectionsCms();
        // The cart and the user's settings are requested only when the session has user data.
        if (UserSessionManager.getSessionData().getUserData() != null) {
            requestShoppingCart("READ", true);
            requestUserSettings();
        }
    }

    /**
     * The settings as the launcher asks them, now with the customer's own (its payment deadlines):
     * after a login the reminders the launcher's settings could not give are shown.
     */
    private void requestUserSettings() {
        // Read before the request, so the check compares with the state at call time: the
        // reminders are shown again only if payment checks were off before these settings came.
        boolean deadlinesKnown = UserSessionManager.getAppSession().isPaymentCheckEnabled();
        RetrieveSystemSettingsServiceRequest request = new RetrieveSystemSettingsServiceRequest();
        request.setPayload(new RetrieveSystemSettingsRequestBody());
        serviceRequester.executeTrsSystemSettingRequest(request, new NetworkRequestListener<RetrieveSystemSettingsServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveSystemSettingsServiceResponse response) {
                // The user's settings are merged into the session's SystemSettings, then the
                // session is stored.
                UserSessionManager.getSessionData().getSystemSettings().initWithTrsSystemSettings(response.getPayload().getSystemSettingsData());
                UserSessionManager.getAppSession().storeSession(false);
                if (!deadlinesKnown) {
                    showPaymentPopups(null);
                }
            }
        });
    }

    public List<CarData> getCars() {
        return cars;
    }

    /** The provinces with their cities' parkings, as the parking service sends them. */
    public List<SystemProvinceData> getStations() {
        return provinces;
    }

    private void requestActiveCities() {
        RetrieveActiveCityRequestBody body = new RetrieveActiveCityRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        RetrieveActiveCityServiceRequest request = new RetrieveActiveCityServiceRequest();
        request.setPayload(body);
        serviceRequester.executeRetrieveActiveCityRequest(request, new NetworkRequestListener<RetrieveActiveCityServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveActiveCityServiceResponse response) {
                List<SystemActiveCityData> activeCities = new ArrayList<>();
                for (SystemActiveCityData city : response.getPayload().getSystemActiveCityDataList()) {
                    // Only cities that are active and not hidden from customers are kept.
                    if (city.isActive() && !city.getCustomerHidden()) {
                        activeCities.add(city);
                    }
                }
                UserSessionManager.getSessionData().setActiveCityList(activeCities);
                // A first city is chosen only when none is set yet; the filter is reset to it and
                // the cars already received are drawn again.
                if (UserSessionManager.getSessionData().getCurrentActiveCity() == null && !activeCities.isEmpty()) {
                    UserSessionManager.getSessionData().setCurrentActiveCity(activeCities.get(0));
                    // The filters start with all the models of the city; cars that came first are drawn again.
                    UserSessionManager.getSessionData().getMapSettings().resetFilter();
                    drawCars();
                }
                // The kept cities are drawn as the map's parking items.
                mapFragment.setParkingItems(activeCities);
                // Heat maps are requested after the cities, so that a current city may already be
                // set for them.
                requestHeatmaps();
            }
        });
    }

    /** The cars of the service the switcher shows. */
    private void requestCars() {
        // Both services receive the same empty request body.
        RetrieveCarsAvailabilityRequestBody body = new RetrieveCarsAvailabilityRequestBody();
        if ("SB".equals(serviceType)) {
            RetrieveStationBasedCarsAvailabilityServiceRequest request = new RetrieveStationBasedCarsAvailabilityServiceRequest();
            request.setPayload(body);
            serviceRequester.executeRetrieveStationBasedCarsAvailabilty(request, new CarsListener<>());
        } else {
            RetrieveCarsAvailabilityServiceRequest request = new RetrieveCarsAvailabilityServiceRequest();
            request.setPayload(body);
            serviceRequester.executeRetrieveCarsAvailabilty(request, new CarsListener<>());
        }
    }

    /** Both car services answer with the same availability body; an answer is drawn only while its service is the one chosen. */
    private class CarsListener<R extends ResponseBodyWrapper<RetrieveCarsAvailabilityResponseBody>> extends NetworkRequestListener<R> {
        /**
         * The service at the time the request was made. For example: a free-floating request is
         * made, the user switches to station-based, then the free-floating answer arrives; "FF"
         * does not equal "SB", so that answer is dropped.
         */
        private final String service = serviceType;

        @Override
        public void onNetworkRequestStarted() {
            // The loading indicator covers every car request.
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        @Override
        public void onResponseSuccess(R response) {
            if (service.equals(serviceType)) {
                showCars(response.getPayload().getCarsAvailabilityData());
            }
        }
    }

    private void showCars(List<CarsAvailabilityData> availability) {
        // Each answer replaces the whole list. A null availability gives an empty list, which
        // still counts as answered, so drawCars clears the markers.
        cars = new ArrayList<>();
        if (availability != null) {
            for (CarsAvailabilityData data : availability) {
                cars.addAll(data.getCarData());
            }
        }
        drawCars();
    }

    /** The cars go on the map once the ZTL texts their panel reads have come (or failed to). */
    private void drawCars() {
        // Both conditions are needed: cars from an answer and the ZTL answer. Whichever arrives
        // second draws.
        if (cars != null && ztlAnswered) {
            // Station-based cars are reached through their station's panel, not as markers.
            mapFragment.setCarData("SB".equals(serviceType) ? new ArrayList<>() : cars, resetCameraPosition);
            // Only the first drawing may reset the camera; later redraws keep the user's view.
            resetCameraPosition = false;
        }
    }

    private void requestParkings() {
        RetrieveParkingRequestBody body = new RetrieveParkingRequestBody();
        // Area points are requested together with the parkings.
        body.setShowAreaPoint(Boolean.TRUE);
        RetrieveParkingServiceRequest request = new RetrieveParkingServiceRequest();
        request.setPayload(body);
        serviceRequester.executeRetrieveParkingDataRequest(request, new NetworkRequestListener<RetrieveParkingServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveParkingServiceResponse response) {
                provinces = response.getPayload().getSystemProvinceData();
                // Van sharing areas and stations are drawn from the same provinces.
                mapFragment.showVanSharingAreas(provinces, false, reservationData);
                mapFragment.showStations(provinces, reservationData, false, false);
            }
        });
    }

    /** The points of interest, drawn as the settings show them, as the rental map asks them (none: RES-RET-POI-404). */
    private void requestPois() {
        RetrieveProposalPoisServiceRequest request = new RetrieveProposalPoisServiceRequest();
        request.setPayload(new RetrieveProposalPoisRequestBody());
        serviceRequester.retrieveProposalPoiRequest(request, new NetworkRequestListener<RetrieveProposalPoisServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveProposalPoisServiceResponse response) {
                // A null list keeps the previous points; only the "none" error code clears them.
                if (response.getPayload().getReservationPoiData() != null) {
                    pois = response.getPayload().getReservationPoiData();
                    mapFragment.setPoiItems(pois, false);
                }
            }

            @Override
            public void onResponseError(String errorCode, RetrieveProposalPoisServiceResponse response) {
                super.onResponseError(errorCode, response);
                // RES-RET-POI-404 means there are no points: the list is emptied and the map
                // cleared. Other errors keep what was drawn.
                if ("RES-RET-POI-404".equals(errorCode)) {
                    pois = new ArrayList<>();
                    mapFragment.setPoiItems(pois, false);
                }
            }
        });
    }

    /**
     * The station-based service: its cities, with the models their stations offer, become the
     * active ones (the filters start with all their models), then its stations are drawn.
     */
    private void requestStations() {
        RetrieveActiveCityRequestBody body = new RetrieveActiveCityRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        RetrieveStationBasedActiveCityServiceRequest request = new RetrieveStationBasedActiveCityServiceRequest();
        request.setPayload(body);
        serviceRequester.executeRetrieveStationBasedActiveCityRequest(request, new ActiveCityListener() {
            @Override
            public void handleActiveCitySuccess(RetrieveStationBasedActiveCityServiceResponse wrapper) {
                // The parent handler runs first; the session's active city list, as it stands
                // after the parent handler, is copied as the station-based list.
                super.handleActiveCitySuccess(wrapper);
                UserSessionManager.getSessionData().setStationBasedActiveCityList(UserSessionManager.getSessionData().getActiveCityList());
                // The filter is reset for the new city list.
                UserSessionManager.getSessionData().getMapSettings().resetFilter();
                RetrieveParkingRequestBody parkingBody = new RetrieveParkingRequestBody();
                parkingBody.setShowAreaPoint(Boolean.TRUE);
                RetrieveStationBasedParkingServiceRequest parkingRequest = new RetrieveStationBasedParkingServiceRequest();
                parkingRequest.setPayload(parkingBody);
                // The station request is nested, so it starts only after the station-based cities
                // have answered.
                serviceRequester.executeRetrieveStationBasedParkingDataRequest(parkingRequest, new NetworkRequestListener<RetrieveStationBasedParkingServiceResponse>() {
                    @Override
                    public void onNetworkRequestStarted() {
                    }

                    @Override
                    public void onNetworkRequestFinished() {
                    }

                    @Override
                    public void onResponseSuccess(RetrieveStationBasedParkingServiceResponse response) {
                        // This overwrites provinces, so getStations and onOneWayCtaClick then use
                        // the station-based parkings.
                        provinces = response.getPayload().getSystemProvinceData();
                        mapFragment.showStations(provinces, reservationData, false, false);
                    }
                });
            }
        });
    }

    /** The bonus areas of the current city's root area, drawn by their temperature. */
    private void requestHeatmaps() {
        SystemActiveCityData city = UserSessionManager.getSessionData().getCurrentActiveCity();
        // With no current city there is nothing to request; onCitySelected and the cities' answer
        // call this again.
        if (city == null) {
            return;
        }
        RetrieveHeatmapsRequestBody body = new RetrieveHeatmapsRequestBody();
        // The city id is sent as the root area id.
        body.setRootAreaId(city.getCityID());
        RetrieveHeatmapsRequest request = new RetrieveHeatmapsRequest();
        request.setPayload(body);
        serviceRequester.executeRetrieveHeatmapsRequest(request, new NetworkRequestListener<RetrieveHeatmapsResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveHeatmapsResponse response) {
                // an answer coming after the map has ended (a CLEAR_TOP back to the map ends it) has no map to draw on
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Kept so that onBonusAreasToggled can redraw without asking again.
                heatmaps = response.getPayload().getHeatmaps();
                temperatures = response.getPayload().getTemperatures();
                mapFragment.showBonusAreas(heatmaps, temperatures);
            }
        });
    }

    /**
     * The map's messages (banners, popups); with a popUpId only the popup of that id, as the
     * corporate terms screen asks.
     */
    private void requestInformationMessages(String popUpId) {
        RetrieveInformationMessagesRequestBody body = new RetrieveInformationMessagesRequestBody();
        // The service shown when the request is made; switching tabs does not request the messages
        // again.
        body.setServiceType(serviceType);
        SystemActiveCityData city = UserSessionManager.getSessionData().getCurrentActiveCity();
        if (city != null) {
            // The city is sent only once one is set.
            body.setCityId(city.getCityID());
        }
        if (popUpId != null) {
            body.setPopUpId(popUpId);
        }
        RetrieveInformationMessagesRequest request = new RetrieveInformationMessagesRequest();
        request.setPayload(body);
        serviceRequester.executeRetrieveInformationMessagesRequest(request, new NetworkRequestListener<RetrieveInformationMessagesResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveInformationMessagesResponse response) {
                informations = response.getPayload().getInformationsData();
                // Banners first, then the popup queue, from the same answer.
                showLayers(response.getPayload().getLayersData());
                showInformationPopups();
            }
        });
    }

    // BANNERS AND PROMO

    /** The map's layers become its banners, in their order, but those the user closed for good. */
    private void showLayers(List<LayersData> layers) {
        List<LayerBannerMap> banners = new ArrayList<>();
        HashMap<String, Boolean> checks = UserSessionManager.getSessionData().getDynamicPopupChecks();
        // A null list of layers gives no layer banners, but the cart banner is still added.
        for (LayersData layer : layers != null ? layers : new ArrayList<LayersData>()) {
            for (SubCategoryData sub : layer.getSubCategoryData()) {
                TranslationsData translation = translationOf(sub);
                // A layer becomes a banner only with a translation in the current language, and
                // only if its check in the session is not true (closed for good).
                if (translation != null && !Boolean.TRUE.equals(checks.get(CommonUtility.buildLayerMapId(sub.getIdLayer())))) {
                    LayerBannerMap banner = new LayerBannerMap();
                    banner.setId(sub.getIdLayer());
                    banner.setOrder(sub.getLayerOrder());
                    banner.setBannerData(translation);
                    banner.setDontShowAgainFlagVisible(sub.isDontShowAgainFlagVisible());
                    banners.add(banner);
                }
            }
        }
        // Sorted with LayerBannerMap's own ordering, before the cart banner is put at the top.
        Collections.sort(banners);
        if (cartBanner != null) {
            // The cart banner stays first, ahead of the sorted layers.
            banners.add(0, cartBanner);
        }
        layerBanners = banners;
        refreshBannerList();
    }

    private static TranslationsData translationOf(SubCategoryData sub) {
        if (sub.getTranslations() != null) {
            for (TranslationsData translation : sub.getTranslations()) {
                // The first translation whose language id equals the request locale code; with
                // none, or no translations at all, the layer is skipped.
                if (translation.getLanguageId() == CommonUtility.localeRequestCode()) {
                    return translation;
                }
            }
        }
        return null;
    }

    /** The information popups, one after the other, but those the user asked not to see again. */
    private void showInformationPopups() {
        // Nothing happens while a dynamic popup is on screen, so a second answer does not restart
        // the queue in the middle of it.
        if (informations == null || isDestroyed() || getSupportFragmentManager().findFragmentByTag("dynamicPopup") != null) {
            return;
        }
        HashMap<String, Boolean> checks = UserSessionManager.getSessionData().getDynamicPopupChecks();
        // The queue is rebuilt from the latest informations.
        pendingPopups.clear();
        for (InformationsData information : informations) {
            for (SubCategoryData sub : information.getSubCategoryData()) {
                // The session's check key is built from the category, the subcategory and the
                // popup id; a true check means the user chose not to see it again.
                if (!Boolean.TRUE.equals(checks.get(CommonUtility.buildDynamicDialogId(information.getCategory(), sub.getSubCategory(), sub.getIdPopup())))) {
                    pendingPopups.add(DynamicPopupDialog.newInstance(sub, information.getCategory()));
                }
            }
        }
        // The first popup is shown now; each later one is shown when the previous one is
        // dismissed.
        showNextPopup();
    }

    /**
     * The first popup the settings turn on, as the map opens; those with a "don't show again" box
     * stay away once it is ticked, the Eni Live one shows once a run.
     */
    private void showSettingsPopup() {
        SystemSettings settings = UserSessionManager.getSessionData().getSystemSettings();
        UserSessionManager.SessionData session = UserSessionManager.getSessionData();
        // The branches are tried in this order, and only the first one enabled opens; for example,
        // with the COVID popup on, no other popup shows.
        if (settings.SHOW_COVID_POPUP) {
            Covid19Dialog.newInstance().show(getSupportFragmentManager(), "settingsPopup");
        } else if (settings.SHOW_DRIVE_POPUP) {
            new DriveMonitoringDialog().show(getSupportFragmentManager(), "settingsPopup");
        } else if (settings.SANITIZER_DIALOG_URL != null && !session.isNotShowSanificatoreDialog()) {
            SanificatoreDialog dialog = SanificatoreDialog.newInstance();
            dialog.setCallback(new SanificatoreDialog.SanificatoreCallback() {
                @Override
                public void onConfirmClicked() {
                    openLink(settings.SANITIZER_DIALOG_URL);
                }

                @Override
                public void onDismissed() {
                }
            });
            dialog.show(getSupportFragmentManager(), "settingsPopup");
        } else if (settings.SHOW_ENI_LIVE_POPUP && !settings.HAS_SHOWN_ENILIVE && !session.isNotShowEniLiveDialog()) {
            // The flag is set before the dialog shows, so it opens at most once while these
            // settings stay in memory.
            settings.HAS_SHOWN_ENILIVE = true;
            EniLiveDialog dialog = EniLiveDialog.newInstance();
            dialog.setCallback(new EniLiveDialog.EniLiveDialogCallback() {
                @Override
                public void onCtaClicked() {
                    openEniLivePlayStore(MapActivity.this);
                }

                @Override
                public void onDialogAction() {
                }
            });
            dialog.show(getSupportFragmentManager(), "settingsPopup");
        } else if (settings.SHOW_TARIFFA_PROMO_POPUP && !session.isNotShowMultitariffDialog()) {
            new MultitariffDialog().show(getSupportFragmentManager(), "settingsPopup");
        }
    }

    private void showNextPopup() {
        DynamicPopupDialog popup = pendingPopups.poll();
        if (popup != null) {
            // Each dismiss polls the next popup; an empty queue returns null and ends the chain.
            popup.setDismissListener(this::showNextPopup);
            popup.show(getSupportFragmentManager(), "dynamicPopup");
        }
    }

    public void refreshBannerList() {
        bannerAdapter.setBanners(layerBanners);
        // The container is hidden when no banner is left.
        mBannerContainer.setVisibility(layerBanners.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Hides the banner with this id until the next refresh. */
    public void refreshBannerListExcluding(String layerId) {
        List<LayerBannerMap> shown = new ArrayList<>();
        for (LayerBannerMap banner : layerBanners) {
            // A new list is built instead of removing in place; any banner with this id is left
            // out, including the cart banner if its id matches.
            if (!layerId.equals(banner.getId())) {
                shown.add(banner);
            }
        }
        layerBanners = shown;
        refreshBannerList();
    }

    public void deleteCartItems() {
        requestShoppingCart("DELETE", true);
    }

    /** Runs a cart operation ("DELETE" ...); the banners are shown again afterwards when asked. */
    public void requestShoppingCart(String operation, boolean refreshBanners) {
        ShoppingCartRequestBody body = new ShoppingCartRequestBody();
        body.setOperation(operation);
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.setPayload(body);
        serviceRequester.executeShoppingCartRequest(request, new NetworkRequestListener<ShoppingCartResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(ShoppingCartResponse response) {
                // A cart left unpaid heads the banners; its status says whether it can still be bought.
                ShoppingCartInfo cart = response.getPayload().getShoppingCartInfo();
                // The previous cart banner is removed before a new one is added, so repeated reads
                // do not stack banners; if the cart is null or has no status, none is added.
                layerBanners.remove(cartBanner);
                cartBanner = null;
                if (cart != null && cart.getStatus() != null) {
                    cartBanner = new LayerBannerMap();
                    cartBanner.setType(1);
                    cartBanner.setCartData(cart.getStatus());
                    layerBanners.add(0, cartBanner);
                }
                // With refreshBanners false, the list changes but the screen keeps showing the old
                // banners until the next refresh.
                if (refreshBanners) {
                    refreshBannerList();
                }
            }
        });
    }

    /** The marketing initiatives running now: the first with a popup shows it, its button opening the initiative's page. */
    private void requestMarketingInitiatives() {
        AvailableInitiativesServiceRequest request = new AvailableInitiativesServiceRequest();
        request.setPayload(new AvailableInitiativesRequestBody());
        serviceRequester.executeMarketingInitiativesRequest(request, new NetworkRequestListener<AvailableInitiativesServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(AvailableInitiativesServiceResponse response) {
                List<AvailableInitiativesData> initiatives = response.getPayload().getAvailableinItiativeList();
                // an answer coming after the map has ended has no screen to show its popup on
                if (initiatives == null || isDestroyed() || getSupportFragmentManager().findFragmentByTag("marketingInitiative") != null) {
                    return;
                }
                for (AvailableInitiativesData initiative : initiatives) {
                    // Only the first initiative with a popup shows it; the return that follows
                    // skips the rest.
                    if (initiative.getPopUp() != null) {
                        MarketingInitiativeDialog.create().setMessage(initiative.getPopUp().getTextToDisplay())
                                .setButtonText(getString(R.string.marketing_initiative_button))
                                .setCallback(dialog -> {
                                    openLink(initiative.getUrl());
                                    return true;
                                }).show(getSupportFragmentManager(), "marketingInitiative");
                        return;
                    }
                }
            }
        });
    }

    public MessageDialog showExtendedMessageDialog(int imageResId, String title, String message, String positiveText,
                                                   MessageDialog.SingleButtonCallback positiveCallback, String negativeText,
                                                   MessageDialog.SingleButtonCallback negativeCallback, View customView,
                                                   boolean cancelable, boolean fullscreen, boolean oldStyle) {
        // Every argument is passed unchanged to showCustomMessageDialog.
        return showCustomMessageDialog(imageResId, title, message, positiveText, positiveCallback, negativeText,
                negativeCallback, customView, cancelable, fullscreen, oldStyle);
    }

    public void openEniLivePlayStore(MapActivity activity) {
        // Opens the store page through an ACTION_VIEW intent with a market: uri.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garsalio.enilive")));
    }

    /** Restarts the check of the instant-win promo date. */
    public void resetInactivityTimer() {
        if (inactivityTimer != null) {
            // The old timer is cancelled, so only one schedule is pending at any time.
            inactivityTimer.cancel();
        }
        // A daemon timer, so it does not keep the process alive.
        inactivityTimer = new Timer("iwTimer", true);
        // INACTIVITY_DELAY_MS is 60 * 1000 = 60000 ms: the task runs once, one minute after the
        // last reset, unless onPause or another reset cancels it first.
        inactivityTimer.schedule(new MapActivityIwTimerTask(this), INACTIVITY_DELAY_MS);
    }

    void updatePromoButton() {
        // Reads promoAvailable; callers change the flag first, then call this.
        mPromoButton.setVisibility(promoAvailable ? View.VISIBLE : View.GONE);
    }

    // FREE-FLOATING RESERVATION

    /**
     * Saves the reservation confirmed in PriceInfoActivity: the car's parking for departure and
     * arrival, starting after the pre-reservation time and ending after the free-floating maximum.
     */
    private void saveReservation(CarData carData, boolean isReserveAndPickUp, PackageItem reservationTariff, BookingTariffData bookingTariff) {
        // Without a car there is nothing to save.
        if (carData == null) {
            return;
        }
        Calendar calendarEnd = Calendar.getInstance();
        Calendar calendarFFEnd = Calendar.getInstance();
        // The start is now plus PRE_RESERVATION_TIME_MINUTE; the end is now plus
        // FREE_FLOATING_MAX_DURATION_MINUTE. For example, at 10:00 with values 15 and 60, the
        // start is 10:15 and the end is 11:00.
        calendarEnd.add(Calendar.MINUTE, UserSessionManager.getSessionData().getSystemSettings().PRE_RESERVATION_TIME_MINUTE);
        calendarFFEnd.add(Calendar.MINUTE, UserSessionManager.getSessionData().getSystemSettings().FREE_FLOATING_MAX_DURATION_MINUTE);

        UserData user = UserSessionManager.getSessionData().getUserData();
        SaveReservationProposalRequestBody saveProposal = new SaveReservationProposalRequestBody();
        saveProposal.setReservationType(3);
        // The user's first contract is used.
        saveProposal.setContractID(user.getContractData().get(0).getContractId());
        // Departure and arrival are both the car's own parking.
        saveProposal.setDepartureParkingGroupID(carData.getSystemParkingData().getParkingGroupID());
        saveProposal.setDepartureParkingID(carData.getSystemParkingData().getParkingID());
        saveProposal.setArrivalParkingGroupID(carData.getSystemParkingData().getParkingGroupID());
        saveProposal.setArrivalParkingID(carData.getSystemParkingData().getParkingID());
        // The first rental type of the car's parking.
        saveProposal.setRentalTypeID(carData.getSystemParkingData().getSystemRentalTypeData().get(0).getRentalTypeId());
        saveProposal.setCarCategoryTypeID(carData.getCarCategoryTypeID());
        saveProposal.setCarCategoryID(carData.getCarCategoryID());
        saveProposal.setReservationStartDate(calendarEnd.getTime());
        saveProposal.setReservationEndDate(calendarFFEnd.getTime());
        saveProposal.setVirtualRentalTypeID(carData.getVirtualRentalTypeID());
        saveProposal.setVirtualRentalID(carData.getVirtualRentalID());
        saveProposal.setReservationTime(new Date());
        saveProposal.setIsReserveAndPickup(isReserveAndPickUp);
        if (reservationTariff != null) {
            saveProposal.setTariffPlanToBeUsed(reservationTariff.getTariffId());
        }
        saveProposal.setUrlFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL);
        saveProposal.setUrlBackFe(UserSessionManager.getSessionData().getSystemSettings().RENTAL_PAYMENT_CHECK_URL_BACK);
        // A booking id of "FREE_BOOKING_ID" is not sent; any other booking id is.
        if (bookingTariff != null && !bookingTariff.getBookingId().equals("FREE_BOOKING_ID")) {
            saveProposal.setBookingId(bookingTariff.getBookingId());
        }
        // The user's last location and the car's location are sent with the "booking" tag.
        saveProposal.setPosition("booking", UserSessionManager.getSessionData().getLastUserLocation(), carData.getLocationData().getLatLon());
        // A change of the current reservation (the panel's openReservationChange) names the reservation it changes.
        if (UserSessionManager.getSessionData().getCurrentReservation() != null) {
            saveProposal.setModReservationID(UserSessionManager.getSessionData().getCurrentReservation().getReservationID());
        }

        SaveReservationProposalServiceRequest request = new SaveReservationProposalServiceRequest();
        request.setPayload(saveProposal);
        serviceRequester.executeSaveReservationProposalRequest(request, new NetworkRequestListener<SaveReservationProposalServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(SaveReservationProposalServiceResponse response) {
                navigateToMain(false, true, false, -1);
            }

            @Override
            public void onResponseError(String errorCode, SaveReservationProposalServiceResponse response) {
                super.onResponseError(errorCode, response);
                // RES-SAV-PRP-410 selects the car nearest to the wanted one instead of showing an
                // error; other codes show their message.
                if ("RES-SAV-PRP-410".equals(errorCode)) {
                    showNearestCar(carData);
                } else {
                    showErrorForCode(errorCode);
                }
            }
        });
    }

    /** The car nearest to the given one, among those on the map, is selected. */
    private void showNearestCar(CarData wanted) {
        // No car wanted, or no cars on the map, means nothing to select.
        if (wanted == null || cars == null || cars.isEmpty()) {
            return;
        }
        // The cars on the map are wrapped in a CarsAvailabilityData only to use its getNearCar.
        CarsAvailabilityData availability = new CarsAvailabilityData();
        availability.setCarData(cars);
        CarData nearest = availability.getNearCar(wanted);
        if (nearest != null) {
            mapFragment.selectCar(nearest);
            // The nearest car is selected on the map and its panel opens, as if it had been
            // tapped.
            showVehicles(java.util.Collections.singletonList(nearest));
        }
    }

    // PANELS

    /**
     * One car opens its detail panel with its tariff plan and its booking tariffs (the paid
     * reservations its change of reservation lists); several (a cluster at maximum zoom) the cluster list.
     */
    private void showVehicles(List<CarData> selected) {
        showVehicles(selected, null);
    }

    private void showVehicles(List<CarData> selected, List packages) {
        Fragment panel;
        // Exactly one car opens the detail panel; any other count opens the cluster list.
        if (selected.size() == 1) {
            VehicleDetailPanelFragment fragment = VehicleDetailPanelFragment.newInstance(selected.get(0));
            fragment.setCallback((VehicleDetailFragmentInterface.Callback) MapActivity.this);
            ((SlidingUpPanelFragment) fragment).setCallback((SlidingUpPanelFragment.SlidingUpCallback) MapActivity.this);
            // Packages passed in, for example by the on-the-fly search, skip the tariff request.
            if (packages != null) {
                fragment.setPackageItems(packages);
            } else {
                requestTariffPlan(selected.get(0), new NetworkRequestListener<TariffPlanServiceResponse>() {
                    @Override
                    public void onNetworkRequestStarted() {
                    }

                    @Override
                    public void onNetworkRequestFinished() {
                    }

                    @Override
                    public void onResponseSuccess(TariffPlanServiceResponse response) {
                        fragment.setPackageItems(response.getPayload().getPackageList());
                    }
                });
            }
            // Booking tariffs are requested for every single-car panel, whatever packages were
            // given.
            requestBookingTariffs(selected.get(0), fragment);
            panel = fragment;
        } else {
            VehicleDetailClusterFragment fragment = VehicleDetailClusterFragment.newInstance();
            fragment.setCallback((VehicleDetailFragmentInterface.Callback) MapActivity.this);
            panel = fragment;
        }
        // A new one-page adapter replaces the old one each time, so the pager shows only the
        // latest panel.
        mViewPagerVehicleDetail.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return panel;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // The title is the plate for one car, or the count for several; for example, three cars
        // give "3".
        mViewPagerTitle.setText(selected.size() == 1 ? selected.get(0).getCarPlate() : String.valueOf(selected.size()));
        mViewPagerContainer.setVisibility(View.VISIBLE);
        // The panel opens collapsed; the curtain appears only once it is expanded.
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /** The car's booking tariffs, as the counter screens ask them. */
    private void requestBookingTariffs(CarData car, VehicleDetailPanelFragment panel) {
        BookingTariffPlanRequestBody body = new BookingTariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        // The area id is sent only when the car has parking data.
        if (car.getSystemParkingData() != null) {
            body.setAreaId(car.getSystemParkingData().getParkingID());
        }
        BookingTariffPlanServiceRequest request = new BookingTariffPlanServiceRequest();
        request.setPayload(body);
        serviceRequester.executeBookingTariffPlanRequest(request, new NetworkRequestListener<BookingTariffPlanServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(BookingTariffPlanServiceResponse response) {
                panel.setBookingTariffs(response.getPayload().getBookingTariffDataList());
            }
        });
    }

    private void hidePanel() {
        // The pager container is hidden together with the panel.
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        mViewPagerContainer.setVisibility(View.GONE);
    }

    private void showPage(Fragment fragment, FrameLayout container) {
        // The container is made visible, then its fragment is replaced; the commit is
        // asynchronous.
        container.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }

    private void closePages() {
        FragmentManager manager = getSupportFragmentManager();
        // Both page containers are cleared and hidden; an empty container is only hidden.
        for (FrameLayout container : new FrameLayout[]{mFragmentContainer, mRentFragmentContainer}) {
            Fragment fragment = manager.findFragmentById(container.getId());
            if (fragment != null) {
                manager.beginTransaction().remove(fragment).commit();
            }
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_map_settings_button) {
            MapSettingsFragment settings = new MapSettingsFragment();
            showPage(settings, mFragmentContainer);
            // Runs the pending commit so that the settings page is attached before setRentalType
            // is called on it.
            getSupportFragmentManager().executePendingTransactions();
            settings.setRentalType("SB".equals(serviceType) ? "STATION_BASED" : "FREE_FLOATING");
        } else if (id == R.id.activity_map_refresh_button) {
            loadMapData();
        } else if (id == R.id.activity_map_rent_button) {
            ReservationOnFlyFragment fragment = ReservationOnFlyFragment.newInstance();
            fragment.setCallback((ReservationOnFlyFragment.Callback) this);
            showPage(fragment, mRentFragmentContainer);
        } else if (id == R.id.activity_map_address_search_button) {
            // The answer comes back in onActivityResult with REQUEST_ADDRESS_SEARCH.
            startActivityForResult(new Intent(this, AddressSearchActivity.class), REQUEST_ADDRESS_SEARCH);
        } else if (id == R.id.curtain_view) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (id == R.id.promo_button) {
            new LoyaltyBottomSheet().show(getSupportFragmentManager(), "loyalty");
        } else if (id == R.id.close_icon_tooltip_profile) {
            mTooltipProfile.setVisibility(View.GONE);
        } else if (id == R.id.activity_map_sb_tutorial) {
            // The walkthrough opens through the same station-based tutorial as the tab, under
            // STATION_BASED_INFO.
            openStationBasedTutorial("STATION_BASED_INFO");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_SEARCH && resultCode == RESULT_OK && data != null) {
            // The coordinates come as the map point's text, "lat/lng: (45.46,9.19)".
            String coords = data.getStringExtra("com.garsalio.enjoy.LOCATION_SELECTED_COORDS");
            if (coords != null) {
                // The text between the parentheses is split on the comma: "lat/lng: (45.46,9.19)"
                // gives "45.46" and "9.19", which are parsed as latitude and longitude.
                String[] parts = coords.substring(coords.indexOf('(') + 1, coords.indexOf(')')).split(",");
                LatLng location = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                mapFragment.setTapLocation(location);
                mapFragment.moveToLocation(location);
            } else if (data.getBooleanExtra(EXTRA_RELOAD_MAP, false)) {
                loadMapData();
            }
        }
    }

    @Override
    public void onButtonClick(int position) {
        // Position 0 is the map: the footer selection moves to it and any open page closes.
        if (position == 0) {
            mBottomMenuLayout.setCurrentPosition(position);
            closePages();
        } else if (UserSessionManager.getAppSession().isLoggedIn() && UserSessionManager.getAppSession().isPersonActive()) {
            // Position 1 is the subscription section and any other position is valet; both need a
            // logged-in, active person, otherwise the click does nothing.
            openFooterSection(position == 1 ? "SUBSCRIPTION" : "VALET");
        }
    }

    /** The drawer's items: the slide menu ids open their pages. */
    @Override
    public void onMenuItemSelected(LeftSideDrawerFragment.MenuItem menuItem) {
        // The drawer closes before any item opens its page.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        int id = menuItem.getId();
        if (id == R.id.slide_menu_yellow_label) {
            openRegistration(false);
        } else if (id == R.id.slide_menu_promo) {
            startActivity(new Intent(this, PromoActivity.class));
        } else if (id == R.id.slide_menu_agi_news) {
            SDKConfig.loadWith(this).build();
        } else if (id == R.id.slide_menu_guida_sicura || id == R.id.slide_menu_contractual_document) {
            Intent intent = new Intent(this, WebContentActivity.class);
            // One web screen serves two items; the id picks which URL it gets.
            intent.putExtra("com.garsalio.enjoy.webcontent_url", id == R.id.slide_menu_guida_sicura
                    ? UserSessionManager.getSessionData().getSystemSettings().WEB_GUIDASICURA_URL
                    : UserSessionManager.getSessionData().getSystemSettings().TERMS_PRIVACY_URL);
            startActivity(intent);
        } else if (id == R.id.slide_menu_tariff_enjoy) {
            openUrl(UserSessionManager.getSessionData().getSystemSettings().TARIFF_USER_FF_URL);
        } else if (id == R.id.slide_menu_tariff_enjoy_point) {
            openUrl(UserSessionManager.getSessionData().getSystemSettings().TARIFF_USER_SB_URL);
        }
    }

    @Override
    public void onLoginClicked() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        openStartScreen(null);
    }

    /**
     * Back closes, in order: the drawer, the vehicle panel, an open page; then leaves the app.
     */
    public void handleBackPressed() {
        // One press closes only the first open element in this order; finish runs only when
        // nothing is open.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            hidePanel();
        } else if (mFragmentContainer.getVisibility() == View.VISIBLE || mRentFragmentContainer.getVisibility() == View.VISIBLE) {
            closePages();
        } else {
            finish();
        }
    }

    /** The map stays open whatever happens to the reservation. */
    public boolean shouldStayOpen(boolean reservationEnded) {
        // Returns true whatever the argument is.
        return true;
    }

    @Override
    public void onReservationUpdated() {
        // The recap shows only while the screen holds a reservation, and hides when
        // reservationData becomes null.
        boolean active = reservationData != null;
        mSbActive.setVisibility(active ? View.VISIBLE : View.GONE);
        mSbBookingRecap.setVisibility(active ? View.VISIBLE : View.GONE);
        if (active) {
            mSbCarPlate.setText(reservationData.getCarPlate());
            mSbCarName.setText(reservationData.getCarName());
            // The address is blank when no parking POI layer is known.
            mSbCarAddress.setText(parkingPoiLayer != null ? parkingPoiLayer.getAddress() : "");
            mCorporateSharingLabel.setVisibility(reservationData.isCorporate() ? View.VISIBLE : View.GONE);
        }
    }

    // MAP CALLBACKS

    @Override
    public void onMapLoaded() {
        loadMapData();
    }

    @Override
    public void onCarsSelected(List cars) {
        // The fragment sends a raw list, which is cast to cars here.
        showVehicles((List<CarData>) cars);
    }

    @Override
    public void onCityMarkerSelected(SystemActiveCityData city) {
        onCitySelected(city);
    }

    @Override
    public void onStationSelected(SystemParkingPoiLayerData station) {
        // The station panel opens empty; showParking fills it below.
        EnjoyPointDetailPanelFragment fragment = EnjoyPointDetailPanelFragment.newInstance(null);
        fragment.setCallback((EnjoyPointDetailPanelFragment.Callback) this);
        showPage(fragment, mFragmentContainer);
        List<CarData> atStation = new ArrayList<>();
        if (cars != null) {
            for (CarData car : cars) {
                // A car belongs to the station when it has parking data and its POI layer id
                // equals the station's POI id; a station without a POI id gets no cars.
                if (car.getSystemParkingData() != null && station.getPoiId() != null
                        && station.getPoiId().equals(car.getPoiLayerId())) {
                    atStation.add(car);
                }
            }
        }
        // Runs the pending commit so that the panel is attached before showParking is called.
        getSupportFragmentManager().executePendingTransactions();
        fragment.showParking(station, atStation, reservationData);
    }

    @Override
    public void onParkingSelected(SystemParkingData parking) {
        Intent intent = new Intent(this, OneWayListActivity.class);
        intent.putExtra("data", parking);
        startActivity(intent);
    }

    @Override
    public void onPoiSelected(ReservationPoiData poiData) {
        mapFragment.moveToLocation(new LatLng(poiData.getLatitude(), poiData.getLongitude()));
    }

    @Override
    public boolean onMapClicked() {
        // Returns true when the tap only closed the panel, false when it should go on to the map.
        if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            hidePanel();
            return true;
        }
        return false;
    }

    // SETTINGS AND CITIES

    @Override
    public void onSettingsChanged() {
        // Cars are requested again and the points are redrawn; the areas and stations are redrawn
        // only once provinces has come.
        requestCars();
        mapFragment.setPoiItems(pois, false);
        if (provinces != null) {
            mapFragment.showVanSharingAreas(provinces, false, reservationData);
            mapFragment.showStations(provinces, reservationData, false, false);
        }
    }

    @Override
    public void onCitySelected(SystemActiveCityData newCity) {
        // The session's city changes before the pages close, and heat maps are then requested for
        // the new city.
        UserSessionManager.getSessionData().setCurrentActiveCity(newCity);
        closePages();
        // The camera moves only when the city has a location.
        if (newCity != null && newCity.getLocation() != null) {
            mapFragment.moveToLocation(newCity.getLocation());
        }
        requestHeatmaps();
    }

    @Override
    public void onParkingToggled() {
        // Every one of these toggles redraws through onSettingsChanged.
        onSettingsChanged();
    }

    @Override
    public void onVanSharingToggled() {
        onSettingsChanged();
    }

    @Override
    public void onOneWayPlusToggled() {
        onSettingsChanged();
    }

    @Override
    public void onAreaCarToggled() {
        onSettingsChanged();
    }

    @Override
    public void onFilterChanged() {
        onSettingsChanged();
    }

    @Override
    public void onCategoryOpened(int type) {
        // The points are filtered by type; with no match, nothing opens.
        List filteredPois = ReservationMapActivity.filterPoisByType(pois, type);
        if (!filteredPois.isEmpty()) {
            // The filtered points are saved in ReservationCache, and openPoiList is then called
            // for this type.
            ReservationCache.saveReservationPoiList(filteredPois);
            openPoiList(type, null, null);
        }
    }

    @Override
    public void onBonusAreasToggled() {
        // Redraws from the stored heat maps and temperatures without a new request; before the
        // first answer, both are null.
        mapFragment.showBonusAreas(heatmaps, temperatures);
    }

    @Override
    public void onRoundTripStationsToggled() {
        onSettingsChanged();
    }

    @Override
    public void onOneWayStationsToggled() {
        onSettingsChanged();
    }

    // VEHICLE AND STATION PANELS

    @Override
    public void onVehicleSelected(CarData car) {
        mapFragment.selectCar(car);
        // The car is selected on the map and its panel opens, with a new tariff request.
        showVehicles(java.util.Collections.singletonList(car));
    }

    @Override
    public void onVehicleAction(String action, CarData car, SystemParkingPoiLayerData poi) {
    }

    @Override
    public void onFragmentAction(VehicleDetailFragmentInterface fragment, int state) {
    }

    @Override
    public void onVehicleChanged(CarData car) {
        mapFragment.selectCar(car);
    }

    @Override
    public void onConfirm() {
        hidePanel();
    }

    @Override
    public void onCancel() {
        hidePanel();
    }

    @Override
    public void onPanelCollapsed() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void onPanelReady() {
        // The panel opens collapsed only if it was hidden; an expanded panel stays expanded.
        if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public void onPanelExpanded() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void onReservationPendingClick(ReservationHistoryData reservation) {
        Intent intent = new Intent(this, ReservationStationBasedCounterActivity.class);
        intent.putExtra("com.garsalio.enjoy.reservation_history_data", reservation);
        startActivity(intent);
    }

    /** A one-way station's link: the stations of its parking, where the car may be left. */
    @Override
    public void onOneWayCtaClick(SystemParkingPoiLayerData parkingPoi) {
        // The parking is looked up by id in provinces, so it depends on the last parking answer.
        openOneWay(SystemProvinceData.getParkingById(provinces, parkingPoi.getParkingID()));
    }

    /** The station's tariff for the car picked in the station panel, then its price to confirm. */
    @Override
    public void onCarModelSelected(CarData car, SystemParkingPoiLayerData parkingPoiLayerData) {
        TariffPlanRequestBody body = new TariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setCarCategoryId(car.getCarCategoryID());
        body.setCarCategoryTypeId(car.getCarCategoryTypeID());
        body.setAreaId(parkingPoiLayerData.getParkingID());
        StationBasedTariffPlanServiceRequest request = new StationBasedTariffPlanServiceRequest();
        request.setPayload(body);
        serviceRequester.executeStationBasedTariffPlanRequest(request, new NetworkRequestListener<StationBasedTariffPlanServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(StationBasedTariffPlanServiceResponse response) {
                List<PackageItem> packages = response.getPayload().getPackageList();
                // A null or empty package list shows a generic error instead of opening the
                // reservation.
                if (packages == null || packages.isEmpty()) {
                    showError(getString(R.string.unknown_error_message));
                    return;
                }
                Bundle data = new Bundle();
                data.putParcelable("com.garsalio.enjoy.car_data", car);
                // The first package becomes the tariff of the reservation; the car and the station
                // go with it.
                data.putSerializable("com.garsalio.enjoy.RESERVATION_TARIFF", packages.get(0));
                data.putSerializable("com.garsalio.enjoy.ENJOY_POINT", parkingPoiLayerData);
                openReservation(data);
            }

            @Override
            public void onResponseError(String errorCode, StationBasedTariffPlanServiceResponse response) {
                super.onResponseError(errorCode, response);
                showErrorForCode(errorCode);
            }
        });
    }

    // ON THE FLY SEARCH

    @Override
    public void onElectricCarSelected(CarData car) {
        closePages();
        onVehicleSelected(car);
    }

    @Override
    public void onPackagesAvailable(CarData car, List packageList) {
        closePages();
        mapFragment.selectCar(car);
        // The search's packages go to the panel, so no tariff request is made for it.
        showVehicles(java.util.Collections.singletonList(car), packageList);
    }

    @Override
    public void requestTariffPlan(CarData car, NetworkRequestListener networkRequestListener) {
        TariffPlanServiceRequest request = new TariffPlanServiceRequest();
        TariffPlanRequestBody body = new TariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setCarCategoryId(car.getCarCategoryID());
        body.setCarCategoryTypeId(car.getCarCategoryTypeID());
        // The area id is sent only when the car has parking data.
        if (car.getSystemParkingData() != null) {
            body.setAreaId(car.getSystemParkingData().getParkingID());
        }
        request.setPayload(body);
        serviceRequester.executeTariffPlanRequest(request, networkRequestListener);
    }

    @Override
    public void onReservationReady() {
        closePages();
    }

    @Override
    public void onSearchFailed() {
    }

    @Override
    public void onStationSearch(String plate, String identifier) {
        // Choosing the second tab runs the tab listener, which loads the station-based data; if
        // that tab is already selected, TabLayout calls onTabReselected instead, which does
        // nothing here.
        mServiceSwitcher.selectTab(mServiceSwitcher.getTabAt(1));
    }

    // SECTIONS: SUBSCRIPTION, CAR VALET, TUTORIALS AND CMS PAGES

    /**
     * A footer section: its CMS tutorial first, unless the user asked not to see it again (the
     * tutorial then comes back with the section); otherwise the section itself.
     */
    private void openFooterSection(String section) {
        UserSessionManager.SessionData session = UserSessionManager.getSessionData();
        CmsTutorial tutorial = null;
        // The tutorial is used only when it is not skipped and the section's CMS data is in the
        // session.
        if ("VALET".equals(section) && !session.isSkipValetTutorial() && session.getValetCMSData() != null) {
            tutorial = session.getValetCMSData().getValetTutorial();
        } else if ("SUBSCRIPTION".equals(section) && !session.isSkipSubscriptionTutorial() && session.getSubscriptionCMSData() != null) {
            tutorial = session.getSubscriptionCMSData().getTutorial();
        }
        if (tutorial != null) {
            // Without a tutorial, the section opens at once.
            openTutorial(tutorial, section);
        } else {
            showAppSection(section);
        }
    }

    /** The section an APP_SECTION names: the subscription and car valet pages, the station-based how-it-works pages. */
    private void showAppSection(String section) {
        if ("SUBSCRIPTION".equals(section)) {
            // The footer selection follows the section shown.
            mBottomMenuLayout.setCurrentPosition(1);
            showPage(SubscriptionFragment.newInstance(false), mFragmentContainer);
        } else if ("VALET".equals(section)) {
            mBottomMenuLayout.setCurrentPosition(2);
            showPage(CarValetFragment.newInstance(false), mFragmentContainer);
        } else if ("STATION_BASED_INFO".equals(section)) {
            startActivity(new Intent(this, HowItWorksActivity.class));
        }
    }

    private void openTutorial(CmsTutorial tutorial, String section) {
        Intent intent = new Intent(this, CmsTutorialActivity.class);
        intent.putExtra("com.garsalio.enjoy.CMS_TUTORIAL", tutorial);
        // The section goes with the tutorial, so the section can open after it.
        intent.putExtra("com.garsalio.enjoy.APP_SECTION", section);
        startActivity(intent);
    }

    /**
     * The station-based tutorial: STATION_BASED as the service is chosen (with its "don't show
     * again" box), STATION_BASED_INFO again as a walkthrough.
     */
    private void openStationBasedTutorial(String section) {
        StationBasedResponse cms = UserSessionManager.getSessionData().getStationBasedCMSData();
        // Without station-based CMS data, or without its tutorial, nothing opens.
        if (cms != null && cms.getStationBasedTutorial() != null) {
            openTutorial(cms.getStationBasedTutorial(), section);
        }
    }

    /** The section page shown, if it is of the type. */
    private <T extends Fragment> T sectionPage(Class<T> type) {
        // Returns null unless the page in this container is of the type and its view exists, so
        // answers that arrive after the page is gone are dropped.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.activity_map_other_page_container);
        return type.isInstance(page) && page.getView() != null ? type.cast(page) : null;
    }

    /**
     * A car valet booking starts at its first step; a van's booking passes the van sharing
     * landing page while the CMS has an active one (it goes on with openVanSharing).
     */
    @Override
    public void openReservation(Bundle data) {
        CarData car = data.getParcelable("com.garsalio.enjoy.car_data");
        // The presence of the valet minimum-tariff key alone sends the booking to the valet step
        // 1.
        if (data.containsKey("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_MIN_TARIFF")) {
            startActivity(new Intent(this, CarValetStep1Activity.class).putExtras(data));
        } else if (car != null && car.getCarName() != null && car.getCarName().toLowerCase().contains("doblò")
                && UserSessionManager.getSessionData().getVanSharingLanding() != null) {
            startActivity(new Intent(this, CmsLandingPageActivity.class).putExtras(data));
        } else {
            // Every other reservation goes through the parent's openReservation.
            super.openReservation(data);
        }
    }

    // SubscriptionListener

    /** READ: the user's subscription, or the offers when there is none; PURCHASE: the checkout of the subscription to renew. */
    @Override
    public void onSubscriptionSelected(String step, SubscriptionData subscriptionData) {
        // Any step other than READ goes straight to the next step with the subscription data.
        if (!"READ".equals(step)) {
            Bundle extras = new Bundle(1);
            extras.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", subscriptionData);
            openNextSubscriptionStep(extras);
            return;
        }
        SubscriptionRequestBody body = new SubscriptionRequestBody();
        body.setOperation("READ");
        SubscriptionServiceRequest request = new SubscriptionServiceRequest();
        request.setPayload(body);
        serviceRequester.executeSubscriptionRequest(request, new NetworkRequestListener<SubscriptionServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(SubscriptionServiceResponse response) {
                // The answer is dropped if the subscription page is not on screen any more.
                SubscriptionFragment page = sectionPage(SubscriptionFragment.class);
                if (page == null) {
                    return;
                }
                // Drafts are purchases not yet paid: they are no subscription of the user's.
                if (response.getPayload().getSubscriptionList() != null) {
                    for (SubscriptionData subscription : response.getPayload().getSubscriptionList()) {
                        // The first subscription with a status that does not start with DRAFT is
                        // shown; a null status is skipped too.
                        if (subscription.getStatus() != null && !subscription.getStatus().startsWith("DRAFT")) {
                            page.showSubscription(subscription);
                            return;
                        }
                    }
                }
                // With no such subscription, the page refreshes itself.
                page.refresh();
            }

            @Override
            public void onResponseError(String errorCode, SubscriptionServiceResponse response) {
                super.onResponseError(errorCode, response);
                showErrorForCode(errorCode);
            }
        });
    }

    /** The subscription to change or cancel. */
    @Override
    public void onSubscriptionOpened(Bundle arguments) {
        openSubscriptionPurchase(arguments);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    // CarValetListener

    @Override
    public void onStepChanged(int step) {
    }

    @Override
    public void onBookingStarted(Bundle data) {
    }

    @Override
    public void onReservationBooked(String MID, ValetReservationData reservationData) {
    }

    @Override
    public void selectCity(Integer cityId) {
        List<SystemActiveCityData> cities = UserSessionManager.getSessionData().getActiveCityList();
        // A null city list moves nothing.
        for (SystemActiveCityData city : cities != null ? cities : new ArrayList<SystemActiveCityData>()) {
            // Integer equals compares values; each match moves the camera, so if two cities share
            // an id, the last one wins.
            if (city.getCityID() != null && city.getCityID().equals(cityId) && city.getLocation() != null) {
                mapFragment.moveToLocation(city.getLocation());
            }
        }
    }

    /**
     * Sends the operation for the booking, then shows the user's booking (the first of the
     * history) with the valet tariffs: the service and no-show prices of the first one.
     */
    @Override
    public void updateReservation(String operation, ValetReservationData reservationData) {
        CarValetReservationsRequestBody body = new CarValetReservationsRequestBody();
        body.setOperation(operation);
        body.setValetReservationData(reservationData);
        CarValetReservationsServiceRequest request = new CarValetReservationsServiceRequest();
        request.setPayload(body);
        serviceRequester.executeCarValetReservationHistoryRequest(request, new NetworkRequestListener<CarValetReservationsServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            @Override
            public void onResponseSuccess(CarValetReservationsServiceResponse response) {
                List<ValetReservationData> history = response.getPayload().getValetReservationHistory();
                // The first booking of the history, or null when the history is null or empty,
                // goes with the tariffs.
                requestValetTariffs(history != null && !history.isEmpty() ? history.get(0) : null);
            }

            @Override
            public void onResponseError(String errorCode, CarValetReservationsServiceResponse response) {
                super.onResponseError(errorCode, response);
                showErrorForCode(errorCode);
            }
        });
    }

    private void requestValetTariffs(ValetReservationData booking) {
        ValetTariffPlanRequestBody body = new ValetTariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        ValetTariffPlanServiceRequest request = new ValetTariffPlanServiceRequest();
        request.setPayload(body);
        serviceRequester.executeCarValetTariffPlanRequest(request, new NetworkRequestListener<ValetTariffPlanServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(ValetTariffPlanServiceResponse response) {
                CarValetFragment page = sectionPage(CarValetFragment.class);
                List<PackageItem> packages = response.getPayload().getPackageList();
                // The answer is dropped if the valet page is gone or there are no packages.
                if (page == null || packages == null || packages.isEmpty()) {
                    return;
                }
                // The service price and the no-show price come from the first package.
                page.setStandardPrice(packages.get(0).getCarValetPrice());
                page.setInsurancePrice(packages.get(0).getCarValetPenalty());
                if (booking != null) {
                    // The booking is set only when the history had one.
                    page.setReservationData(booking);
                }
                page.setPackageItems(packages);
            }
        });
    }
}
