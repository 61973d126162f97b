/*
 * Shows a running reservation as a map fragment with a sliding-up panel that hosts a counter
 * fragment, and drives the open, cancel and navigation actions for it. The activity implements the
 * callbacks of the map, counter and force-open fragments, so user actions in those fragments come
 * back here. Each onReservationUpdated call pushes the cached tariff data into the counter
 * fragment and asynchronously fetches whatever is still missing: poi layer, station parking,
 * package tariff and booking tariff. Opening goes through a distance check, then either opens
 * directly or shows the force-open dialog. A failed or exhausted open can lead to
 * cancelReservation, which moves on to the waiting screen. The reservationData and serviceManager
 * fields used throughout are inherited, not declared here.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.fragment.MapFragment;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.ReservationCounterFragment;
import com.garsalio.enjoy.fragment.ReservationForceOpenFragment;
import com.garsalio.enjoy.fragment.SlidingUpPanelFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.ExecuteCommandRequestBody;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.CancelReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.CancelReservationProposalServiceResponse;
import com.garsalio.enjoy.service.message.ExecuteCommandServiceRequest;
import com.garsalio.enjoy.service.message.ExecuteCommandServiceResponse;
import com.garsalio.enjoy.service.message.GetFaqServiceRequest;
import com.garsalio.enjoy.service.message.GetFaqServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceResponse;
import com.garsalio.enjoy.service.message.StationBasedBookingTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.TariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.TariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.BookingTariffData;
import com.garsalio.enjoy.service.reservation.model.BookingTariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.CancelReservationProposalRequestBody;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.reservation.model.TariffPlanRequestBody;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.garsalio.enjoy.service.system.model.Faq;
import com.garsalio.enjoy.service.system.model.FaqResponse;
import com.garsalio.enjoy.service.system.model.GetFaqRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.support.AppUtils;
import app.support.BaseLogger;
import app.support.ErrorLogger;
import app.support.NavigationUtils;
import app.support.ReservationCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the map, counter and force-open fragment callbacks, and clicks on the drive-me button.
 */
@Instrumented
public class ReservationCounterActivity extends BluetoothReservationPollingActivity implements MapFragment.Callback, ReservationCounterFragment.Callback, ReservationForceOpenFragment.Callback, View.OnClickListener{

    /**
     * ButterKnife binds these views in onCreate. They must be bound before setUpCounterFragment
     * runs, because that method sets the drive-me click listener and the panel callbacks.
     */
    @BindView(R.id.activity_reservation_counter_slidinguppanel_layout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.activity_reservation_counter_slidinguppanel_container)
    ViewGroup mSlidingUpPanelContainer;
    @BindView(R.id.activity_reservation_drive_me_button)
    Button mDriveMeButton;
    /**
     * Translucent layer over the map that is visible only while the panel is expanded; tapping it
     * collapses the panel.
     */
    @BindView(R.id.activity_reservation_counter_slidinguppanel_curtain_view)
    View mCurtainView;

    /**
     * Created in setUpCounterFragment and then used without null checks in onReservationUpdated
     * and onMapLoaded, so it must exist before either callback arrives.
     */
    private ReservationCounterFragment counterFragment;
    /**
     * Looked up in onCreate through the platform fragment manager, while the sliding fragments go
     * through the support manager.
     */
    private MapFragment mapFragment;
    /**
     * Current package tariff. Null means it has not been fetched yet, so onReservationUpdated
     * keeps requesting it. On cancel it is forwarded to the waiting activity.
     */
    private PackageItem packageItem;
    /**
     * First entry of the booking tariff list returned by either booking-tariff request. It stays
     * null until a response with a non-empty list arrives.
     */
    private BookingTariffData bookingTariff;
    /**
     * Resolved from the session's active cities by the reservation's poi layer id. Once set,
     * nothing resets it, and it gates the station-parking request.
     */
    private SystemParkingPoiLayerData parkingPoiLayer;
    /**
     * Parking found in the province data by the poi layer's parking id. Its city id and parking id
     * are required for both station-based tariff requests.
     */
    private SystemParkingData stationParking;

