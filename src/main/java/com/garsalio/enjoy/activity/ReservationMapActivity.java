/*
 * Shows the map for a rental in progress and drives the controls around it. Proposal POIs,
 * parkings and station data come from network requests, are drawn through the map fragment and are
 * filtered through the drawer fragment. Two inputs update the screen. One is the inherited
 * reservationData, handled in refreshReservationUi. The other is the live vehicle link reported by
 * BlueCarSession and BluecarManager callbacks, handled in refreshRentalStatus and
 * updateBluetoothButton. Both set the alert bar, the warning banner, the end-rental button and the
 * payment and licence checks. Many boolean fields are shared across these callbacks so that
 * dialogs and checks fire once, and refreshReservationUi resets them when the user action state
 * changes.
 */
package com.garsalio.enjoy.activity;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.sdk.agiprima.sdk.SDKConfig;
import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MapFragment;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.MessageDialogCE;
import com.garsalio.enjoy.fragment.PoiDetailFragment;
import com.garsalio.enjoy.fragment.ReservationFilterFragment;
import com.garsalio.enjoy.fragment.RewardAmountDialog;
import com.garsalio.enjoy.model.BluetoothStatus;
import com.garsalio.enjoy.model.GeoJsonPoint;
import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.model.RentalState;
import com.garsalio.enjoy.model.RentalStatusData;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse;
import com.garsalio.enjoy.service.message.FrontEndRentalNotificationServiceRequest;
import com.garsalio.enjoy.service.message.FrontEndRentalNotificationServiceRequestBody;
import com.garsalio.enjoy.service.message.FrontEndRentalNotificationServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveParkingServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedProposalPoisServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedProposalPoisServiceResponse;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.TariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.TariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.UserRefuellingForeseenRewardServiceRequest;
import com.garsalio.enjoy.service.message.UserRefuellingForeseenRewardServiceResponse;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.VerifyRefuellingServiceRequest;
import com.garsalio.enjoy.service.message.VerifyRefuellingServiceResponse;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.RetrieveProposalPoisRequestBody;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.reservation.model.TariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.UserRefuellingForeseenRewardRequestBody;
import com.garsalio.enjoy.service.reservation.model.UserWarningResponse;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.VerifyRefuellingRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.enjoy.ui.ReservationAddressSearchView;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.enjoy.utility.Macros;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.BtActivityStatus;
import com.telnono.bluecarenjoy2.enums.EndRentalStatus;
import com.telnono.bluecarenjoy2.enums.EngineStatus;
import com.telnono.bluecarenjoy2.enums.OperativeStatus;
import com.telnono.bluecarenjoy2.enums.SdkInitializationResult;
import com.telnono.bluecarenjoy2.manager.BluecarManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.waze.sdk.WazeSDKManager;

import app.support.BaseLogger;
import app.support.ErrorLogger;
import app.support.FormatUtils;
import app.support.NavigationUtils;
import app.support.ReservationCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the callback for the map fragment, the filter fragment, the POI
 * detail fragment and the address search view. It also acts as the single View.OnClickListener for
 * its buttons, and onClick dispatches on the view id.
 */