    /**
     * Builds the counter fragment from the current reservationData, attaches it to the panel, and
     * registers a sliding-panel callback that sizes the panel once the fragment reports it is
     * ready.
     */
    private void setUpCounterFragment() {
        counterFragment = ReservationCounterFragment.newInstance(reservationData);
        counterFragment.setCallback(this);

        mDriveMeButton.setOnClickListener(this);

        // The FAQ download is attempted only when the reservation reports a BC capability of
        // exactly 1.
        if(reservationData != null && reservationData.getBCCapability() == 1) {
            downloadFaqIfNeeded();
        }

        // showSlidingFragment runs pending transactions synchronously, so the fragment is attached
        // before its panel callback is set below.
        showSlidingFragment(counterFragment);
        counterFragment.setCallback(new SlidingUpPanelFragment.SlidingUpCallback() {
            @Override
            public void onPanelCollapsed() {
                // While collapsed, the panel ignores touches until the fragment reports it is
                // ready again.
                mSlidingUpPanelLayout.setTouchEnabled(false);
            }

            @Override
            public void onPanelReady() {
                mSlidingUpPanelLayout.setTouchEnabled(true);
                // The header offset sets the collapsed panel height, so only the header shows, and
                // the drive-me button's bottom is aligned to the same offset.
                mDriveMeButton.setBottom(counterFragment.getHeaderOffset());
                mSlidingUpPanelLayout.setScrollableView(counterFragment.getScrollView());
                mSlidingUpPanelLayout.setPanelHeight(counterFragment.getHeaderOffset());
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            @Override
            public void onPanelExpanded() {

            }
        });

        // mapFragment is assigned in onCreate before this method runs. The check still protects
        // against a missing reservation.
        if(mapFragment != null && reservationData != null) {
            mapFragment.selectCar(reservationData.getCarData());
        }
    }

    @Override
    public void onOpenRequested() {
        // Opening from the counter always goes through the distance and state checks, never
        // straight to openCar.
        openCarWithChecks();
    }

    /**
     * Replaces whatever fragment is in the panel container. executePendingTransactions makes the
     * replacement take effect before the method returns, so the new fragment's views exist right
     * after the call.
     */
    public void showSlidingFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_reservation_counter_slidingup_fragment_container, fragment);
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();