@Instrumented
public class ReservationMapActivity extends BluetoothSessionActivity implements BluetoothCommonV2Activity.BluetoothListener, View.OnClickListener, MapFragment.Callback,
        ReservationFilterFragment.Callback, PoiDetailFragment.Callback, ReservationAddressSearchView.Callback {

    /**
     * Looked up in onCreate through the framework getFragmentManager, not the support manager used
     * for the filter drawer. It is used without null checks everywhere except onCancelAddress.
     */
    MapFragment mapFragment;
    /**
     * Created and added to the right-side drawer in onCreate. ProposalPoisListener null-checks it,
     * but applyPois and onFilterClicked assume it exists.
     */
    ReservationFilterFragment filterFragment;
    private PoiDetailFragment poiDetailFragment;

    /**
     * Recomputed in onCreate, onResume, loadRefuelStatus and setupRentalMap the same way.
     * Station-based rentals are looked up by POI layer ID and the others by departure parking ID,
     * with a fallback to the session's current active city when the lookup finds nothing.
     */
    private SystemActiveCityData activeCity;
    /**
     * The last parking passed to onParkingSelected. It is stored even when that parking is not
     * one-way, and the one-way CTA reads it at click time.
     */
    private SystemParkingData oneWayParking;
    /**
     * Filled by whichever tariff response arrives (valet, station or plain plan).
     * showPackageDescription reads it right after it is assigned.
     */
    private PackageItem selectedPackage;

    /**
     * Set false in onCreate and true once the stopover snackbar appears, so the snackbar shows at
     * most once per activity instance, even when onNewIntent delivers another success flag.
     */
    private boolean stopoverPinShown;
    private boolean stopoverPinSuccess;
    /**
     * True between onPostResume and onPause.
     */
    private boolean resumed;

    /**
     * Raw ReservationPoiData list from the last applyPois call. It is re-read by
     * showNearestStation, onOpenPage and the filter callbacks, so it stays null until the first
     * proposal response or 404 arrives.
     */
    private List poiList;
    /**
     * Province list from the last parking response. It is kept so filter changes can redraw the
     * areas without another request.
     */
    private List parkingPois;

    /**
     * Set to one of three literal strings from the reservation's vehicle flags, in setupRentalMap
     * and again in refreshReservationUi. Map settings, the filter mode and every openAlertDetail
     * call read it.
     */
    private String vehicleType;

    @BindView(R.ViewIds.activity_reservation_map_right_side_drawer)
    FrameLayout filterContainer;
    @BindView(R.ViewIds.activity_reservation_map_alert_layout)
    ViewGroup mAlertLayout;
    @BindView(R.ViewIds.activity_reservation_map_alert_text)
    TextView mAlertText;
    @BindView(R.ViewIds.activityreservation_map_address_search_view)
    ReservationAddressSearchView mAddressSearchView;
    @BindView(R.ViewIds.activity_reservation_map_sliding_panel)
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.ViewIds.activity_reservation_map_cta_one_way)
    AppCompatTextView ctaOneWay;

    @BindView(R.ViewIds.activity_reservation_map_localize_button)
    AppCompatImageView mLocalizeButton;

    @BindView(R.ViewIds.activity_reservation_map_bt_button)
    AppCompatImageView mBtButton;

    @BindView(R.ViewIds.activity_reservation_map_sos_button)
    AppCompatImageView mSosButton;

    @BindView(R.ViewIds.activityreservation_map_refuel_button)
    AppCompatImageView mRefuelButton;

    @BindView(R.ViewIds.activity_reservation_map_waze_button)
    AppCompatImageView mWazeButton;

    @BindView(R.ViewIds.activity_reservation_map_start_rental)
    AppCompatTextView mStartRental;

    @BindView(R.ViewIds.activity_reservation_map_rental_type)
    AppCompatTextView mRentalType;

    @BindView(R.ViewIds.mapCurtainView)
    View mCurtainView;

    @BindView(R.ViewIds.activity_reservation_map_end_reservation)
    Button mEndReservationButton;

    @BindView(R.ViewIds.activity_reservation_map_loading_overlay)
    ViewGroup mLoadingOverlay;

    /**
     * Shown for 2500 ms the first time the link reports CONNECTED while the Bluetooth activity is
     * started.
     */
    @BindView(R.ViewIds.bt_vehicle_connected)
    View btVehicleConnected;

    /**
     * The first-run Bluetooth prompt. Once it is GONE, onResume stops reopening permission dialogs
     * for it.
     */
    @BindView(R.ViewIds.bt_vehicle_disconnected_1_view)
    View btDisconnectedFirstView;

    @BindView(R.ViewIds.bt_status_enable)
    View btDisconnectedFirstViewEnable;

    @BindView(R.ViewIds.bt_status_cancel)
    View btDisconnectedFirstViewCancel;

    /**
     * The licence banner filled by updateWarningBanner. Its clicks reach onClick under the
     * rental_message_container id.
     */
    @BindView(R.ViewIds.activity_reservation_map_rental_warning)
    LinearLayout warningMessageContainer;

    @BindView(R.ViewIds.activity_reservation_map_rental_warning_text)
    AppCompatTextView warningMessageText;

    @BindView(R.ViewIds.activity_reservation_map_rental_message_container_start_icon)
    ImageView warningMessageStartIcon;

    @BindView(R.ViewIds.activity_reservation_map_rental_message_container_end_icon)
    ImageView warningMessageEndIcon;

    /**
     * Gates loadRefuelStatus in onReservationUpdated. setupRentalMap and the refuelling-city
     * checks set it true. RefuelStatusListener clears it on error and whenever the status is
     * outside group B.
     */
    private boolean refuelEnabled = false;
    /**
     * Outcome of the last enable-Bluetooth activity result. While it is true,
     * updateBluetoothButton may open the enable or start activities by itself instead of waiting
     * for a tap.
     */
    private boolean bluetoothEnableResult;
    /**
     * Set in applyPois to the reservation's POI layer, found in the station cities. When it is
     * non-null, refreshSelectedStation requests station parking and StationParkingListener matches
     * that parking by this layer's parking ID.
     */
    private SystemParkingPoiLayerData stationPoiLayer;
    private List stationParkings;
    /**
     * Makes checkLicenceVerification prompt only once. refreshReservationUi clears it in every
     * user action state other than 4.
     */
    private boolean licenceCheckDone = false;

    /**
     * rewardAmount, rewardAmountGG and rewardAmountHV hold the last foreseen reward amounts.
     * onOpenPage passes the single amount when rewardAmountHV is 0, and the GG and HV pair
     * otherwise.
     */
    private int rewardAmount;
    private int rewardAmountGG;
    private int rewardAmountHV;
    /**
     * Becomes true after an OK result for request code 5877. From then on a DISCONNECTED status no
     * longer opens the start-Bluetooth activity automatically.
     */
    private boolean btReconnectAttempted;
    /**
     * Keeps updateWarningBanner from opening the licence-blocked dialog more than once per
     * instance.
     */
    private boolean licenceBlockedDialogShown = false;
    /**
     * While true, a BLUETOOTH_DISABLED status with bluetoothEnableResult set no longer reopens the
     * enable-Bluetooth activity. This stops the prompt from looping right after the user answered
     * it.
     */
    private boolean btRetryPending;
    /**
     * When true, onReady and onEndRentalReady show the rental warnings after their SDK steps.
     */
    private boolean rentalWarningsPending = false;
    private final EnumSet reservationConditions = EnumSet.noneOf(ReservationCondition.class);
    /**
     * Passed to setNotificationState in onResume. Its response callback does nothing with the
     * result.
     */
    private SDKConfig.SDKConfigListener sdkConfigListener = new SDKConfig.SDKConfigListener() {
        @Override
        public void onResponse(SDKConfig config, String s) {
        }
    };


    /**
     * Only station-based rentals whose POI layer applyPois found get a station parking reload.
     * Otherwise this call does nothing, including before the first proposal response.
     */
    private void refreshSelectedStation(){
        if(stationPoiLayer != null)
            requestStationParking();
    }

    /**
     * blockedPaymentChecked limits the payment check in refreshReservationUi to one run. It is
     * cleared only in state 4 with release status 8, and only the first time blockedUserPrompted
     * is still false there.
     */
    private boolean blockedPaymentChecked = false;
    /**
     * Shared by refreshRentalStatus and refreshReservationUi so the parking-locked payment check
     * runs once. Every user action state except 4 clears it.
     */
    private boolean blockedUserPrompted = false;
    /**
     * Once true, the blocked-user callbacks stop calling onUserBlocked again. refreshReservationUi
     * also sets it when the session expiry has passed, and clears it for users whose person state
     * is not 0.
     */
    private boolean blockedUserAlerted  = false;

    /**
     * The effective status starts from the argument. With the adapter ON and location usable, a
     * null status becomes DISCONNECTED. With the adapter ON but GPS off or permission missing, the
     * status becomes BLUETOOTH_DISABLED, and with the adapter OFF it is BLUETOOTH_DISABLED as
     * well. Any other adapter state keeps the argument. For example, STATE_ON with GPS ok and a
     * null status gives DISCONNECTED, which shows the off icon and makes a tap open the start
     * activity.
     */
    private void updateBluetoothButton(final BluetoothLinkStatus linkStatus) {
        BluetoothLinkStatus effectiveLinkStatus = linkStatus;

        if (getBluetoothState() == BluetoothAdapter.STATE_ON) {
            if (isGpsEnabled() && isGpsOnWithoutLocationPermission()) {
                if (effectiveLinkStatus == null) {
                    effectiveLinkStatus = BluetoothLinkStatus.DISCONNECTED;
                }
            } else {
                effectiveLinkStatus = BluetoothLinkStatus.BLUETOOTH_DISABLED;
            }
        } else if (getBluetoothState() == BluetoothAdapter.STATE_OFF) {
            effectiveLinkStatus = BluetoothLinkStatus.BLUETOOTH_DISABLED;
        }

        // Automatic prompts happen only after a successful enable result, so a fresh screen never
        // opens system activities without a tap.
        if (this.bluetoothEnableResult) {
            if (effectiveLinkStatus == BluetoothLinkStatus.BLUETOOTH_DISABLED) {
                if (!btRetryPending) {
                    openEnableBluetoothActivity();
                }
            } else if (effectiveLinkStatus == BluetoothLinkStatus.DISCONNECTED) {
                if (!btReconnectAttempted) {
                    openStartBluetoothActivity();
                } else {
                    // Reached only when btReconnectAttempted is already true, so the outcome is
                    // that btRetryPending becomes true.
                    btRetryPending = true;
                    btReconnectAttempted = true;
                }
            }
        }

        // The button needs an initialized SDK and a non-empty Bluetooth token on the reservation.
        // Without both it is hidden whatever the status is, and no branch below runs.
        if (BluecarManager.getInstance().getSdkInitialized()
                && reservationData != null
                && reservationData.getBtToken() != null
                && !reservationData.getBtToken().isEmpty()) {

            mBtButton.setVisibility(View.VISIBLE);

            // During discovery the button shows the disabled icon and has no listener, so taps do
            // nothing until a later status arrives.
            if (effectiveLinkStatus == BluetoothLinkStatus.DISCOVERING) {
                mBtButton.setImageResource(R.drawable.ic_bt_disabled);
                mBtButton.setOnClickListener(null);

            } else if (effectiveLinkStatus == BluetoothLinkStatus.DISCOVERY_FAIL) {
                mBtButton.setVisibility(View.VISIBLE);
                mBtButton.setImageResource(R.drawable.ic_bt_off);
                mBtButton.setOnClickListener(view -> {
                    if (isGpsEnabled() && isGpsOnWithoutLocationPermission()) {
                        openStartBluetoothActivity();
                    } else {
                        checkAndProceed();
                    }
                });

            } else if (effectiveLinkStatus == BluetoothLinkStatus.DISCONNECTED) {
                mBtButton.setVisibility(View.VISIBLE);
                mBtButton.setImageResource(R.drawable.ic_bt_off);
                mBtButton.setOnClickListener(view -> {
                    if (isGpsEnabled() && isGpsOnWithoutLocationPermission()) {
                        openStartBluetoothActivity();
                    } else {
                        checkAndProceed();
                    }
                });
                // The first-run prompt's enable action does the same thing as the button, then
                // hides the prompt whatever the outcome.
                this.btDisconnectedFirstViewEnable.setOnClickListener(view -> {
                    if (isGpsEnabled() && isGpsOnWithoutLocationPermission()) {
                        openStartBluetoothActivity();
                    } else {
                        checkAndProceed();
                    }
                    btDisconnectedFirstView.setVisibility(View.GONE);
                });
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            } else if (effectiveLinkStatus == BluetoothLinkStatus.CONNECTED) {
                // A CONNECTED status is ignored while the SDK Bluetooth activity is not STARTED,
                // which leaves the button as it was.
                if (BluecarManager.getInstance().getBtActivityStatus() != BtActivityStatus.STARTED) {
                    return;
                }

                if (isFirstTimeConnected()) {
                    setFirstTimeConnected(false);
                    btVehicleConnected.setVisibility(View.VISIBLE);
                    // new Handler() binds to the calling thread's looper. It is expected to run on
                    // the main thread here, so the view can be hidden from the posted runnable.
                    new Handler().postDelayed(() -> btVehicleConnected.setVisibility(View.GONE), 2500L);
                }

                mBtButton.setVisibility(View.VISIBLE);
                mBtButton.setImageResource(R.drawable.ic_bt_on);
                mBtButton.setOnClickListener(null);

            } else if (effectiveLinkStatus == BluetoothLinkStatus.BLUETOOTH_DISABLED) {
                mBtButton.setVisibility(View.VISIBLE);
                mBtButton.setImageResource(R.drawable.ic_bt_off);

                // The tap action depends on the reason. An adapter that is OFF gets the enable
                // activity, and missing GPS or permission gets the permission dialog. If the
                // adapter is on and location is fine, for example when onBtStateError passed
                // BLUETOOTH_DISABLED, the listener from an earlier call stays in place.
                if (getBluetoothState() == BluetoothAdapter.STATE_OFF) {
                    mBtButton.setOnClickListener(view -> openEnableBluetoothActivity());
                    this.btDisconnectedFirstViewEnable.setOnClickListener(view -> {
                        openEnableBluetoothActivity();
                        btDisconnectedFirstView.setVisibility(View.GONE);
                    });
                } else if (!isGpsEnabled() || !isGpsOnWithoutLocationPermission()) {
                    mBtButton.setOnClickListener(view -> buildPermissionDialog(false));
                    btDisconnectedFirstViewEnable.setOnClickListener(view -> {
                        btDisconnectedFirstView.setVisibility(View.GONE);
                        checkAndProceed();
                    });
                }
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

        } else {
            mBtButton.setVisibility(View.GONE);
        }
    }

    /**
     * Caller must set selectedPackage first. The description is wrapped in bold markup and
     * rendered through Html.fromHtml, so any markup inside the description is interpreted too.
     */
    private void showPackageDescription() {
        String desc = selectedPackage.getDescription();
        mRentalType.setText(Html.fromHtml("<b>" + desc + "</b>", Html.FROM_HTML_MODE_LEGACY));
        mRentalType.setVisibility(View.VISIBLE);
    }

    /**
     * Confirming passes reservationData as a serializable extra to openEndReservation and
     * dismisses the dialog. Going back only dismisses it. Car names matched by
     * CommonUtility.containsYoyo get the electric-key title and text.
     */
    private void showEndReservationConfirm() {
        MessageDialog.SingleButtonCallback endReservationCallback = dialog -> {
            Bundle args = new Bundle();
            args.putSerializable("com.garsalio.enjoy.reservation_history_data", reservationData);
            openEndReservation(args);

            dialog.dismiss();
            return true;
        };

        MessageDialog.SingleButtonCallback goBackCallback = dialog -> {
            dialog.dismiss();
            return true;
        };

        String title = getString(R.string.end_reservation_key_title);
        String subtext = getString(R.string.end_reservation_key_text);

        if (CommonUtility.containsYoyo(reservationData.getCarName())) {
            title = getString(R.string.end_reservation_electric_key_title);
            subtext = getString(R.string.end_reservation_electric_key_text);
        }

        showMessageDialog(-1, title, subtext, getString(R.string.confirm), endReservationCallback, getString(R.string.go_back), goBackCallback, false);
    }

    /**
     * Values are gathered into an EnumSet at the end-rental tap. The order of checks in
     * handleEndRentalTap, not this declaration order, decides which dialog appears.
     * conditionsToJson logs the names in declaration order.
     */
    public enum ReservationCondition {
        LICENCE_EXPIRING,
        LICENCE_EXPIRED_BLOCKED,

        WITHIN_3_MINUTES,
        WITHOUT_3_MINUTES,
        OUTSIDE_COVERAGE_AREA,
        BLUETOOTH_OFF,
        GPS_USER_UNALLOWED,
        GPS_OFF,
        NO_FIX,
        USER_BLOCKED_AFTER_GRACE_PERIOD,
        NO_CONNECTION
    }

    /**
     * The SDK steps are chained with short-circuit &&. Each runSdkAction runs only when the one
     * before it returned false, and if any returns true the connect block is skipped. When all
     * three return false and the session has a context, the Bluetooth activity starts if the
     * adapter is ready. Otherwise the adapter state goes to onBtStateError.
     */
    @Override
    public void onReady() {
        BlueCarSession.getInstance().setConnectFromReservation(true);
        if (!runSdkAction("initSdk") && !runSdkAction("authenticate") && !runSdkAction("retriveContext")) {
            if (BlueCarSession.getInstance().connectFromReservation() && BlueCarSession.getInstance().hasContext()) {
                if (isBluetoothReady()) {
                    runSdkAction("startBtActivity");
                } else {
                    onBtStateError(getBluetoothState());
                }
            } else {
                onBtStateError(getBluetoothState());
            }
        }
        logBtAction("connecting in onBluetoothOn");

        if (rentalWarningsPending)
            showRentalWarnings();
    }

    /**
     * Same sequence as onReady. Only the logged text differs.
     */
    @Override
    public void onEndRentalReady() {
        BlueCarSession.getInstance().setConnectFromReservation(true);
        if (!runSdkAction("initSdk") && !runSdkAction("authenticate") && !runSdkAction("retriveContext")) {
            if (BlueCarSession.getInstance().connectFromReservation() && BlueCarSession.getInstance().hasContext()) {
                if (isBluetoothReady()) {
                    runSdkAction("startBtActivity");
                } else {
                    onBtStateError(getBluetoothState());
                }
            } else {
                onBtStateError(getBluetoothState());
            }
        }
        logBtAction("connecting in onGpsOn");

        if (rentalWarningsPending)
            showRentalWarnings();
    }

    @Override
    public void onCarsSelected(List cars) {
    }


    @Override
    public void onCitySelected(SystemActiveCityData data) {

    }

    @Override
    public void onCityMarkerSelected(SystemActiveCityData data) {

    }

    @Override
    public void onFilterClicked() {
        // The filter is reloaded before the drawer is toggled, so it opens with current values.
        filterFragment.reload();
        toggleFilterPanel();
    }

    @Override
    public void onCloseRequested() {
        toggleFilterPanel();
    }

    /**
     * Shows the confirmation snackbar after a successful stopover pin.
     */
    public void showStopoverSnackbar(){
        // The snackbar text is empty. The custom confirmation layout is inserted at index 0 of the
        // snackbar layout, ahead of its default children, on a white background.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        View snackView = getLayoutInflater().inflate(R.layout.layout_stopover_pin_confirm, null);
        layout.addView(snackView,0);

        snackbar.show();
    }

    /**
     * The dialog button reads "close" when no position is known and shows the nearest station
     * otherwise. Amounts go to FormatUtils.formatFraction with a divisor of 100. A non-null
     * rewardHV switches to the diesel subtitle and to the "gasolio" reward type. A null rewardHV
     * keeps the petrol subtitle and "benzina".
     */
    public void showRefuelReward(int fuelLevel, int rewardGG, Integer rewardHV){
        String buttonText;
        String nearestStyleText = getString(R.string.show_nearest_enistation);
        boolean anyPump = getLastKnownPosition() != null;

        buttonText = (!anyPump ? getString(R.string.close) : nearestStyleText);
        // Copied to an effectively final local so the lambda can capture it.
        boolean finalAnyPump = anyPump;
        RewardAmountDialog.SingleButtonCallback positiveCallback = dialog -> {
            if (finalAnyPump)
                showNearestStation();

            return true;
        };

        String subtitle = getString(R.string.refuel_initial_check_title, String.valueOf(fuelLevel));
        if (rewardHV != null)
            subtitle = getString(R.string.refuel_initial_check_diesel_title, String.valueOf(fuelLevel));

        RewardAmountDialog.newInstance().
            setSubtitle(subtitle).
            setFooterText(FormatUtils.formatFraction(rewardGG, getString(R.string.euro), 100)).
                    setExtraText(FormatUtils.formatFraction(rewardHV, getString(R.string.euro), 100)).
            setRewardType((rewardHV != null ? "gasolio" : "benzina")).
            setButtonText(buttonText).
            setCancelableOption(true).
            setCallback(positiveCallback).
            show(getSupportFragmentManager(), "reward-dialog-info");
    }

    public void showNearestStation() {
        // Finds the nearest POI of type 5 to the last known position. When there is none, nothing
        // changes.
        ReservationPoiData data = CommonUtility.findNearestPoiByType(poiList, getLastKnownPosition(), 5);
        if (data != null) {
            mapFragment.moveToLocation(data.getLocationData());
            onPoiSelected(data);

            // Turns on the station flag in the session map settings, then redraws the POIs and
            // stores the session through onParkingOptionsChanged.
            UserSessionManager.getSessionData().getMapSettings().setShowEniStation(true);
            onParkingOptionsChanged();
        }
    }

    /**
     * Uses the session's last user location, not the live fix. With no stored location it falls
     * back to checkAndProceed. The zoom flag also sets the tap location on the map.
     */
    @Override
    public void onMyPositionSelected(boolean zoom) {
        LatLng latLng = UserSessionManager.getSessionData().getLastUserLocation();

        if (latLng != null) {
            mapFragment.moveToLocation(latLng);
            if (zoom) {
                mapFragment.setTapLocation(latLng);
            }
        } else {
            checkAndProceed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.activity_reservation_map_cta_one_way: {
                // A parking is present only after onParkingSelected has run, and the CTA has this
                // listener only when that parking is one-way.
                SystemParkingData parking = oneWayParking;
                if (parking != null) {
                    openOneWay(parking);
                }
                break;
            }

            case R.ViewIds.activity_reservation_map_localize_button:
                onMyPositionSelected(true);
                break;

            case R.ViewIds.activity_reservation_map_sos_button:
                openAssistance(Boolean.TRUE);
                break;

            case R.ViewIds.activityreservation_map_refuel_button:
                // Refuelling starts only when GPS is on and permission is granted. Otherwise
                // ensureGpsEnabled opens the matching dialog and returns false.
                if (ensureGpsEnabled()) {
                    verifyRefuelling();
                }
                break;
            case R.ViewIds.activity_reservation_map_end_reservation:
                // GPS has to be enabled before anything else happens. The alert's OK button only
                // hides the loading overlay.
                if (!isGpsEnabled()) {
                    showRentalAlert(R.drawable.ic_alert_small, getString(R.string.dialog_gps_title), getString(R.string.dialog_gps_text), getString(R.string.dialog_gps_subtext), getString(R.string.dialog_ok),
                            dialog -> {
                                hideLoading();
                                return true;
                            },
                            getString(R.string.dialog_assistance),
                            dialog -> {
                                openAssistance(Boolean.TRUE);
                                return true;
                            },
                            false);
                    return;
                }

                // The notification is sent on every tap that gets past the GPS check. It is sent
                // before the term-rental decision, so it goes out even when a later dialog stops
                // the flow.
                sendEndRentalNotification();

                // An authorized end of rental goes to the warnings and confirmation path and skips
                // the condition checks below.
                if (reservationData.isEnabledTermRental()) {
                    showRentalWarnings();
                    return;
                }

                handleEndRentalTap();
                break;
            case R.ViewIds.activity_reservation_map_rental_message_container: {
                // With the licence blocked the tap opens the blocked dialog. Otherwise the
                // verification flow opens only when the session hash is not the literal "-".
                UserSessionManager.SessionData data = UserSessionManager.getSessionData();
                if (UserSessionManager.getAppSession().isLicenceVerifiedActive()) {
                    showLicenceBlockedDialog();
                } else if (!UserSessionManager.getSessionData().getSessionHash().equals("-")) {
                    showLicenceVerification(data.getSessionHash(), data.getPendingToken());
                }
                break;
            }
            case R.ViewIds.layout_navigation_header_no_login_text:
                openLogin(null);
                break;

            case R.ViewIds.bt_status_cancel:
                btDisconnectedFirstView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds conditions from the stored reservation fields. This set is used when there is no live
     * link or the Bluetooth activity is stopped. For example, state 4, no term rental, release 8,
     * person state 0 and an expiry in the past give WITHOUT_3_MINUTES and
     * USER_BLOCKED_AFTER_GRACE_PERIOD, plus BLUETOOTH_OFF or GPS_USER_UNALLOWED when they apply.
     */
    private EnumSet collectBaseConditions() {
        EnumSet conditions = EnumSet.noneOf(ReservationCondition.class);

        int releaseStatus = reservationData.getReleaseStatus();

        if (UserSessionManager.getAppSession().isLicenceExpiringSoon()) {
            conditions.add(ReservationCondition.LICENCE_EXPIRING);
        }

        if (UserSessionManager.getAppSession().isLicenceVerifiedActive()) {
            conditions.add(ReservationCondition.LICENCE_EXPIRED_BLOCKED);
        }

        // Only user action state 4 adds the release-status conditions. In any other state, only
        // licence, Bluetooth and GPS conditions can appear.
        if (reservationData.getUserActionStateId() == 4) {
            if (!reservationData.isEnabledTermRental()) {
                // release status: 4 out of area, 8 engine locked, 2 and 6 no GPS
                if (releaseStatus == 4) {
                    conditions.add(ReservationCondition.OUTSIDE_COVERAGE_AREA);
                }

                if (releaseStatus == 8) {
                    conditions.add(ReservationCondition.WITHOUT_3_MINUTES);

                    // The grace period counts as over only when user data and a person state ID
                    // exist, the ID equals 0, and the app session expiry is before the current
                    // time.
                    if (UserSessionManager.getSessionData().getUserData() != null &&
                            UserSessionManager.getSessionData().getUserData().getPersonStateId() != null &&
                            UserSessionManager.getSessionData().getUserData().getPersonStateId().equals(0) &&
                            UserSessionManager.getAppSession().getSessionExpiry() != null && UserSessionManager.getAppSession().getSessionExpiry().before(new Date())) {
                        conditions.add(ReservationCondition.USER_BLOCKED_AFTER_GRACE_PERIOD);
                    }
                }

                if (releaseStatus == 2 || releaseStatus == 6) {
                    conditions.add(ReservationCondition.GPS_OFF);
                }
            } else {
                conditions.add(ReservationCondition.WITHIN_3_MINUTES);
            }
        }

        if (!isBluetoothOnWithoutPermissions()) {
            conditions.add(ReservationCondition.BLUETOOTH_OFF);
        }

        if (!isGpsOnWithoutLocationPermission()) {
            conditions.add(ReservationCondition.GPS_USER_UNALLOWED);
        }

        return conditions;
    }

    /**
     * Same structure as collectBaseConditions but fed by live SDK status. Operative status PARKING
     * stands in for state 4, the end-rental status gives OUTSIDE_COVERAGE_AREA or NO_FIX, and a
     * LOCKED engine gives WITHOUT_3_MINUTES. GPS_OFF is never added here, because NO_FIX covers
     * the position case.
     */
    private EnumSet collectSessionConditions() {
        EnumSet conditions = EnumSet.noneOf(ReservationCondition.class);

        EngineStatus engineStatus = BlueCarSession.getInstance().getEngineStatus();
        OperativeStatus operativeStatus = BlueCarSession.getInstance().getOperativeStatus();
        EndRentalStatus endRentalStatus = BlueCarSession.getInstance().getEndRentalStatus();

        if (UserSessionManager.getAppSession().isLicenceExpiringSoon()) {
            conditions.add(ReservationCondition.LICENCE_EXPIRING);
        }

        if (UserSessionManager.getAppSession().isLicenceVerifiedActive()) {
            conditions.add(ReservationCondition.LICENCE_EXPIRED_BLOCKED);
        }

        if (operativeStatus == OperativeStatus.PARKING) {
            if (!reservationData.isEnabledTermRental()) {
                // OUT_OF_AREA and NO_FIX exclude each other in this else-if, so at most one of the
                // two conditions is added.
                if (endRentalStatus == EndRentalStatus.OUT_OF_AREA)
                    conditions.add(ReservationCondition.OUTSIDE_COVERAGE_AREA);
                else if (endRentalStatus == EndRentalStatus.NO_FIX)
                    conditions.add(ReservationCondition.NO_FIX);

                if (engineStatus == EngineStatus.LOCKED) {
                    conditions.add(ReservationCondition.WITHOUT_3_MINUTES);

                    if (UserSessionManager.getSessionData().getUserData() != null &&
                            UserSessionManager.getSessionData().getUserData().getPersonStateId() != null &&
                            UserSessionManager.getSessionData().getUserData().getPersonStateId().equals(0) &&
                            UserSessionManager.getAppSession().getSessionExpiry() != null && UserSessionManager.getAppSession().getSessionExpiry().before(new Date())) {
                        conditions.add(ReservationCondition.USER_BLOCKED_AFTER_GRACE_PERIOD);
                    }
                }
            } else {
                conditions.add(ReservationCondition.WITHIN_3_MINUTES);
            }
        }

        if (!isBluetoothOnWithoutPermissions()) {
            conditions.add(ReservationCondition.BLUETOOTH_OFF);
        }

        if (!isGpsOnWithoutLocationPermission()) {
            conditions.add(ReservationCondition.GPS_USER_UNALLOWED);
        }

        return conditions;
    }


    /**
     * The live session conditions are used when the Bluetooth activity is not STOPPED and the link
     * is CONNECTED, and the stored reservation fields are used otherwise. The result means that
     * nothing blocked the tap. onClick ignores it.
     */
    private boolean handleEndRentalTap() {
        EnumSet conditions;

        if (BluecarManager.getInstance().getBtActivityStatus() != BtActivityStatus.STOPPED && BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED) {
            conditions = collectSessionConditions();
        } else {
            conditions = collectBaseConditions();
        }

        // A non-empty set is logged as an event. Any conversion failure is only reported to the
        // logger, so logging can never stop the tap handling.
        if (!conditions.isEmpty()) {
            try {
                String json = conditionsToJson(conditions);
                ErrorLogger.recordEvent(getBaseContext(), "FRONT_END_RENTAL_NOTIFICATION", "END_RENTAL_TAPPED", json);
            } catch (Exception ex) {
                BaseLogger.logToBugfender("RELIC_CONVERSION", "errore conversione enum in jsonOBjc");
            }
        }

        MessageDialogCE.SingleButtonCallback assistanceCallback = dialog -> {
            openAssistance(Boolean.TRUE);
            return true;
        };

        MessageDialogCE.SingleButtonCallback confirmCallback = dialog -> {
            hideLoading();
            return true;
        };

        MessageDialogCE.SingleButtonCallback updateDrivingLicenceCallback = dialog -> {
            openDrivingLicenceUpdate(true, true);
            return true;
        };

        // Precedence is BLUETOOTH_OFF first, then GPS_OFF or NO_FIX, then coverage, then the
        // locked engine. Only the first matching branch shows a dialog. LICENCE_EXPIRING and
        // GPS_USER_UNALLOWED are logged but never choose a dialog on their own.
        if (
                conditions.contains(ReservationCondition.BLUETOOTH_OFF)
        ) {
            buildPermissionDialog(false);
            return false;
        } else if (
                conditions.contains(ReservationCondition.GPS_OFF)
                        || conditions.contains(ReservationCondition.NO_FIX)
        ) {
            showRentalAlert(R.drawable.ic_alert_small,
                    getString(R.string.dialog_gps_title),
                    getString(R.string.dialog_gps_text),
                    getString(R.string.dialog_gps_subtext),
                    getString(R.string.dialog_ok),
                    confirmCallback,
                    getString(R.string.dialog_assistance),
                    assistanceCallback,
                    false);
            return false;
        } else if (conditions.contains(ReservationCondition.WITHIN_3_MINUTES) || conditions.contains(ReservationCondition.OUTSIDE_COVERAGE_AREA)) {

            if (conditions.contains(ReservationCondition.OUTSIDE_COVERAGE_AREA)) {
                showRentalAlert(R.drawable.ic_alert_dialog_noleggio,
                        getString(R.string.dialog_out_of_coverage_title),
                        getString(R.string.dialog_out_of_coverage_text),
                        getString(R.string.dialog_out_of_coverage_subtext),
                        getString(R.string.dialog_ok),
                        confirmCallback,
                        getString(R.string.dialog_assistance),
                        assistanceCallback,
                        false);
                return false;
            }
            return true;

        } else if (conditions.contains(ReservationCondition.WITHOUT_3_MINUTES)
        ) {
            // Inside the locked-engine branch, the payment block comes before the licence block.
            // When neither applies, the generic stopover alert is shown.
            if (conditions.contains(ReservationCondition.USER_BLOCKED_AFTER_GRACE_PERIOD)) {

                showRentalAlert(R.drawable.ic_alert_ce,
                        getString(R.string.dialog_payment_problem),
                        getString(R.string.dialog_payment_problem_text),
                        getString(R.string.dialog_subtext),
                        getString(R.string.dialog_check_payment_method),
                        dialog -> {
                            openPaymentMethod();
                            return true;
                        },
                        getString(R.string.dialog_assistance),
                        assistanceCallback,
                        true);

                return false;

            } else if (conditions.contains(ReservationCondition.LICENCE_EXPIRED_BLOCKED)) {

                showRentalAlert(R.drawable.ic_alert_ce,
                        getString(R.string.dialog_user_blocked_title),
                        getString(R.string.dialog_user_blocked_driving_licence_text),
                        getString(R.string.dialog_subtext),
                        getString(R.string.dialog_update_driving_licence),
                        updateDrivingLicenceCallback,
                        getString(R.string.dialog_assistance),
                        assistanceCallback,
                        true);
            } else {
                showRentalAlert(R.drawable.ic_alert_dialog_noleggio,
                        getString(R.string.dialog_stopover_vehicle_title),
                        getString(R.string.dialog_stopover_vehicle_text),
                        getString(R.string.dialog_subtext),
                        getString(R.string.dialog_ok),
                        confirmCallback,
                        getString(R.string.dialog_assistance),
                        assistanceCallback,
                        false);
            }
            return false;
        } else return true;
    }

    /**
     * Expiring-soon, shown in yellow, takes precedence over licence-blocked, shown in red. The
     * localize button is re-anchored above the banner while the banner shows, and above the rental
     * info container when the banner is hidden. New layout params replace the old ones, so earlier
     * rules do not carry over.
     */
    private void updateWarningBanner() {
        if (UserSessionManager.getAppSession().isLicenceExpiringSoon()) {
            warningMessageContainer.setVisibility(View.VISIBLE);
            int background = getColor(R.color.enjoy_yellow_light);
            int color = getColor(R.color.dark_yellow);

            warningMessageText.setText(Html.fromHtml(getString(R.string.licence_expired_bottom_text), Html.FROM_HTML_MODE_LEGACY));
            warningMessageContainer.setBackgroundColor(background);
            warningMessageStartIcon.setColorFilter(color);
            warningMessageEndIcon.setColorFilter(color);
            warningMessageText.setTextColor(color);
            warningMessageContainer.setOnClickListener(this);

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ABOVE, R.ViewIds.activity_reservation_map_rental_message_container);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            mLocalizeButton.setLayoutParams(relativeParams);
        } else if (UserSessionManager.getAppSession().isLicenceVerifiedActive()) {
            warningMessageContainer.setVisibility(View.VISIBLE);
            int background = getColor(R.color.enjoy_red_light);
            int color = getColor(R.color.dark_red);

            warningMessageText.setText(Html.fromHtml(getString(R.string.licence_expired_user_blocked_bottom_text), Html.FROM_HTML_MODE_LEGACY));
            // The blocked dialog opens once per activity instance. Later refreshes only repaint
            // the red banner.
            if (!licenceBlockedDialogShown) {
                showLicenceBlockedDialog();
                licenceBlockedDialogShown = true;
            }
            warningMessageContainer.setBackgroundColor(background);
            warningMessageStartIcon.setColorFilter(color);
            warningMessageEndIcon.setColorFilter(color);
            warningMessageText.setTextColor(color);
            warningMessageContainer.setOnClickListener(this);

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ABOVE, R.ViewIds.activity_reservation_map_rental_message_container);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            mLocalizeButton.setLayoutParams(relativeParams);
        } else {
            warningMessageContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ABOVE, R.ViewIds.activity_reservation_map_rental_info_container);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            mLocalizeButton.setLayoutParams(relativeParams);
        }
    }

    private void checkLicenceVerification() {
        // Needs user data and its licence data to be present, because both are read before the
        // hash checks. A verified value of 3 skips the prompt, as does a null session hash or one
        // equal to "-".
        if (!this.licenceCheckDone && UserSessionManager.getAppSession().isLicenceExpiringSoon() && UserSessionManager.getSessionData().getUserData().getDrivingLicenceData().getVerified() != 3 && UserSessionManager.getSessionData().getSessionHash() != null && !UserSessionManager.getSessionData().getSessionHash().equals("-")) {
            showLicenceVerification(UserSessionManager.getSessionData().getSessionHash(), UserSessionManager.getSessionData().getPendingToken());
            licenceCheckDone = true;
        }
    }

    @Override
    public void onLink(final BluetoothLinkStatus linkStatus) {
        // The base class records the link first, so refreshRentalStatus reads the new value from
        // BlueCarSession.
        super.onLink(linkStatus);
        refreshRentalStatus();
    }

    @Override
    public void onRentalStatus(OperativeStatus operativeStatus, EngineStatus engineStatus, EndRentalStatus endRentalStatus) {
        super.onRentalStatus(operativeStatus, engineStatus, endRentalStatus);
        refreshRentalStatus();
    }

    private void refreshRentalStatus() {
        BluetoothLinkStatus linkStatus = BlueCarSession.getInstance().getLinkStatus();
        BluetoothLinkStatus connected = BluetoothLinkStatus.CONNECTED;
        // A CONNECTED link whose Bluetooth activity is STOPPED is stale. It is cleared to null, so
        // updateBluetoothButton turns it into DISCONNECTED when the adapter is on and location is
        // usable.
        if (linkStatus == connected && BluecarManager.getInstance().getBtActivityStatus() == BtActivityStatus.STOPPED) {
            BlueCarSession.getInstance().setLinkStatus(null);
            logBtAction("getLinkStatus() == CONNECTED && getBtActivityStatus() == BtActivityStatus.STOPPED");
        }
        updateBluetoothButton(BlueCarSession.getInstance().getLinkStatus());

        // Everything below runs only with a live link, and it overrides whatever
        // refreshReservationUi derived from the stored data.
        if (BluecarManager.getInstance().getBtActivityStatus() != BtActivityStatus.STOPPED
                && BlueCarSession.getInstance().getLinkStatus() == connected) {
            // Alert priority: a locked engine while not IDLE, then NO_FIX, then OUT_OF_AREA. If
            // none of these apply, the alert is hidden.
            if (BlueCarSession.getInstance().getOperativeStatus() != OperativeStatus.IDLE
                    && BlueCarSession.getInstance().getEngineStatus() == EngineStatus.LOCKED) {
                showAlert(getString(R.string.alert_engine), Macros.Extra.ENGINE_BLOCKED);
            } else if (BlueCarSession.getInstance().getEndRentalStatus() == EndRentalStatus.NO_FIX) {
                showAlert(getString(R.string.alert_system_connection_problem), Macros.Extra.CONNECTION_PROBLEM);
            } else if (BlueCarSession.getInstance().getEndRentalStatus() == EndRentalStatus.OUT_OF_AREA) {
                showAlert(getString(R.string.alert_out_area), Macros.Extra.OUT_OF_AREA);
            } else {
                hideAlert();
            }

            if (BlueCarSession.getInstance().getOperativeStatus() == OperativeStatus.PARKING
                    && BlueCarSession.getInstance().getEngineStatus() == EngineStatus.LOCKED) {
                if (UserSessionManager.getSessionData().getUserData() != null
                        && UserSessionManager.getSessionData().getUserData().getPersonStateId() != null
                        && UserSessionManager.getSessionData().getUserData().getPersonStateId().equals(0)
                        && !blockedUserPrompted) {
                    // The payment check runs once while parked with the engine locked, for users
                    // whose person state is 0. blockedUserPrompted is set right after the call,
                    // without waiting for the asynchronous result.
                    checkPaymentStatus(true, false, null, blockedUser -> {
                        if (blockedUser && !blockedUserAlerted) {
                            showAlert(getString(R.string.alert_blocked_user), 0);
                            onUserBlocked();
                            blockedUserAlerted = true;
                        }
                    });
                    blockedUserPrompted = true;
                }
                checkLicenceVerification();
            } else {
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            EndRentalStatus endRentalStatus = BlueCarSession.getInstance().getEndRentalStatus();
            // The end button is disabled only while the end-rental status is not AUTHORIZED and
            // the vehicle is RUNNING or UNDEFINED. In every other case it is enabled, and the
            // term-rental flag mirrors AUTHORIZED. For example, PARKING with OUT_OF_AREA enables
            // the button but sets the flag false, so a tap reaches the out-of-coverage alert.
            if (endRentalStatus != EndRentalStatus.AUTHORIZED
                    && (BlueCarSession.getInstance().getOperativeStatus() == OperativeStatus.RUNNING
                    || BlueCarSession.getInstance().getOperativeStatus() == OperativeStatus.UNDEFINED)) {
                if (reservationData != null) {
                    reservationData.setEnabledTermRental(false);
                }
                mEndReservationButton.setEnabled(false);
                mEndReservationButton.setOnClickListener(null);
            } else {
                if (reservationData != null) {
                    reservationData.setEnabledTermRental(BlueCarSession.getInstance().getEndRentalStatus() == EndRentalStatus.AUTHORIZED);
                }
                mEndReservationButton.setEnabled(true);
                mEndReservationButton.setOnClickListener(this);
            }

            // RELEASING shows the loading overlay. This method never hides it again, so another
            // path has to.
            if (BlueCarSession.getInstance().getOperativeStatus() == OperativeStatus.RELEASING) {
                showLoading();
            }
        }
    }

    private void sendEndRentalNotification() {
        // The waiting callback only logs. The request is built and sent only when a position is
        // found within the wait, so a timeout means no notification is sent.
        waitForPosition(2000, new LocationAwareActivity.PositionWaitingCallback() {
            @Override
            public void onWaitFinished(boolean timeout) {
                BaseLogger.logEnjoy("LOCATION TIMEOUT");
            }

            @Override
            public void onPositionFound(LatLng latLng) {
                // Without vehicle location data, no notification is sent.
                if (reservationData == null || reservationData.getLocationData()== null) {
                    return;
                }

                RentalStatusData rentalStatusData = new RentalStatusData();
                BluetoothStatus bluetoothStatusData = new BluetoothStatus();
                GeoJsonPoint userGeoJSONPointData = new GeoJsonPoint();
                GeoJsonPoint vehicleGeoJSONPointData = new GeoJsonPoint();
                RentalState rentalState = new RentalState();

                rentalState.setReleaseStatus(reservationData.getReleaseStatus());
                rentalState.setSubstate(reservationData.getReservationSubStateId());
                rentalState.setState(reservationData.getReservationStateId());
                rentalState.setEndRentalEnabled(reservationData.isEnabledTermRental());

                BlueCarSession sdkSession = BlueCarSession.getInstance();
                // The Bluetooth section is filled only when a session instance exists. Each SDK
                // enum is mapped to a name through NavigationUtils.
                if (sdkSession != null) {
                    bluetoothStatusData.setBluetoothEndRentalStatus(NavigationUtils.endRentalStatusName(sdkSession.getEndRentalStatus()));
                    bluetoothStatusData.setBluetoothOperativeStatus(NavigationUtils.operativeStatusName(sdkSession.getOperativeStatus()));
                    bluetoothStatusData.setBluetoothEngineStatus(NavigationUtils.engineStatusName(sdkSession.getEngineStatus()));
                    bluetoothStatusData.setBluetoothLinkStatus(NavigationUtils.linkStatusName(sdkSession.getLinkStatus()));

                    rentalStatusData.setBluetoothStateData(bluetoothStatusData);
                }

                // GeoJSON order puts longitude first and latitude second, in both the user and the
                // vehicle points.
                Double[] coordinatesPoint = new Double[2];
                coordinatesPoint[0] = latLng.longitude;
                coordinatesPoint[1] = latLng.latitude;

                userGeoJSONPointData.setCoordinates(coordinatesPoint);
                // Both points get the type "Point" for station-based rentals and "Freefloating"
                // otherwise.
                String userTypePoint = (reservationData.isStationBased() ? "Point" : "Freefloating");
                userGeoJSONPointData.setType(userTypePoint);
                Double[] coordinatesPointV = new Double[2];
                LatLng vehicleLatLon = reservationData.getLocationData().getLatLon();
                coordinatesPointV[0] = vehicleLatLon.longitude;
                coordinatesPointV[1] = vehicleLatLon.latitude;

                vehicleGeoJSONPointData.setCoordinates(coordinatesPointV);
                String vehicleTypePoint = (reservationData.isStationBased() ? "Point" : "Freefloating");
                vehicleGeoJSONPointData.setType(vehicleTypePoint);

                String addressV = NavigationUtils.resolveAddress(getBaseContext(), vehicleLatLon);
                String address = NavigationUtils.resolveAddress(getBaseContext(), latLng);
                // Unboxes the person state ID, so user data and that ID must be non-null when the
                // callback runs.
                rentalStatusData.setPersonStateID(UserSessionManager.getSessionData().getUserData().getPersonStateId().intValue());
                rentalStatusData.setRentalEndRentalData(rentalState);
                rentalStatusData.setUserPositionData(userGeoJSONPointData);
                rentalStatusData.setVehiclePositionData(vehicleGeoJSONPointData);
                if (address != null) {
                    rentalStatusData.setUserAddress(address);
                }
                if (addressV != null) {
                    rentalStatusData.setUserAddress(addressV);
                }

                FrontEndRentalNotificationServiceRequest request = new FrontEndRentalNotificationServiceRequest();
                FrontEndRentalNotificationServiceRequestBody requestBody = new FrontEndRentalNotificationServiceRequestBody();

                Gson gson = new Gson();
                // Each double quote in the serialized state is prefixed with a backslash so the
                // JSON can travel as a string value. For example, {"state":1} becomes
                // {\"state\":1}.
                String detail = GsonInstrumentation.toJson(gson, rentalStatusData).replace("\"", "\\\"");

                requestBody.setScope("EndRental");
                requestBody.setAction("TAP_END_RENTAL");
                requestBody.setRequestTime(new Date());
                // rental, vehicle and user state serialized as escaped JSON
                requestBody.setDetail(detail);
                requestBody.setReservationId(reservationData.getReservationID());
                request.setPayload(requestBody);
                // The listener does nothing on success. Errors go only to the base class handling.
                networkHandler.executeFrontEndRentalNotificationServiceRequest(request, new RentalNotificationListener());
            }
        });
    }

    /**
     * EnumSet iterates in declaration order, whatever the insertion order. For example,
     * {GPS_USER_UNALLOWED, BLUETOOTH_OFF} gives
     * {"conditions":["BLUETOOTH_OFF","GPS_USER_UNALLOWED"]}. A JSONException gives null.
     */
    private static String conditionsToJson(EnumSet conditions) {
        try {
            JSONObject obj = new JSONObject();
            JSONArray arr = new JSONArray();
            Iterator it = conditions.iterator();

            while (it.hasNext()) {
                arr.put(((ReservationCondition) it.next()).name());
            }
            obj.put("conditions", arr);
            return JSONObjectInstrumentation.toString(obj);
        } catch (JSONException ex) {
            return null;
        }
    }

    @Override
    public void onBluetoothConnectedTimeout() {
        // A connection timeout triggers a station parking reload, which does nothing for rentals
        // without a station layer.
        refreshSelectedStation();
    }

    private class RentalNotificationListener extends NetworkRequestListener<FrontEndRentalNotificationServiceResponse> {
        @Override
        public void onResponseError(String responseCode, FrontEndRentalNotificationServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);
        }

        @Override
        public void onResponseSuccess(FrontEndRentalNotificationServiceResponse serviceResponse) {
        }

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }
    }

    @Override
    public void onReservationRequestError(String message, int reason) {
        super.onReservationRequestError(message, reason);
        // Only reasons 1 to 3 show an alert. The message "SER-ERR-500" gets a type -1 alert, which
        // does nothing on tap, and every other message gets a connection alert that opens its
        // detail page.
        if (reason <= 3 && reason > 0) {
            if (message.equals("SER-ERR-500")) {
                showAlert(getString(R.string.alert_system_connection_problem), -1);
            } else {
                showAlert(getString(R.string.connection_error_alert), Macros.Extra.CONNECTION_PROBLEM);
            }
        }
    }

    @Override
    public void onSessionUpdated() {
        super.onSessionUpdated();
    }

    private class RefuelStatusListener extends NetworkRequestListener<CurrentRefuellingStatusServiceResponse> {

        @Override
        public void onResponseError(String responseCode, CurrentRefuellingStatusServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);
            BaseLogger.logEnjoy("REFUEL REQUEST ERROR:" + responseCode);
            refuelEnabled = false;
        }

        @Override
        public void onResponseSuccess(CurrentRefuellingStatusServiceResponse serviceResponse) {
            UserSessionManager.getSessionData().setDefaultFuelType(reservationData.getCarFuelType());
            // Arrays.binarySearch gives a valid answer only if Macros.Trs.trsGroupB is sorted
            // ascending. A status outside that group disables refuelling and hands the full status
            // to checkRefuelStatus.
            if (Arrays.binarySearch(Macros.Trs.trsGroupB, serviceResponse.getPayload().getStatus()) >= 0) {
                refuelEnabled = true;
            } else {
                refuelEnabled = false;
                RefuelInfo refuelInfo = new RefuelInfo();
                refuelInfo.setReservationID(reservationData.getReservationID());
                refuelInfo.setCarPlate(reservationData.getCarPlate());
                refuelInfo.setRefuelStatus(serviceResponse.getPayload().getStatus());
                refuelInfo.setAnomalyFuelQuantity(serviceResponse.getPayload().getAnomalyFuelQuantity());
                refuelInfo.setAnomalyPresent(serviceResponse.getPayload().getAnomalyPresent());
                refuelInfo.setRewardAmount(serviceResponse.getPayload().getAmount());
                refuelInfo.setRefuelType(serviceResponse.getPayload().getRefuelType());
                refuelInfo.setHv(serviceResponse.getPayload().isHv());

                checkRefuelStatus(refuelInfo, true);
            }
        }

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }
    }

    @Override
    public void onResume() {
        // The manager's delegate is pointed at this activity before super.onResume runs.
        BluecarManager.getInstance().setDelegate(this);
        super.onResume();
        WazeSDKManager.getInstance().checkConnection();

        SDKConfig.Builder sdkConfig = SDKConfig.loadWith(this);
        sdkConfig.setNotificationState(false, sdkConfigListener);
        // Clearing the alert first and then running refreshReservationUi before
        // refreshRentalStatus means that, with a live link, the SDK-derived alert is the one left
        // showing.
        hideAlert();
        refreshReservationUi();
        refreshRentalStatus();
        if (reservationData != null && reservationData.isStationBased()) {

            activeCity = CommonUtility.findActiveCityByPoiId(UserSessionManager.getSessionData().getStationBasedActiveCityList(), reservationData.getPoiLayerId());
        } else {
            activeCity = CommonUtility.findActiveCityByParkingId(UserSessionManager.getSessionData().getActiveCityList(), reservationData.getDepartureParkingID());
        }

        if (activeCity == null) {
            activeCity = UserSessionManager.getSessionData().getCurrentActiveCity();
        }

        // In a refuelling-enabled city, refuelEnabled is set and the inherited openRefuelStatus
        // runs for this reservation.
        if (activeCity != null && activeCity.isRefuellingEnabled()) {
            if (reservationData != null) {
                refuelEnabled = true;
                openRefuelStatus(reservationData.getReservationID(), reservationData.getCarPlate(), true);
            }
        }

        // The Waze button shows only when the "com.waze" package is installed.
        if (isAppInstalled("com.waze", getBaseContext().getPackageManager())) {
            mWazeButton.setVisibility(View.VISIBLE);
        } else {
            mWazeButton.setVisibility(View.GONE);
        }

        // Skipped when getBluetoothState returns -999. The prompt logic also needs a Bluetooth
        // token, a visible first-run view and a link that is neither connected nor discovering nor
        // failed.
        if (getBluetoothState() != -999) {
            if (reservationData != null && reservationData.getBtToken() != null && !reservationData.getBtToken().isEmpty()) {
                if (btDisconnectedFirstView.getVisibility() != View.GONE &&
                        BlueCarSession.getInstance().getLinkStatus() != BluetoothLinkStatus.CONNECTED &&
                        BlueCarSession.getInstance().getLinkStatus() != BluetoothLinkStatus.DISCOVERING &&
                        BlueCarSession.getInstance().getLinkStatus() != BluetoothLinkStatus.DISCOVERY_FAIL) {

                    if (isBluetoothReady()) {
                        BlueCarSession.getInstance().setConnectFromReservation(true);
                    } else if (getBluetoothState() == BluetoothAdapter.STATE_OFF) {
                        // An existing dialog is reused while it is still showing, so repeated
                        // resumes do not stack permission dialogs.
                        if (messageDialog == null || messageDialog.isDismissed()) {
                            messageDialog = buildPermissionDialog(false);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onSdkInitialized(SdkInitializationResult result) {
        super.onSdkInitialized(result);
        // If the manager still reports not initialized after the callback, the first-run prompt is
        // hidden and the plain button stays available.
        if (!BluecarManager.getInstance().getSdkInitialized()) {
            btDisconnectedFirstView.setVisibility(View.GONE);
            mBtButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onMapLoaded() {
        // Centers on the session's stored location once the map is ready. Nothing moves when none
        // is stored.
        LatLng lastLocation = UserSessionManager.getSessionData().getLastUserLocation();

        if (lastLocation != null) {
            mapFragment.moveToLocation(lastLocation);
        }
    }

    @Override
    public void onAddressSelected(String address, LatLng latlng) {
        // Builds a synthetic POI for the searched address, labelled as the destination, and shows
        // it as the map's long-press item.
        ReservationPoiData poiData = new ReservationPoiData();
        poiData.setLatitude(latlng.latitude);
        poiData.setLongitude(latlng.longitude);

        poiData.setName(getString(R.string.your_destination));
        poiData.setAddress(address);

        mAddressSearchView.setSearchBoxVisible(false);
        mapFragment.moveToLocation(latlng);
        mapFragment.setLongPressPoi(poiData);
    }

    @Override
    public void onStationSelected(SystemParkingPoiLayerData systemParkingPoiLayerData) {

    }

    @Override
    public void onParkingSelected(SystemParkingData data) {
        // The CTA becomes visible and clickable only for one-way parkings. For other parkings the
        // listener is removed.
        ctaOneWay.setVisibility(data.isOneWay() ? View.VISIBLE : View.GONE);
        ctaOneWay.setOnClickListener(data.isOneWay() ? this : null);
        oneWayParking = data;
    }

    @Override
    public void onPoiSelected(ReservationPoiData data) {
        BaseLogger.logEnjoy("POI MARKER CLICK");
    }


    @Override
    public void onReservationUpdated() {
        refreshReservationUi();
        // Refuel status is polled on each reservation update only while refuelEnabled is true.
        if (refuelEnabled)
            loadRefuelStatus();

        // When the inherited refreshCounter has reached 12, the proposals, and for station-based
        // rentals the station proposals, reload without the loading overlay and without the
        // nearest zoom. The counter then starts again from 0.
        if (refreshCounter >= 12) {
            requestProposals(false, false);
            if (reservationData != null && reservationData.isStationBased())
                requestStationProposals(false);
            refreshCounter = 0;
        }
    }

    @Override
    public void onPowerStateChanged(int currentPowerState) {
        // Power changes clear the alert and re-derive it from the reservation data.
        super.onPowerStateChanged(currentPowerState);
        hideAlert();
        refreshReservationUi();
    }

    public boolean ensureGpsEnabled() {
        // Returns true only when GPS is on and permission is granted. GPS off opens the settings
        // dialog. GPS on without permission asks for the permission. Both cases return false.
        if (!isGpsOnWithoutLocationPermission()) {
            if (!isGpsEnabled()) {
                showGpsDialog();
            } else {
                requestLocationPermissions();
            }
            return false;
        }

        return true;
    }

    @Override
    public void onOpenPage(int type) {
        // Nothing opens when the filtered list is empty. Otherwise the list is cached in
        // ReservationCache before the list page opens, so that page reads it from there.
        List filteredPois = filterPoisByType(poiList, type);

        if (!filteredPois.isEmpty()) {
            ReservationCache.saveReservationPoiList(filteredPois);
            if (rewardAmountHV == 0)
                openPoiList(type, rewardAmount, null);
            else
                openPoiList(type, rewardAmountGG, rewardAmountHV);
        }
    }

    /**
     * Both poiList and each POI's type ID must be non-null. For example, type 10003 over POIs of
     * types 2, 4 and 5 keeps the first two, and type 5 keeps only the third.
     */
    static List filterPoisByType(List poiList, int type) {
        List filteredPoi = new ArrayList<>();
        ReservationPoiData poi;
        Integer poiType;
        for (Iterator it = poiList.iterator(); it.hasNext(); ) {
            poi = (ReservationPoiData) it.next();
            poiType = poi.getPoiTypeId();
            // 10003 groups the station POI types 2 and 4
            if (type == 10003) {
                if (poiType.intValue() == 4 || poiType.intValue() == 2) {
                    filteredPoi.add(poi);
                }
            } else {
                if (poiType.intValue() == type) {
                    filteredPoi.add(poi);
                }
            }
        }
        return filteredPoi;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onSettingsSaved() {

    }

    @Override
    public void onMapSettingsChanged() {

    }

    @Override
    public void onParkingOptionsChanged() {
        // Redraws without the nearest-POI zoom, then stores the session so the changed options
        // persist.
        applyPois(poiList, false);
        UserSessionManager.getAppSession().storeSession(false);
    }

    private void loadRefuelStatus() {
        // Repeats the active-city lookup each time, because the city lists in the session may have
        // changed since onCreate.
        if (reservationData != null && reservationData.isStationBased())
            activeCity = CommonUtility.findActiveCityByPoiId(UserSessionManager.getSessionData().getStationBasedActiveCityList(), reservationData.getPoiLayerId());
        else {
            activeCity = CommonUtility.findActiveCityByParkingId(UserSessionManager.getSessionData().getActiveCityList(), reservationData.getDepartureParkingID());
        }

        if (activeCity == null) {
            activeCity = UserSessionManager.getSessionData().getCurrentActiveCity();
        }

        if (activeCity != null && activeCity.isRefuellingEnabled()) {
            if (reservationData != null) {
                UserSessionManager.getSessionData().setDefaultFuelType(reservationData.getCarFuelType());
                // The default fuel type is stored before the request, since the refuel status path
                // reads it from the session.
                requestRefuellingStatus(reservationData.getReservationID(), new RefuelStatusListener());
            }
        }
    }

    public void requestForeseenReward() {
        // Users of the no-customer type get no foreseen reward request.
        if (!UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
            UserRefuellingForeseenRewardServiceRequest request = new UserRefuellingForeseenRewardServiceRequest();
            UserRefuellingForeseenRewardRequestBody requestBody = new UserRefuellingForeseenRewardRequestBody();
            requestBody.setReservationID(reservationData.getReservationID());

            request.setPayload(requestBody);
            networkHandler.executeUserRefuellingForeseenRewardRequest(request, new ForeseenRewardListener());
        }
    }

    private class ForeseenRewardListener extends NetworkRequestListener<UserRefuellingForeseenRewardServiceResponse> {
        @Override
        public void onResponseError(String responseCode, UserRefuellingForeseenRewardServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);
        }

        @Override
        public void onResponseSuccess(UserRefuellingForeseenRewardServiceResponse serviceResponse) {
            // A reward dialog appears only when the fuel level is at or below REFUEL_MIN_LEVEL.
            // For example, a level of 20 against a minimum of 25 with GG at 0 and an amount of 300
            // calls showRefuelReward(20, 300, null).
            if (serviceResponse.getPayload().getFuelLevel() <= UserSessionManager.getSessionData().getSystemSettings().REFUEL_MIN_LEVEL) {

                try {
                    // blacklisted users get no reward dialog
                    if (!serviceResponse.getPayload().isBlacklist()) {
                        rewardAmount = serviceResponse.getPayload().getRewardAmount();
                        rewardAmountGG = serviceResponse.getPayload().getRewardAmountGG();
                        rewardAmountHV = serviceResponse.getPayload().getRewardAmountHV();
                        if (serviceResponse.getPayload().getRewardAmountGG() != 0)
                            showRefuelReward(serviceResponse.getPayload().getFuelLevel(), serviceResponse.getPayload().getRewardAmountGG(), serviceResponse.getPayload().getRewardAmountHV());
                        else
                            showRefuelReward(serviceResponse.getPayload().getFuelLevel(), serviceResponse.getPayload().getRewardAmount(), null);
                    }
                } catch (IllegalStateException e) {
                    // Catches the IllegalStateException that showing a dialog fragment can throw,
                    // for example after the activity state has been saved.
                    ErrorLogger.logException(e);
                }
            }
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }
    }

    public void applyParkings(List parkings, boolean showNearestPoi) {
        // Kept for later redraws by the filter callbacks. The electric flag changes how the map
        // fragment draws the sharing areas.
        parkingPois = parkings;
        mapFragment.showVanSharingAreas(parkings, (reservationData != null && reservationData.isElectricCarSharing()), reservationData);
    }

    public void applyStationPois(List stationPois) {
        mapFragment.showStations(stationPois, reservationData, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the request to enable the Bluetooth adapter
        if (resultCode == RESULT_OK) {
            bluetoothEnableResult = true;

            // Request 3877 only marks a retry as pending. Request 5877 also flags a reservation
            // connect, marks the reconnect as attempted and redraws the button as DISCONNECTED at
            // once.
            if (requestCode == 3877) {
                btRetryPending = true;
            } else if (requestCode == 5877) {
                BlueCarSession.getInstance().setConnectFromReservation(true);
                btRetryPending = true;
                btReconnectAttempted = true;
                updateBluetoothButton(BluetoothLinkStatus.DISCONNECTED);
            }
        } else if (resultCode == RESULT_CANCELED) {
            bluetoothEnableResult = false;
            BlueCarSession.getInstance().setConnectFromReservation(false);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBtStateError(int result) {
        // Errors the base class handles end here.
        if (handleManagedError(result))
            return;

        switch (result) {
            case -2:
                // SDK not initialized yet
                if (isBluetoothReady()) {
                    mBtButton.setImageResource(R.drawable.ic_bt_disabled);
                    mBtButton.setOnClickListener(null);
                    logBtAction("SDK INITIALIZATION IN PROGRESS...");
                } else {
                    // While the SDK initializes with the adapter not ready, the current adapter
                    // state is sent back through this method.
                    onBtStateError(getBluetoothState());
                }
                break;
            case -1:
                updateBluetoothButton(BluetoothLinkStatus.DISCOVERING);
                break;
            // An adapter that is OFF or turning off is stored as BLUETOOTH_DISABLED in the
            // session, so later refreshes keep showing it.
            case BluetoothAdapter.STATE_OFF:
            case BluetoothAdapter.STATE_TURNING_OFF:
                BluetoothLinkStatus status = BluetoothLinkStatus.BLUETOOTH_DISABLED;
                updateBluetoothButton(status);
                BlueCarSession.getInstance().setLinkStatus(status);
                break;
            default:
                // Any other code, such as an adapter that is turning on, shows DISCONNECTED when
                // location is usable and BLUETOOTH_DISABLED otherwise.
                if (isGpsEnabled() && isGpsOnWithoutLocationPermission())
                    updateBluetoothButton(BluetoothLinkStatus.DISCONNECTED);
                else
                    updateBluetoothButton(BluetoothLinkStatus.BLUETOOTH_DISABLED);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel, unless the panel has keepScreenOn set. Next it
        // closes the search box. Only after that does it leave the activity.
        if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED && !mSlidingUpPanelLayout.getKeepScreenOn()) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (mAddressSearchView.isSearchBoxVisible()) {
            mAddressSearchView.setSearchBoxVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    public void applyPois(List pois, boolean showNearestPoi) {
        poiList = pois;
        // The station filter is enabled only when the car fuel type equals "gasolio", ignoring
        // case.
        filterFragment.setEniStationEnabled(reservationData != null && reservationData.getCarFuelType() != null && reservationData.getCarFuelType().equalsIgnoreCase("gasolio"));

        // For station-based rentals with the zoom requested, markers are cleared and the map zooms
        // from the user to the nearest type-5 POI. If the station layer is found, a second zoom
        // between the station and its nearest POI replaces the first.
        if (reservationData != null && reservationData.isStationBased() && showNearestPoi) {
            filterFragment.setParkingFilter(false);
            mapFragment.clearMarkers();

            if (getLastKnownPosition() != null) {
                ReservationPoiData nearestPoi = CommonUtility.findNearestPoiByType(poiList, getLastKnownPosition(), 5);
                if (nearestPoi != null)
                    mapFragment.zoomBetween(nearestPoi.getLocationData(), getLastKnownPosition());
            }

            // Needs the station city list to be non-null, which refreshAllData ensures before
            // requesting proposals. The loop keeps the first city containing the layer, and
            // stationPoiLayer is overwritten with null for each city that lacks it.
            for (SystemActiveCityData city : UserSessionManager.getSessionData().getStationBasedActiveCityList()) {
                stationPoiLayer = city.getEnjoyPoinyById(reservationData.getPoiLayerId());

                if (stationPoiLayer != null) {
                    ReservationPoiData nearestPoi = CommonUtility.findNearestPoiByType(poiList, stationPoiLayer.getLatLon(), 5);
                    if (nearestPoi != null) {
                        mapFragment.zoomBetween(nearestPoi.getLocationData(), stationPoiLayer.getLatLon());
                    }

                    break;
                }
            }
        }

        // POI items are always handed to the map, even when the list is empty after a 404.
        mapFragment.setPoiItems(poiList, reservationData != null && reservationData.getCarFuelType() != null && reservationData.getCarFuelType().equalsIgnoreCase("gasolio"));

    }

    private void refreshAllData() {
        // The station cities the nearest-station zoom reads (applyPois) come first when the session
        // has none yet (the app started again during the rental).
        if (reservationData != null && reservationData.isStationBased() && UserSessionManager.getSessionData().getStationBasedActiveCityList() == null) {
            requestStationCities();
            return;
        }
        // Proposals load with the loading overlay and the nearest-POI zoom. Station-based rentals
        // then load station proposals and free-floating ones load parkings.
        requestProposals(true, true);
        if (reservationData != null && reservationData.isStationBased()) {
            requestStationProposals(true);
        } else {
            requestParking(true);
        }
        refreshCounter = 0;
    }

    /**
     * The station-based service's active cities, kept as the home map keeps them; then the full
     * reload.
     */
    private void requestStationCities() {
        // Only null triggers the city request, so an empty list from the response still lets
        // refreshAllData go on instead of asking again.
        RetrieveActiveCityRequestBody body = new RetrieveActiveCityRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        RetrieveStationBasedActiveCityServiceRequest request = new RetrieveStationBasedActiveCityServiceRequest();
        request.setPayload(body);
        networkHandler.executeRetrieveStationBasedActiveCityRequest(request, new NetworkRequestListener<RetrieveStationBasedActiveCityServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveStationBasedActiveCityServiceResponse response) {
                List<SystemActiveCityData> cities = new ArrayList<>();
                for (SystemActiveCityData city : response.getPayload().getSystemActiveCityDataList()) {
                    // Keeps only cities that are active and not hidden from customers.
                    if (city.isActive() && !city.getCustomerHidden()) {
                        cities.add(city);
                    }
                }
                UserSessionManager.getSessionData().setStationBasedActiveCityList(cities);
                refreshAllData();
            }
        });
    }

    public void requestParking(final boolean showNearestPoi) {
        if (reservationData == null)
            return;

        RetrieveParkingServiceRequest request = new RetrieveParkingServiceRequest();
        RetrieveParkingRequestBody requestBody = new RetrieveParkingRequestBody();
        requestBody.setShowAreaPoint(Boolean.TRUE);

        // The arrival parking ID is sent only for free-floating rentals. Station-based requests
        // leave it unset.
        if (!reservationData.isStationBased())
            requestBody.setParkingID(reservationData.getArrivalParkingID());

        request.setPayload(requestBody);

        networkHandler.executeRetrieveParkingDataRequest(request, new ParkingListener(showNearestPoi));
    }

    public void requestStationParking() {
        RetrieveStationBasedParkingServiceRequest request = new RetrieveStationBasedParkingServiceRequest();
        RetrieveParkingRequestBody body = new RetrieveParkingRequestBody();
        body.setShowAreaPoint(Boolean.TRUE);
        // Sends the departure parking ID, so reservationData must be set.
        body.setParkingID(reservationData.getDepartureParkingID());
        request.setPayload(body);
        networkHandler.executeRetrieveStationBasedParkingDataRequest(request, new StationParkingListener());

    }

    public void requestStationProposals(final boolean showNearestPoi) {
        RetrieveStationBasedProposalPoisServiceRequest request = new RetrieveStationBasedProposalPoisServiceRequest();
        RetrieveProposalPoisRequestBody requestBody = new RetrieveProposalPoisRequestBody();
        // The body carries no parking ID.
        request.setPayload(requestBody);
        networkHandler.retrieveStationBasedProposalPoiRequest(request, new StationProposalPoisListener(showNearestPoi));
    }

    public void requestRefuelReward(final RefuelInfo refuelInfo) {
        // No-customer user types get no reward lookup.
        if (!UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
            UserRefuellingForeseenRewardServiceRequest request = new UserRefuellingForeseenRewardServiceRequest();
            UserRefuellingForeseenRewardRequestBody requestBody = new UserRefuellingForeseenRewardRequestBody();

            requestBody.setReservationID(reservationData.getReservationID());

            request.setPayload(requestBody);
            networkHandler.executeUserRefuellingForeseenRewardRequest(request, new RefuelRewardListener(refuelInfo));
        }
    }

    private class ParkingListener extends NetworkRequestListener<RetrieveParkingServiceResponse> {

        private boolean showNearestPoi;

        public ParkingListener(boolean showNearestPoi) {
            super();

            this.showNearestPoi = showNearestPoi;
        }

        @Override
        public void onResponseError(String responseCode, RetrieveParkingServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);
        }

        @Override
        public void onResponseSuccess(RetrieveParkingServiceResponse serviceResponse) {
            // The showNearestPoi value given at construction is forwarded to applyParkings.
            List<SystemProvinceData> provinces = serviceResponse.getPayload().getSystemProvinceData();
            applyParkings(provinces, showNearestPoi);
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }
    }

    private class StationParkingListener extends NetworkRequestListener<RetrieveStationBasedParkingServiceResponse> {
        @Override
        public void onResponseError(String responseCode, RetrieveStationBasedParkingServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);
        }

        @Override
        public void onResponseSuccess(RetrieveStationBasedParkingServiceResponse serviceResponse) {
            if (serviceResponse != null && serviceResponse.getPayload() != null && serviceResponse.getPayload().getSystemProvinceData() != null) {
                // Matches the parking by stationPoiLayer's parking ID, then requests the station
                // tariff with that parking's city and parking IDs.
                SystemParkingData parking = SystemProvinceData.getParkingById(serviceResponse.getPayload().getSystemProvinceData(), stationPoiLayer.getParkingID());
                if (parking != null) {
                    requestStationTariff(reservationData.getTariffPlanToBeUsed(), parking.getCityId().intValue(), parking.getParkingID());
                }
            }
            // Station parkings are stored and drawn only when the response has a non-empty
            // province list.
            if (serviceResponse != null && serviceResponse.getPayload().getSystemProvinceData() != null && !serviceResponse.getPayload().getSystemProvinceData().isEmpty()){
                stationParkings = serviceResponse.getPayload().getSystemProvinceData();
                applyStationPois(stationParkings);

            }


        }

        @Override
        public void onNetworkRequestStarted() {

        }

        @Override
        public void onNetworkRequestFinished() {
        }
    }

    private class StationProposalPoisListener extends NetworkRequestListener<RetrieveStationBasedProposalPoisServiceResponse> {
        private boolean showNearestPoi;

        public StationProposalPoisListener(boolean showNearestPoi) {
            super();

            this.showNearestPoi = showNearestPoi;
        }

        @Override
        public void onResponseError(String responseCode, RetrieveStationBasedProposalPoisServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);

            // The code "RES-RET-POI-404" draws an empty station list so stale stations are
            // cleared.
            if (responseCode.equals("RES-RET-POI-404")) {
                applyStationPois(new ArrayList());
            }
        }

        @Override
        public void onResponseSuccess(RetrieveStationBasedProposalPoisServiceResponse serviceResponse) {
            List<SystemParkingPoiLayerData> data = null;
            if (serviceResponse.getPayload().getSystemParkingPoiLayerData() != null && serviceResponse.getPayload().getSystemParkingPoiLayerData().size() > 0) {
                data = serviceResponse.getPayload().getSystemParkingPoiLayerData();
                if(serviceResponse.getPayload().getSystemParkingPoiLayerData() != null) {
                    List<SystemParkingPoiLayerData> matchingPois = new ArrayList<>();
                    for (SystemParkingPoiLayerData poiLayer: data) {
                        if (poiLayer.getPoiId().equals(reservationData.getPoiLayerId()))
                            matchingPois.add(poiLayer);
                    }
                }
            }

        }

        @Override
        public void onNetworkRequestStarted() {

        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }
    }

    private class ProposalPoisListener extends NetworkRequestListener<RetrieveProposalPoisServiceResponse> {
        private boolean showNearestPoi;
        private final boolean showLoading;

        public ProposalPoisListener(boolean showNearestPoi, boolean showLoading) {
            super();

            this.showNearestPoi = showNearestPoi;
            this.showLoading = showLoading;
        }

        @Override
        public void onResponseError(String responseCode, RetrieveProposalPoisServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);

            // The code "RES-RET-POI-404" applies an empty POI list, which clears the map and
            // leaves poiList non-null.
            if (responseCode.equals("RES-RET-POI-404")) {
                applyPois(new ArrayList(), showNearestPoi);
            }
        }

        @Override
        public void onResponseSuccess(RetrieveProposalPoisServiceResponse serviceResponse) {
            List<ReservationPoiData> poi;
            if (serviceResponse.getPayload().getReservationPoiData() != null) {
                if (filterFragment != null) {
                    // The bonus filter shows only when the payload has POI type 6.
                    filterFragment.setPoiBonusVisible(serviceResponse.getPayload().hasPoiType(6));
                    if (reservationData != null && reservationData.isStationBased())
                        filterFragment.setServiceType("STATION_BASED");
                    else
                        filterFragment.setServiceType("FREE_FLOATING");

                    // The filter mode is set 250 ms later on the calling thread's looper, and
                    // reads vehicleType at that moment.
                    new Handler().postDelayed(() -> {
                        filterFragment.setFilterMode(vehicleType);
                    }, 250L);
                }


                poi = serviceResponse.getPayload().getReservationPoiData();
                applyPois(poi, showNearestPoi);
            }
        }

        @Override
        public void onNetworkRequestStarted() {
            // Callers that poll pass showLoading false so the overlay stays off during background
            // reloads.
            if(showLoading)
                showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            if(showLoading)
                hideLoading();
        }
    }

    private class RefuelRewardListener extends NetworkRequestListener<UserRefuellingForeseenRewardServiceResponse> {
        private final RefuelInfo refuelInfo;

        public RefuelRewardListener(final RefuelInfo refuelInfo) {
            super();

            this.refuelInfo = refuelInfo;
        }

        @Override
        public void onResponseError(String responseCode, UserRefuellingForeseenRewardServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);

            // For "COM-RFR-RES-405", the text names the fidelity threshold, over a divisor of 100,
            // when one is configured, and falls back to the no-amount text otherwise.
            // "CMN-TCK-402" gets its own text. Any other code goes to the shared error handling.
            if (responseCode.equals("COM-RFR-RES-405")) {
                String text = getString(R.string.refuel_not_allowed_user_no_amount_text);
                if (UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD != null) {
                    text = getString(R.string.refuel_not_allowed_user_text, FormatUtils.formatFraction(UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD, getString(R.string.euro), 100));
                }
                showMessageDialog(R.drawable.ic_alert_2, null, text, getString(R.string.close), null, null, null, false);
            } else if (responseCode.equals("CMN-TCK-402")) {
                showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.refuel_not_vehicle_text), getString(R.string.close), null, null, null, false);
            } else {
                showErrorForCode(responseCode);
            }
        }

        @Override
        public void onResponseSuccess(UserRefuellingForeseenRewardServiceResponse serviceResponse) {
            refuelInfo.setRewardAmount(serviceResponse.getPayload().getRewardAmount());
            // GG and HV amounts are copied only when GG is non-zero. The single amount is always
            // copied.
            if (serviceResponse.getPayload().getRewardAmountGG() != 0){
                refuelInfo.setRewardAmountGG(serviceResponse.getPayload().getRewardAmountGG());
                refuelInfo.setRewardAmountHV(serviceResponse.getPayload().getRewardAmountHV());
            }

            // Refuelling starts with the reward filled in and the reservation's corporate flag.
            startRefuellingWithReward(refuelInfo, reservationData.isCorporate());
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }
    }

    private class ReservationRefuelStatusListener extends BaseCommonActivity.RefuellingStatusListener {

        public ReservationRefuelStatusListener(int reservationId, String carPlate, boolean available) {
            super(reservationId, carPlate, available);
        }

        @Override
        public void onResponseError(String responseCode, CurrentRefuellingStatusServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);

            // After the base handling, the error "COM-CRS-RES-404" still leads to the reward
            // request for non-corporate rentals, unless a stopover pin succeeded.
            if (!stopoverPinSuccess && responseCode.equals("COM-CRS-RES-404")) {
                if (reservationData != null && !reservationData.isCorporate())
                    requestForeseenReward();
            }
        }

        @Override
        public void onNetworkRequestFinished() {
            super.onNetworkRequestFinished();
        }

        @Override
        public void onResponseSuccess(CurrentRefuellingStatusServiceResponse serviceResponse) {
            super.onResponseSuccess(serviceResponse);

            // On success the same rule applies: non-corporate rentals without a stopover pin
            // success get the foreseen reward request.
            if (!stopoverPinSuccess) {
                if (reservationData != null && !reservationData.isCorporate())
                    requestForeseenReward();
            }
        }
    }

    public void verifyRefuelling() {
        // Without term rental, release statuses 2 or 6 open the GPS-off detail, and user action
        // state 5 opens the rental-ended detail. Neither case sends a request.
        if (!reservationData.isEnabledTermRental() && (reservationData.getReleaseStatus() == 2 || reservationData.getReleaseStatus() == 6)) {
            openAlertDetail(vehicleType, Macros.Extra.GPS_OFF);
            return;
        } else if (!reservationData.isEnabledTermRental() && reservationData.getUserActionStateId() == 5) {
            openAlertDetail(vehicleType, Macros.Extra.RENTAL_ENDED);
            return;
        }

        // The coordinates come from the last known position. With none, a GPS dialog is shown
        // instead of the request.
        LatLng position = getLastKnownPosition();

        if (position != null) {
            VerifyRefuellingServiceRequest request = new VerifyRefuellingServiceRequest();
            VerifyRefuellingRequestBody requestBody = new VerifyRefuellingRequestBody();
            requestBody.setReservationID(reservationData.getReservationID());
            requestBody.setLatitude(position.latitude);
            requestBody.setLongitude(position.longitude);

            request.setPayload(requestBody);
            networkHandler.executeVerifyRefuellingRequest(request, new VerifyRefuellingListener());
        } else {
            showMessageDialog(R.drawable.ic_alert_2, getString(R.string.refuel_gsp_title), getString(R.string.refuel_gsp_text), getString(R.string.close), null, null, null, false);
        }
    }


    private class VerifyRefuellingListener extends NetworkRequestListener<VerifyRefuellingServiceResponse> {
        @Override
        public void onResponseError(String responseCode, VerifyRefuellingServiceResponse serviceResponse) {
            super.onResponseError(responseCode, serviceResponse);

            // Specific response codes map to their own alert detail pages. Any other code goes to
            // the shared error handling.
            if (responseCode.equals("COM-VRS-RES-405")) {
                openAlertDetail(vehicleType, Macros.Extra.VERIFY_REFUELLING_405);
            } else if (responseCode.equals("COM-VRS-RES-407")) {
                openAlertDetail(vehicleType, Macros.Extra.VERIFY_REFUELLING_407);
            } else if (responseCode.equals("COM-VRS-RES-406")) {
                openAlertDetail(vehicleType, Macros.Extra.VERIFY_REFUELLING_406);
            } else if (responseCode.equals("CMN-TCK-402")) {
                openAlertDetail(vehicleType, Macros.Extra.TICKET_402);
            } else if (responseCode.equals("COM-VRS-RES-409")) {
                openAlertDetail(vehicleType, Macros.Extra.VERIFY_REFUELLING_409);
            } else {
                showErrorForCode(responseCode);
            }
        }

        @Override
        public void onResponseSuccess(VerifyRefuellingServiceResponse serviceResponse) {
            // Refuelling needs a payload with isEnabled true. Customers then get a reward lookup
            // before starting, and no-customer user types start straight away.
            if (serviceResponse != null && serviceResponse.getPayload() != null && serviceResponse.getPayload().isEnabled()) {
                RefuelInfo refuelInfo = new RefuelInfo();
                refuelInfo.setIdStation(serviceResponse.getPayload().getIdStation());
                refuelInfo.setPumpIdList(serviceResponse.getPayload().getPumpIdList());
                refuelInfo.setPumpIdsHVavailable(serviceResponse.getPayload().getPumpIdsHVavailable());
                refuelInfo.setReservationID(reservationData.getReservationID());
                refuelInfo.setCarPlate(reservationData.getCarPlate());
                refuelInfo.setRefuelType(serviceResponse.getPayload().getRefuelType());
                refuelInfo.setStationName(serviceResponse.getPayload().getStationName());
                refuelInfo.setStationAddress(serviceResponse.getPayload().getStationAddress());

                if (!UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()) {
                    requestRefuelReward(refuelInfo);
                } else {
                    startRefuelling(refuelInfo);
                }
            } else {
                showMessageDialog(R.drawable.ic_alert_2, getString(R.string.refuelling_postpaid_not_available_title), getString(R.string.refuelling_postpaid_not_available_text), getString(R.string.close), null, null, null, false);
            }
        }

        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }
    }

    public void refreshReservationUi() {
        if (reservationData != null) {
            // Everything here requires reservationData. With none, this method does nothing.
            updateWarningBanner();

            UserSessionManager.getSessionData().setReservationCorporate(reservationData.isCorporate());
            UserSessionManager.getSessionData().setDefaultFuelType(reservationData.getCarFuelType());
            hideLoading();

            // Tariff source by rental type: station-based rentals go through station parking and
            // then the station tariff, valet rentals use the valet plan, and the rest use the
            // plain tariff plan.
            if (reservationData.isStationBased()) {
                refreshSelectedStation();
            } else if (reservationData.isValet()) {
                requestValetTariff(reservationData.getTariffPlanToBeUsed());
            } else {
                requestTariffPlan(reservationData.getTariffPlanToBeUsed());
            }

            String rentalStartDate = FormatUtils.formatRentalStart(this, reservationData.getRentalStartDate());

            if (rentalStartDate != null) {
                mStartRental.setText(Html.fromHtml(rentalStartDate, Html.FROM_HTML_MODE_LEGACY));
                mStartRental.setVisibility(View.VISIBLE);
            }

            // The end button is enabled only in user action state 4 or with term rental enabled.
            // The listener is attached in every case.
            mEndReservationButton.setEnabled(false);

            if (reservationData.getUserActionStateId() == 4 || reservationData.isEnabledTermRental()) {
                mEndReservationButton.setEnabled(true);
            }
            mEndReservationButton.setOnClickListener(this);

            if (UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getPersonStateId() != null &&
                    UserSessionManager.getSessionData().getUserData().getPersonStateId().equals(0)) {
                if (!blockedPaymentChecked) {
                    // The check gets its first argument true only for state 4 with release status
                    // 8.
                    boolean success = reservationData.getUserActionStateId() == 4 && reservationData.getReleaseStatus() == 8;
                    checkPaymentStatus(success, false, null, blockedUser -> {
                        if (blockedUser && !blockedUserAlerted) {
                            showAlert(getString(R.string.alert_blocked_user), 0);
                            onUserBlocked();
                            blockedUserAlerted = true;
                        }
                    });
                    blockedPaymentChecked = true;
                }

                // Both branches map the release status the same way. Without term rental, 4, then
                // 2 or 6, then 8 pick the alert, and anything else hides it.
                if (!reservationData.isEnabledTermRental() && reservationData.getReleaseStatus() == 4) {
                    showAlert(getString(R.string.alert_out_area), Macros.Extra.OUT_OF_AREA);
                } else if (!reservationData.isEnabledTermRental() && (reservationData.getReleaseStatus() == 2 || reservationData.getReleaseStatus() == 6)) {
                    showAlert(getString(R.string.alert_system_connection_problem), Macros.Extra.CONNECTION_PROBLEM);
                } else if (!reservationData.isEnabledTermRental() && reservationData.getReleaseStatus() == 8) {
                    showAlert(getString(R.string.alert_engine_blocked), Macros.Extra.ENGINE_BLOCKED);
                } else {
                    hideAlert();
                }
            } else {
                // For users whose person state is not 0, the blocked alert is cleared and the
                // stored session expiry is reset to null.
                blockedUserAlerted = false;
                UserSessionManager.getAppSession().setSessionExpiry(null);
                if (!reservationData.isEnabledTermRental() && reservationData.getReleaseStatus() == 4) {
                    showAlert(getString(R.string.alert_out_area), Macros.Extra.OUT_OF_AREA);
                } else if (!reservationData.isEnabledTermRental() && (reservationData.getReleaseStatus() == 2 || reservationData.getReleaseStatus() == 6)) {
                    showAlert(getString(R.string.alert_system_connection_problem), Macros.Extra.CONNECTION_PROBLEM);
                } else if (!reservationData.isEnabledTermRental() && reservationData.getReleaseStatus() == 8) {
                    showAlert(getString(R.string.alert_engine_blocked), Macros.Extra.ENGINE_BLOCKED);
                } else {
                    hideAlert();
                }
            }

            if (reservationData.isElectricCarSharing()) {
                vehicleType = "yoyo";
            } else if(reservationData.isCargoSharing()){
                vehicleType = "dobl\u00f2";
            } else {
                vehicleType = "car";
            }

            switch (reservationData.getUserActionStateId()) {
                case 4: {
                    // The first time state 4 meets release status 8, blockedPaymentChecked is
                    // cleared, so the next refresh runs the payment check again, with its first
                    // argument true.
                    if (!blockedUserPrompted && reservationData.getReleaseStatus() == 8) {
                        blockedUserPrompted = true;
                        blockedPaymentChecked = false;
                    }

                    checkLicenceVerification();
                    retryPaymentShown = false;
                    break;
                }

                case 5:
                    mLoadingOverlay.setVisibility(View.GONE);
                    licenceCheckDone = false;
                    blockedUserPrompted = false;
                    retryPaymentShown = false;
                    break;

                case 6:
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                    licenceCheckDone = false;
                    blockedUserPrompted = false;
                    retryPaymentShown = false;
                    break;

                // States 9 and 10 run the retry-payment check once. retryPaymentShown stays true
                // until another state clears it.
                case 9:
                case 10:
                    boolean force = true;
                    if (!retryPaymentShown) {
                        checkPaymentStatus(force, true, reservationData, blockedUser -> {
                            if (blockedUser && !blockedUserAlerted) {
                                showAlert(getString(R.string.alert_blocked_user), 0);
                                onUserBlocked();
                                blockedUserAlerted = true;
                            }
                        });
                        retryPaymentShown = true;
                    }

                    licenceCheckDone = false;
                    blockedUserPrompted = false;
                    break;

                default:
                    licenceCheckDone = false;
                    blockedUserPrompted = false;
                    retryPaymentShown = false;
                    break;
            }

            // A session expiry in the past forces the blocked alert, which replaces any
            // release-status alert set above.
            if(UserSessionManager.getAppSession().getSessionExpiry()!= null && UserSessionManager.getAppSession().getSessionExpiry().before(new Date()))
                blockedUserAlerted = true;

            if (blockedUserAlerted) {
                showAlert(getString(R.string.alert_blocked_user), 0);
            }

            // Rebuilds the options menu so it reflects the refreshed reservation.
            this.invalidateOptionsMenu();
        }
    }

    private boolean retryPaymentShown = false;

    public void showAlert(String message, int type) {
        mAlertLayout.setVisibility(View.VISIBLE);
        mAlertText.setText(message);

        // The listener is replaced on each call. Type -1 does nothing and type 0 opens the payment
        // method. Any other type opens the alert detail with vehicleType as it is at click time.
        mAlertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case -1:
                        break;

                    case 0:
                        openPaymentMethod();
                        break;
                    default:
                        openAlertDetail(vehicleType, type);
                        break;
                }
            }
        });
    }

    public void hideAlert() {
        mAlertLayout.setVisibility(View.GONE);
        mAlertLayout.setOnClickListener(null);
    }

    public void showRentalWarnings() {
        // Does nothing unless term rental is enabled. When hasNoBlockingWarning is true, messages
        // of warning type "0" are joined, each followed by a newline, so "A" and "B" give
        // "A\nB\n". Continuing from that list opens the end confirmation.
        if (reservationData.isEnabledTermRental()) {
            if (reservationData.hasNoBlockingWarning()) {
                MessageDialog.SingleButtonCallback continueCallback = dialog -> {
                    showEndReservationConfirm();
                    return true;
                };
                String warnings = "";
                for (UserWarningResponse warning : reservationData.getUserWarningResponses()) {
                    if (warning.getWarningType().equals("0")) {
                        warnings = warnings + warning.getWarningMessage() + "\n";
                    }
                }
                showMessageDialog(R.drawable.ic_alert_2, getString(R.string.warning), warnings, getString(R.string.continue_text), continueCallback, null, null, false);
                return;
            }
            showEndReservationConfirm();
        }
    }

    public void requestProposals(final boolean showNearestPoi, final boolean showLoading) {
        if (reservationData == null) {
            return;
        }

        RetrieveProposalPoisServiceRequest request = new RetrieveProposalPoisServiceRequest();
        RetrieveProposalPoisRequestBody requestBody = new RetrieveProposalPoisRequestBody();

        // The arrival parking ID is sent only for free-floating rentals.
        if (!reservationData.isStationBased())
            requestBody.setParkingID(reservationData.getArrivalParkingID());

        request.setPayload(requestBody);
        networkHandler.retrieveProposalPoiRequest(request, new ProposalPoisListener(showNearestPoi, showLoading));
    }

    public void requestValetTariff(final String tariffId) {
        // Skipped when the session has no user data. Errors are ignored, so the rental type label
        // stays hidden.
        if (UserSessionManager.getSessionData().getUserData() != null) {

            ValetTariffPlanServiceRequest request = new ValetTariffPlanServiceRequest();
            ValetTariffPlanRequestBody requestBody = new ValetTariffPlanRequestBody();
            requestBody.setLanguageID(CommonUtility.localeRequestCode());
            requestBody.setTariffId(tariffId);
            request.setPayload(requestBody);
            networkHandler.executeCarValetTariffPlanRequest(request, new NetworkRequestListener<ValetTariffPlanServiceResponse>() {
                @Override
                public void onResponseError(String responseCode, ValetTariffPlanServiceResponse serviceResponse) {
                }

                @Override
                public void onResponseSuccess(ValetTariffPlanServiceResponse serviceResponse) {
                    if (serviceResponse.getPayload().getPackageList() != null && serviceResponse.getPayload().getPackageList().size() > 0) {
                        for (PackageItem packageItem : serviceResponse.getPayload().getPackageList()) {
                            // Each package whose tariff ID matches updates the label, so with
                            // several matches the last one is shown.
                            if (packageItem.getTariffId().equals(tariffId))
                            {
                                selectedPackage = packageItem;
                                showPackageDescription();
                            }
                        }
                    }
                }

                @Override
                public void onNetworkRequestStarted() {
                }

                @Override
                public void onNetworkRequestFinished() {
                }
            });
        }
    }

    public void requestStationTariff(final String tariffPlanId, final int cityId, final int parkingId) {
        if (UserSessionManager.getSessionData().getUserData() != null) {

            StationBasedTariffPlanServiceRequest request = new StationBasedTariffPlanServiceRequest();
            TariffPlanRequestBody requestBody = new TariffPlanRequestBody();
            requestBody.setLanguageID(CommonUtility.localeRequestCode());
            requestBody.setTariffId(tariffPlanId);
            requestBody.setCityId(cityId);
            requestBody.setAreaId(parkingId);
            request.setPayload(requestBody);

            networkHandler.executeStationBasedTariffPlanRequest(request, new NetworkRequestListener<StationBasedTariffPlanServiceResponse>() {
                @Override
                public void onResponseError(String responseCode, StationBasedTariffPlanServiceResponse serviceResponse) {
                }

                @Override
                public void onResponseSuccess(StationBasedTariffPlanServiceResponse serviceResponse) {
                    // The station and plain tariff requests both take the first package of the
                    // response.
                    if (serviceResponse != null && serviceResponse.getPayload() != null && serviceResponse.getPayload().getPackageList() != null && serviceResponse.getPayload().getPackageList().size() > 0 &&
                            serviceResponse.getPayload().getPackageList().get(0) != null) {
                        selectedPackage = serviceResponse.getPayload().getPackageList().get(0);
                        showPackageDescription();
                    }
                }

                @Override
                public void onNetworkRequestStarted() {
                }

                @Override
                public void onNetworkRequestFinished() {
                }
            });
        }
    }

    public void requestTariffPlan(final String tariffId) {
        if (UserSessionManager.getSessionData().getUserData() != null) {

            TariffPlanServiceRequest request = new TariffPlanServiceRequest();
            TariffPlanRequestBody requestBody = new TariffPlanRequestBody();
            requestBody.setLanguageID(CommonUtility.localeRequestCode());
            requestBody.setTariffId(tariffId);
            request.setPayload(requestBody);

            networkHandler.executeTariffPlanRequest(request, new NetworkRequestListener<TariffPlanServiceResponse>() {
                @Override
                public void onResponseError(String responseCode, TariffPlanServiceResponse serviceResponse) {
                    super.onResponseError(responseCode, serviceResponse);

                }

                @Override
                public void onResponseSuccess(TariffPlanServiceResponse serviceResponse) {
                    if (serviceResponse != null && serviceResponse.getPayload() != null && serviceResponse.getPayload().getPackageList() != null && serviceResponse.getPayload().getPackageList().size() > 0 &&
                            serviceResponse.getPayload().getPackageList().get(0) != null) {
                        selectedPackage = serviceResponse.getPayload().getPackageList().get(0);
                        showPackageDescription();
                    }
                }

                @Override
                public void onNetworkRequestStarted() {
                }

                @Override
                public void onNetworkRequestFinished() {
                }
            });
        }
    }

    public void toggleFilterPanel() {
        // Visibility flips between VISIBLE and GONE. An INVISIBLE drawer would become VISIBLE.
        filterContainer.setVisibility(filterContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onMapClicked() {
        // A map tap closes the search box and an open drawer. It returns whether the sliding panel
        // is expanded and touch-enabled.
        mAddressSearchView.setSearchBoxVisible(false);
        if (filterContainer.getVisibility() != View.GONE) {
            toggleFilterPanel();
        }

        return mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED && mSlidingUpPanelLayout.isTouchEnabled();
    }

    public void setupRentalMap() {
        if (reservationData != null && reservationData.isStationBased()) {

            activeCity = CommonUtility.findActiveCityByPoiId(UserSessionManager.getSessionData().getStationBasedActiveCityList(), reservationData.getPoiLayerId());
        } else {
            activeCity = CommonUtility.findActiveCityByParkingId(UserSessionManager.getSessionData().getActiveCityList(), reservationData.getDepartureParkingID());
        }

        if (activeCity == null) {
            activeCity = UserSessionManager.getSessionData().getCurrentActiveCity();
        }

        // The refuel button shows only in a refuelling-enabled city, for car sharing, when
        // CommonUtility.containsYoyo does not match the car name.
        if (activeCity != null && activeCity.isRefuellingEnabled() && !CommonUtility.containsYoyo(reservationData.getCarName()) && reservationData.isCarSharing()) {
            mRefuelButton.setVisibility(View.VISIBLE);

        } else {
            mRefuelButton.setVisibility(View.GONE);

        }

        if (reservationData != null && reservationData.isElectricCarSharing()) {
            vehicleType = "yoyo";
        } else if(reservationData != null && reservationData.isCargoSharing()){
            vehicleType = "dobl\u00f2";
        } else {
            vehicleType = "car";
        }
        // New map settings reset for the vehicle type replace the session's settings, discarding
        // flags set earlier, such as the station display.
        MapSettings mapSettings = new MapSettings();
        mapSettings.resetFilterForCarReservation(vehicleType);
        UserSessionManager.getSessionData().setMapSettings(mapSettings);

        refuelEnabled = true;

        mWazeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open Waze connection is simply brought forward. Otherwise a connection is
                // made with an immutable PendingIntent that reopens this activity. Android 12 and
                // later require the FLAG_IMMUTABLE or FLAG_MUTABLE flag.
                if (WazeSDKManager.getInstance().isConnected()) {
                    WazeSDKManager.getInstance().showWaze();
                    return;
                }
                Intent intent = new Intent(ReservationMapActivity.this, ReservationMapActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(ReservationMapActivity.this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
                com.waze.sdk.WazeSettings WazeConfig = new com.waze.sdk.WazeSettings.Builder().setOpenMeIntent(pendingIntent).setNightMode(false).build();
                Messenger myCallbackMessager = new Messenger(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // msg.what is used as an ordinal of WazeSDKManager.Waze_Message, so it has
                        // to fall inside that enum's range or the array lookup throws.
                        WazeSDKManager.Waze_Message messageReceved = WazeSDKManager.Waze_Message.values()[msg.what];
                        BaseLogger.logEnjoy("***WAZE MESSAGE***");

                        Gson gson = GsonFactory.defaultGson();
                        BaseLogger.logEnjoy(gson == null ? gson.toJson(messageReceved) : GsonInstrumentation.toJson(gson, messageReceved));
                    }
                });
                WazeSDKManager.getInstance().connect(ReservationMapActivity.this, myCallbackMessager, WazeConfig);
            }

        });
    }

    @Override
    public void showGpsDialog() {
        MessageDialog.SingleButtonCallback openCallback = dialog -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
            return true;
        };
        showCustomMessageDialog(-1, null, getString(R.string.enable_gps_dialog_text), getString(R.string.enable_gps_dialog_yes), openCallback, getString(R.string.enable_gps_dialog_no), null, null, false, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and ButterKnife.bind come first, because everything after them uses
        // bound views.
        setContentView(R.layout.activity_reservation_map_content_new);
        ButterKnife.bind(this);
        setListener(this);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.ViewIds.activity_reservation_map_fragment);

        mapFragment.setInfoWindowsEnabled(true);
        mapFragment.setCallback(this);

        mRefuelButton.setOnClickListener(this);
        mSosButton.setOnClickListener(this);
        mLocalizeButton.setOnClickListener(this);

        poiDetailFragment = PoiDetailFragment.newInstance(true);
        poiDetailFragment.setCallback(this);
        filterFragment = ReservationFilterFragment.newInstance();

        // The filter fragment goes into the drawer through the support manager, and the drawer
        // starts hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.ViewIds.activity_reservation_map_right_side_drawer, filterFragment);
        transaction.commit();

        filterContainer.setVisibility(View.GONE);

        stopoverPinShown = false;

        mEndReservationButton.setOnClickListener(this);
        mAddressSearchView.setCallback(this);
        mBtButton.setOnClickListener(this);
        this.btDisconnectedFirstViewCancel.setOnClickListener(this);

        // Data loading starts before setupRentalMap sets vehicleType and the map settings, and the
        // responses arrive asynchronously.
        refreshAllData();
        setupRentalMap();


        if (reservationData != null && reservationData.isStationBased()) {

            activeCity = CommonUtility.findActiveCityByPoiId(UserSessionManager.getSessionData().getStationBasedActiveCityList(), reservationData.getPoiLayerId());
        } else {
            activeCity = CommonUtility.findActiveCityByParkingId(UserSessionManager.getSessionData().getActiveCityList(), reservationData.getDepartureParkingID());
        }

        if (activeCity == null) {
            activeCity = UserSessionManager.getSessionData().getCurrentActiveCity();
        }

        // The first refuel status request uses ReservationRefuelStatusListener, which can chain
        // into the foreseen reward request.
        if (activeCity != null && activeCity.isRefuellingEnabled()) {
            if (reservationData != null) {
                refuelEnabled = true;
                UserSessionManager.getSessionData().setDefaultFuelType(reservationData.getCarFuelType());
                requestRefuellingStatus(reservationData.getReservationID(), new ReservationRefuelStatusListener(reservationData.getReservationID(), reservationData.getCarPlate(), true));
            }
        }

        // Success comes from the intent extra or from the stored flag. After the snackbar shows,
        // the stored flag is cleared so it does not show again.
        stopoverPinSuccess = getIntent().getBooleanExtra("com.garsalio.enjoy.STOPOVER_PIN_SUCCESS", false);
        if (!stopoverPinSuccess)
            stopoverPinSuccess = isPinSuccess();

        if (!stopoverPinShown && stopoverPinSuccess) {
            showStopoverSnackbar();
            stopoverPinShown = true;
            setPinSuccess(false);
        }

        // The retry-to-pay extra runs the forced payment check with the reservation attached.
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("com.garsalio.enjoy.RETRY_TO_PAY", false)) {
            checkPaymentStatus(true, true, reservationData, blockedUser -> {
                if (blockedUser && !blockedUserAlerted) {
                    showAlert(getString(R.string.alert_blocked_user), 0);
                    onUserBlocked();
                    blockedUserAlerted = true;
                }
            });
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not replace getIntent, since setIntent is not called. Later getIntent
        // reads still see the original extras.
        if (intent.hasExtra("com.garsalio.enjoy.SHOW_NEAREST_STATION")) {
            showNearestStation();
        }
        if (intent.getBooleanExtra("com.garsalio.enjoy.RETRY_TO_PAY", false)) {
            ReservationMapActivity activity = this;
            checkPaymentStatus(true, true, reservationData, blockedUser -> {
                if (blockedUser && !activity.blockedUserAlerted) {
                    showAlert(getString(R.string.alert_blocked_user), 0);
                    onUserBlocked();
                    activity.blockedUserAlerted = true;
                }
            });
        }
        stopoverPinSuccess = intent.getBooleanExtra("com.garsalio.enjoy.STOPOVER_PIN_SUCCESS", false);
        if (!stopoverPinSuccess)
            stopoverPinSuccess = isPinSuccess();

        if (!stopoverPinShown && stopoverPinSuccess) {
            showStopoverSnackbar();
            stopoverPinShown = true;
            setPinSuccess(false);
        }
    }

    @Override
    public void onCancelAddress() {
        // Removes the long-press destination pin that onAddressSelected placed.
        if (mapFragment != null)
            mapFragment.removeLongPressItem();
    }

    @Override
    public void onFiltersChanged() {
        // Filter changes redraw only the parking areas from the stored list, then store the
        // session.
        applyParkings(parkingPois, false);
        UserSessionManager.getAppSession().storeSession(false);
    }

    @Override
    public void onApplyRequested() {
        // Apply redraws the parkings and the POIs, stores the session, and then closes the drawer.
        applyParkings(parkingPois, false);
        applyPois(poiList, false);
        UserSessionManager.getAppSession().storeSession(false);
        toggleFilterPanel();
    }

}