        // Tapping the curtain collapses the panel, which in turn hides the curtain through the
        // state listener below.
        mCurtainView.setOnClickListener(v -> mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The curtain is VISIBLE only in EXPANDED. Every other state uses INVISIBLE, which
                // hides it but keeps its layout space.
                switch(newState) {

                    case HIDDEN:
                        mCurtainView.setVisibility(View.INVISIBLE);
                        break;

                    case EXPANDED:
                        mCurtainView.setVisibility(View.VISIBLE);
                        break;

                    case COLLAPSED:
                        mCurtainView.setVisibility(View.INVISIBLE);
                        break;

                    case ANCHORED:
                        mCurtainView.setVisibility(View.INVISIBLE);
                        break;

                    case DRAGGING:
                        mCurtainView.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPanelSlide(View view, float v) {

            }
        });

    }

    /**
     * Sends a cancel proposal that carries only the reservation ID. Success opens the waiting
     * activity; an error returns to main. Callers are onCancelConfirmed, onAttemptsExhausted and
     * the COM-EXE-CAR-406 dialog.
     */
    private void cancelReservation() {
        CancelReservationProposalRequestBody body = new CancelReservationProposalRequestBody();
        body.setReservationID(reservationData.getReservationID());

        CancelReservationProposalServiceRequest request = new CancelReservationProposalServiceRequest();
        request.setPayload(body);

        serviceManager.executeCancelReservationRequest(request, new CancelProposalListener());
    }

    /**
     * Sends an execute-command request with command ID 1 plus the car identifier, plate and
     * reservation ID. reservationData must be non-null. ExecuteCommandListener handles the
     * outcome.
     */
    private void openCar() {
        ExecuteCommandRequestBody body = new ExecuteCommandRequestBody();
        body.setCommandID(1);
        body.setCarIdentifier(reservationData.getCarIdentifier());
        body.setPlate(reservationData.getCarPlate());
        body.setReservationID(reservationData.getReservationID());

        ExecuteCommandServiceRequest request = new ExecuteCommandServiceRequest();
        request.setPayload(body);

        serviceManager.executeExecuteCommandRequest(request, new ExecuteCommandListener());
    }

    /**
     * Requests a route from the user's last location to the reservation location and focuses the
     * map on the car. If either point is missing, it shows the position error dialog and stops.
     */
    private void startDriveMe() {
        LatLng start = UserSessionManager.getSessionData().getLastUserLocation();

        if(start == null || reservationData.getLocationData() == null) {
            // We are missing one point
            showMessageDialog(null,
                    getString(R.string.reservation_counter_drive_me_position_error),
                    getString(R.string.close));
            return;
        }

        // Order matters to the task: the start point comes first, then the reservation location as
        // the destination.
        LatLng[] points = new LatLng[] { start, reservationData.getLocationData().getLatLon() };

        DirectionsTask task = new DirectionsTask();
        task.setListener(new DirectionsCallback());
        // Runs on THREAD_POOL_EXECUTOR, so the task can run in parallel with other AsyncTasks
        // instead of queuing on the serial default. The New Relic wrapper only instruments the
        // call. The result arrives later in DirectionsCallback.
        AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, points);

        // The route request has already been started, so missing car data skips only the map
        // focus.
        if(reservationData.getCarData() == null)
            return;

        try{
            // Any exception from focusing the map is logged and swallowed, so a map failure does
            // not abort the drive-me flow.
            mapFragment.focusOnCar(reservationData.getCarData(), start);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onCarsSelected(List carsToSelect) {

    }

    /**
     * Confirmation comes from a fragment dialog; cancelling runs the same proposal flow as
     * exhausted attempts.
     */
    @Override
    public void onCancelConfirmed() {
        cancelReservation();
    }

    @Override
    public void onIdentifierMatched() {
        // Once the force-open flow has matched the identifier, the car is opened without repeating
        // the distance check.
        openCar();
    }

    @Override
    public void onCounterClicked() {
        // The layout may not be bound yet, so a tap before binding does nothing.
        if(mSlidingUpPanelLayout != null) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public void onCityMarkerSelected(SystemActiveCityData city) {
        // Nothing to do here
    }

    /**
     * Runs on every reservation update. It refreshes the counter fragment and fetches missing data
     * in stages. No request is marked as in flight, so a missing value is requested again on each
     * update until a response fills its field. Station-based example: update 1 finds the poi
     * layer; update 2 requests station parking; update 3, once parking has arrived, requests the
     * station tariffs.
     */
    @Override
    public void onReservationUpdated() {
        if(reservationData == null)
            return;

        if(mSlidingUpPanelLayout != null) {
            // Expands the panel when the state id is 0, the sub-state id is 1, and the counter
            // fragment is not showing its open button.
            if(reservationData != null && reservationData.getReservationStateId() == 0&& reservationData.getReservationSubStateId() == 1) {
                if(!counterFragment.isOpenButtonVisible()) {
                    // If we cannot open, we expand the panel
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        }

        // These may still be null while requests are pending; the fragment receives whatever is
        // cached at this moment.
        counterFragment.setReservationHistory(reservationData);
        counterFragment.setPackageItem(packageItem);
        counterFragment.setBookingTariff(bookingTariff);

        // The car is selected only once, so a user's later map selection is not overridden on each
        // update.
        if(!mapFragment.hasSelectedCar()) {
            mapFragment.selectCar(reservationData.getCarData());
        }

        if(parkingPoiLayer == null) {
            // The active city list is iterated directly, so the session must supply a non-null
            // list. The first city with a matching layer wins. If none matches, the search repeats
            // on the next update.
            List<SystemActiveCityData> activeCities = UserSessionManager.getSessionData().getActiveCityList();
            Iterator<SystemActiveCityData> cityIterator = activeCities.iterator();

            while (cityIterator.hasNext()) {
                SystemActiveCityData classicCity = cityIterator.next();

                parkingPoiLayer = classicCity.getEnjoyPoinyById(reservationData.getPoiLayerId());

                if(parkingPoiLayer != null) {
                    break;
                }
            }
        } else {
            // Station parking is requested only once the poi layer is known, because its response
            // handler reads parkingPoiLayer's parking id.
            if(stationParking == null) {
                requestStationParking();
            }
        }

        // The tariff source depends on the reservation kind. Station-based reservations need the
        // station parking's city and parking ids; valet and plain reservations use only the tariff
        // plan id.
        if(packageItem == null) {
            // Need to get tariff
            if(reservationData.isStationBased()) {
                if(stationParking != null) {
                    // getCityId returns a boxed number that is unboxed here. stationParking is
                    // non-null at this point, but its city id must be too.
                    requestStationTariff(reservationData.getTariffPlanToBeUsed(),
                            stationParking.getCityId().intValue(),
                            stationParking.getParkingID());
                }
            } else if(reservationData.isValet()) {
                requestValetTariff(reservationData.getTariffPlanToBeUsed());
            } else {
                requestTariffPlan(reservationData.getTariffPlanToBeUsed());
            }
        }

        // Booking tariff is needed in any case
        if(reservationData.getBookingId() != null && bookingTariff == null) {
            // Need to get tariff
            if(reservationData.isStationBased()) {
                // The station booking tariff also waits for station parking; until it arrives,
                // this branch sends nothing.
                if(stationParking != null) {
                    requestStationBookingTariff(reservationData.getBookingId(),
                            stationParking.getCityId().intValue(),
                            stationParking.getParkingID());
                }
            } else {
                // Non-station reservations request the booking tariff as soon as a booking id
                // exists.
                requestBookingTariff(reservationData.getTariffPlanToBeUsed(), reservationData.getBookingId());
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // Without reservation data, nothing can be shown or selected.
        if(reservationData == null)
            return;

        counterFragment.setReservationHistory(reservationData);

        // On the first map load with no car selected, the car is selected and the drive-me route
        // is started. Later loads keep the existing selection and do not redraw the route.
        if(!mapFragment.hasSelectedCar()) {
            mapFragment.selectCar(reservationData.getCarData());

            startDriveMe();
        }
    }

    @Override
    public void onAttemptsExhausted() {
        // When the open attempts are used up, the reservation is cancelled through the same
        // proposal flow.
        cancelReservation();
    }

    @Override
    public void onPoiSelected(ReservationPoiData poi) {

    }

    @Override
    public void onStationSelected(SystemParkingPoiLayerData poiLayer) {
    }

    @Override
    public void onParkingSelected(SystemParkingData parking) {
        // Nothing to do here
    }

    /**
     * Fetches the station-based package tariff, sending the parking id as the area id. The first
     * package in the response becomes packageItem. Errors are dropped, and the empty start/finish
     * hooks mean no loading indicator is shown.
     */
    public void requestStationTariff(String tariffId, int cityId, int areaId) {
        StationBasedTariffPlanServiceRequest request = new StationBasedTariffPlanServiceRequest();

        TariffPlanRequestBody body = new TariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setTariffId(tariffId);
        body.setCityId(cityId);
        body.setAreaId(areaId);

        request.setPayload(body);
        serviceManager.executeStationBasedTariffPlanRequest(request, new NetworkRequestListener() {
            public void onStationTariffError(String errorCode, StationBasedTariffPlanServiceResponse error) {
            }

            public void handleStationTariffResponse(StationBasedTariffPlanServiceResponse response) {
                // Any missing level (response, payload, list, empty list or null first item)
                // leaves packageItem null, so the next update retries.
                if(response == null
                        || response.getPayload() == null
                        || response.getPayload().getPackageList() == null
                        || response.getPayload().getPackageList().size() <= 0 ||
                        response.getPayload().getPackageList().get(0) == null)
                    return;

                BaseLogger.logEnjoy("TARIFF: " + response.getPayload().getPackageList().get(0).getDescription());

                packageItem = response.getPayload().getPackageList().get(0);
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper error) {
                // The base listener passes a generic body; it is cast to the concrete response
                // type before dispatch.
                onStationTariffError(errorCode, (StationBasedTariffPlanServiceResponse) error);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleStationTariffResponse((StationBasedTariffPlanServiceResponse) response);
            }
        });
    }

    /**
     * Fetches the standard package tariff by id. It does nothing when the session has no user
     * data, and packageItem stays null for a later retry.
     */
    public void requestTariffPlan(String tariffId) {
        if(UserSessionManager.getSessionData().getUserData() == null)
            return;
        TariffPlanServiceRequest request = new TariffPlanServiceRequest();

        TariffPlanRequestBody body = new TariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setTariffId(tariffId);

        request.setPayload(body);
        serviceManager.executeTariffPlanRequest(request, new NetworkRequestListener() {
            public void onTariffError(String errorCode, TariffPlanServiceResponse error) {
                // Inside the anonymous listener, super refers to NetworkRequestListener's default
                // error handling.
                super.onResponseError(errorCode, error);
            }

            public void handleTariffResponse(TariffPlanServiceResponse response) {
                if(response == null
                        || response.getPayload() == null
                        || response.getPayload().getPackageList() == null
                        || response.getPayload().getPackageList().size() <= 0 ||
                        response.getPayload().getPackageList().get(0) == null)
                    return;

                BaseLogger.logEnjoy("TARIFF: " + response.getPayload().getPackageList().get(0).getDescription());

                packageItem = response.getPayload().getPackageList().get(0);
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper error) {
                onTariffError(errorCode, (TariffPlanServiceResponse) error);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleTariffResponse((TariffPlanServiceResponse) response);
            }
        });
    }

    /**
     * Fetches the valet tariff list and keeps the package whose tariff id equals the requested
     * one. The response and its payload are read without null checks.
     */
    public void requestValetTariff(String tariffId) {
        if(UserSessionManager.getSessionData().getUserData() == null)
            return;
        ValetTariffPlanServiceRequest request = new ValetTariffPlanServiceRequest();

        ValetTariffPlanRequestBody body = new ValetTariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setTariffId(tariffId);

        request.setPayload(body);
        serviceManager.executeCarValetTariffPlanRequest(request, new NetworkRequestListener() {
            public void onValetTariffError(String errorCode, ValetTariffPlanServiceResponse error) {
                super.onResponseError(errorCode, error);
            }

            public void handleValetTariffResponse(ValetTariffPlanServiceResponse response) {
                // Got a list of packages, but we are looking for the current one
                if(response.getPayload().getPackageList() == null
                        || response.getPayload().getPackageList().size() <= 0)
                    return;

                // There is no break, so if several items share the requested id, the last one is
                // kept. If none matches, packageItem stays null and the next update asks again.
                for(PackageItem anItem : response.getPayload().getPackageList()) {
                    if(anItem.getTariffId().equals(tariffId)) {
                        packageItem = anItem;
                    }
                }
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper error) {
                onValetTariffError(errorCode, (ValetTariffPlanServiceResponse) error);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleValetTariffResponse((ValetTariffPlanServiceResponse) response);
            }
        });
    }

    /**
     * Opens the car only for a reservation whose state id is 0. If the user is farther from the
     * reservation location than the USER_CAR_DISTANCE setting, it shows a dialog that leads to the
     * force-open fragment instead.
     */
    public void openCarWithChecks() {
        if(reservationData == null || reservationData.getReservationStateId() != 0) {
            showError(getString(R.string.unknown_error_message));
            return;
        }

        LatLng lastPosition = UserSessionManager.getSessionData().getLastUserLocation();

        // Starts at Double.MAX_VALUE, so a reservation without location data always counts as too
        // far and takes the force-open path.
        Double distance = Double.MAX_VALUE;
        if(reservationData.getLocationData() != null) {
            distance = CommonUtility.haversineDistanceMeters(lastPosition,
                    reservationData.getLocationData().getLatLon());
        }

        // Example: if USER_CAR_DISTANCE were 200, a distance of 350 metres shows the dialog, while
        // 120 metres goes straight to openCar. A null result from the distance helper is also
        // treated as too far.
        if(distance == null
                || distance > UserSessionManager.getSessionData().getSystemSettings().USER_CAR_DISTANCE) {
            MessageDialog.SingleButtonCallback callback = new MessageDialog.SingleButtonCallback() {
                @Override
                public boolean onButtonClick(MessageDialog dialog) {
                    // The force-open dialog reports back to this activity, so its results come in
                    // through the fragment callbacks above.
                    ReservationForceOpenFragment fragment = ReservationForceOpenFragment.newInstance(reservationData);
                    fragment.setCallback(ReservationCounterActivity.this);
                    fragment.show(getSupportFragmentManager(), "reservation-force-open");
                    return true;
                }
            };

            showMessageDialog(R.drawable.ic_position_error, getString(R.string.reservation_execute_command_error_position_title), getString(R.string.reservation_execute_command_error_position_text), getString(R.string.reservation_execute_command_error_open), callback, getString(R.string.back), null, false);
            return;
        }

        openCar();
    }

    /**
     * Fetches the booking tariff; only the language and booking id go into the body. The first
     * entry of the returned list becomes bookingTariff. Errors are dropped, and the payload is
     * read without a null check.
     */
    public void requestBookingTariff(String tariffId,
                                     String bookingId) {
        BookingTariffPlanServiceRequest request = new BookingTariffPlanServiceRequest();

        BookingTariffPlanRequestBody body = new BookingTariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setBookingId(bookingId);

        request.setPayload(body);
        serviceManager.executeBookingTariffPlanRequest(request, new NetworkRequestListener() {
            public void onBookingTariffError(String errorCode, BookingTariffPlanServiceResponse error) {
            }

            public void handleBookingTariffResponse(BookingTariffPlanServiceResponse response) {
                if(response.getPayload().getBookingTariffDataList() != null
                        && response.getPayload().getBookingTariffDataList().size() > 0) {
                    bookingTariff = response.getPayload().getBookingTariffDataList().get(0);
                }
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper error) {
                onBookingTariffError(errorCode, (BookingTariffPlanServiceResponse) error);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleBookingTariffResponse((BookingTariffPlanServiceResponse) response);
            }
        });
    }

    /**
     * Station variant of the booking tariff request. It adds the city and parking ids as city and
     * area, and it shows a loading indicator while the request is running.
     */
    public void requestStationBookingTariff(String bookingId,
                                            int cityId,
                                            int areaId) {
        StationBasedBookingTariffPlanServiceRequest request = new StationBasedBookingTariffPlanServiceRequest();

        BookingTariffPlanRequestBody body = new BookingTariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setBookingId(bookingId);
        body.setCityId(cityId);
        body.setAreaId(areaId);

        request.setPayload(body);
        serviceManager.executeStationBasedBookingTariffPlanRequest(request, new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {
                showLoading();
            }

            @Override
            public void onNetworkRequestFinished() {
                hideLoading();
            }

            public void onBookingTariffError(String errorCode, BookingTariffPlanServiceResponse error) {
            }

            public void handleBookingTariffResponse(BookingTariffPlanServiceResponse response) {
                if(response.getPayload().getBookingTariffDataList() != null
                        && response.getPayload().getBookingTariffDataList().size() > 0) {
                    bookingTariff = response.getPayload().getBookingTariffDataList().get(0);
                }
            }

            @Override
            public void onResponseError(String errorCode, ResponseBodyWrapper error) {
                onBookingTariffError(errorCode, (BookingTariffPlanServiceResponse) error);
            }

            @Override
            public void onResponseSuccess(ResponseBodyWrapper response) {
                handleBookingTariffResponse((BookingTariffPlanServiceResponse) response);
            }
        });
    }

    /**
     * Requests station-based parking data with area points included. StationParkingListener picks
     * out the reservation's parking.
     */
    public void requestStationParking() {
        RetrieveStationBasedParkingServiceRequest request = new RetrieveStationBasedParkingServiceRequest();

        RetrieveParkingRequestBody requestBody = new RetrieveParkingRequestBody();
        requestBody.setShowAreaPoint(true);
        request.setPayload(requestBody);

        serviceManager.executeRetrieveStationBasedParkingDataRequest(request, new StationParkingListener());
    }

    /**
     * Resolves stationParking from the province data using parkingPoiLayer's parking id. This is
     * safe because the request is sent only once parkingPoiLayer is non-null, and it never returns
     * to null.
     */
    private class StationParkingListener extends NetworkRequestListener {
        public void onStationParkingError(String errorCode, RetrieveStationBasedParkingServiceResponse error) {
            super.onResponseError(errorCode, error);
        }

        public void handleStationParkingResponse(RetrieveStationBasedParkingServiceResponse response) {
            if(response == null || response.getPayload() == null)
                return;

            // Without province data, stationParking stays null, and the next update requests it
            // again.
            if(response.getPayload().getSystemProvinceData() != null) {
                stationParking = SystemProvinceData.getParkingById(response.getPayload().getSystemProvinceData(),
                        parkingPoiLayer.getParkingID());
            }
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper error) {
            onStationParkingError(errorCode, (RetrieveStationBasedParkingServiceResponse) error);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            handleStationParkingResponse((RetrieveStationBasedParkingServiceResponse) response);
        }
    }

    /**
     * Only the drive-me button is handled. It hands the reservation location, and a label
     * containing the car plate, to NavigationUtils. The error dialog appears if the reservation,
     * car data or location is missing.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.activity_reservation_drive_me_button:
                if(reservationData == null || reservationData.getCarData() == null || reservationData.getLocationData() == null) {
                    showMessageDialog(null,
                            getString(R.string.reservation_counter_drive_me_position_error),
                            getString(R.string.close));
                    break;
                }
                NavigationUtils.openNavigation(ReservationCounterActivity.this,
                        getString(R.string.counter_drive_to_poi_label, reservationData.getCarData().getCarPlate()),
                        reservationData.getLocationData().getLat(),
                        reservationData.getLocationData().getLon());
                break;
        }
    }

    /**
     * Shows a progress message while the open command runs. Success vibrates, clears the cached
     * open attempt for this reservation and returns to main. Errors first go through the base
     * handler and are then handled by code.
     */
    private class ExecuteCommandListener extends NetworkRequestListener {
        @Override
        public void onNetworkRequestStarted() {
            showProgressMessage(getString(R.string.reservation_waiting_state_12_text), null);
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        public void handleExecuteCommandResponse(ExecuteCommandServiceResponse response) {
            AppUtils.vibrate(getBaseContext());

            // Clearing the cached attempt for this reservation ID keeps an old attempt from
            // counting against it later.
            ReservationCache.removeOpenAttempt(reservationData.getReservationID());
            navigateToMain(true, false, false, -1);
        }

        public void onExecuteCommandError(String errorCode, ExecuteCommandServiceResponse error) {
            super.onResponseError(errorCode, error);

            // errorCode must be non-null here. COM-EXE-404 leads back to main after the dialog,
            // COM-EXE-CAR-406 cancels the reservation after the dialog, and any other code goes to
            // showErrorForCode.
            if(errorCode.equals("COM-EXE-404")) {
                MessageDialog.SingleButtonCallback retryCallback = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        navigateToMain(true, false, false, -1);
                        return true;
                    }
                };

                showMessageDialog(-1, null, getString(R.string.execute_command_force_open_force_reservation_car_identifier_error), getString(R.string.continue_text), retryCallback, null, null, false);
            } else if(errorCode.equals("COM-EXE-CAR-406")) {
                MessageDialog.SingleButtonCallback callback = new MessageDialog.SingleButtonCallback() {
                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        cancelReservation();
                        return true;
                    }
                };

                showMessageDialog(-1, null, getString(R.string.execute_command_force_open_force_reservation_cancellation_message), getString(R.string.continue_text), callback, null, null, false);
            } else {
                showErrorForCode(errorCode);
            }
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper error) {
            onExecuteCommandError(errorCode, (ExecuteCommandServiceResponse) error);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            handleExecuteCommandResponse((ExecuteCommandServiceResponse) response);
        }
    }

    /**
     * Shows loading during the cancel proposal. Success opens the waiting activity with the
     * reservation and package tariff, which may still be null. An error goes back to main and
     * shows the message for its code.
     */
    private class CancelProposalListener extends NetworkRequestListener {
        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        public void handleCancelResponse(CancelReservationProposalServiceResponse response) {
            Intent intent = new Intent(ReservationCounterActivity.this, ReservationWaitingActivity.class);
            intent.putExtra("com.garsalio.enjoy.reservation_history_data", reservationData);

            intent.putExtra("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", packageItem);
            // With CLEAR_TOP, if the waiting activity is already in the task, the activities above
            // it are removed instead of stacking a new copy. This activity then finishes itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            finish();
        }

        public void onCancelError(String errorCode, CancelReservationProposalServiceResponse error) {
            super.onResponseError(errorCode, error);

            navigateToMain(true, false, false, -1);
            showErrorForCode(errorCode);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper error) {
            onCancelError(errorCode, (CancelReservationProposalServiceResponse) error);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            handleCancelResponse((CancelReservationProposalServiceResponse) response);
        }
    }

    /**
     * Receives the DirectionsTask results. The route is drawn through runOnUiThread because the
     * task runs on a pool thread.
     */
    private class DirectionsCallback implements DirectionsTask.DirectionsListener {

        @Override
        public void onDirectionsStarted() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onDirectionsError() {
            // Hides any loading indicator and tells the user that the route could not be built.
            ReservationCounterActivity.this.hideLoading();

            showMessageDialog(null,
                    getString(R.string.reservation_counter_drive_me_position_error),
                    getString(R.string.close));
        }

        @Override
        public void onDirectionsReceived(final Directions directions) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The map fragment is touched only on the UI thread; directions is final so
                    // that the Runnable can capture it.
                    mapFragment.showDirectionsRoute(directions);
                }
            });
        }
    }

    @Override
    public boolean onMapClicked() {
        // Reports true only while the bound panel is expanded; it is false before binding or in
        // any other state.
        return mSlidingUpPanelLayout != null && mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    /**
     * Handles the FAQ download. It stores the list under the settings' current FAQ version, so the
     * next downloadFaqIfNeeded call sees an up-to-date cache. A null list saves nothing, so the
     * download is tried again next time.
     */
    class FaqListener extends NetworkRequestListener {
        @Override
        public void onNetworkRequestStarted() {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideLoading();
        }

        public void handleFaqResponse (GetFaqServiceResponse response) {
            // Payload is read without a null check; a successful response is expected to carry
            // one.
            List<Faq> faqData = response.getPayload().getFaqList();

            if(faqData != null) {
                FaqResponse faqResponse = new FaqResponse();
                faqResponse.setFaqList(faqData);
                faqResponse.setVersion(UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_VERSION);

                ReservationCache.saveReservationFaq(faqResponse, UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_VERSION);
            }
        }

        public void onFaqError(String errorCode, GetFaqServiceResponse error) {
            // FAQ errors get only the base listener's default handling, and the cached version
            // stays unchanged.
            super.onResponseError(errorCode, error);
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper error) {
            onFaqError(errorCode, (GetFaqServiceResponse) error);
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            handleFaqResponse((GetFaqServiceResponse) response);
        }
    }

    /**
     * Downloads the FAQ only when the remote version in the system settings is strictly greater
     * than the cached one. Example: cached 3 and remote 5 downloads; cached 5 and remote 5 skips.
     * The URL comes from ISTRUZIONI_FAQ_URL through AppUtils.buildSiteUrl, and the request body is
     * empty.
     */
    public void downloadFaqIfNeeded() {
        long versionToUse = ReservationCache.getReservationFaqVersion();
        BaseLogger.logEnjoy("CURRENT FAQ VERSION: " + versionToUse);
        BaseLogger.logEnjoy("REMOTE FAQ VERSION: " + UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_VERSION);

        if(UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_VERSION > versionToUse) {
            BaseLogger.logEnjoy("DOWNLOAD FAQ");
            // Download FAQ

            GetFaqRequestBody requestBody = new GetFaqRequestBody();

            GetFaqServiceRequest getFaqServiceRequest = new GetFaqServiceRequest();
            getFaqServiceRequest.setPayload(requestBody);

            String faqUrl = AppUtils.buildSiteUrl(UserSessionManager.getSessionData().getSystemSettings().ISTRUZIONI_FAQ_URL);

            serviceManager.executeGetReservationFaqRequest(getFaqServiceRequest, faqUrl, new FaqListener());
        }
    }

    /**
     * The order matters: the layout must be set and the views bound before the toolbar and panel
     * setup use them, and mapFragment must be assigned before setUpCounterFragment selects the
     * car.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_counter);
        ButterKnife.bind(this);

        setupToolbar();

        setToolbarActionIcon(R.drawable.ic_menu_help);

        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.activity_reservation_counter_fragment);
        mapFragment.setCallback(this);

        setUpCounterFragment();

        // Records the page view with the base activity's tracker under the Reservation category.
        BaseCommonActivity.trackPageEvent("Reservation", "prenotazione-veicolo-utente-loggato", 4);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_call_center_menu, menu);

        // The call-center menu supplies the single toolbar action handled below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The call-center item opens the call center and home runs onHomeClicked. Every item,
        // matched or not, is reported as handled.
        switch (id) {
            case R.id.activity_call_center_menu:
                openCallCenter();
                break;
            case android.R.id.home:
                onHomeClicked();
                break;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume sets the inherited polling to 1000 ms; the literal is a long.
        setPollInterval(1000l);
    }
}
