/*
 * Shows the details of one vehicle picked from a map cluster: its name, address, fuel levels,
 * optional equipment, distance from the user, reward text and, for some cars, charge and autonomy.
 * onCreate reads the car from the arguments, and onCreateView binds the views and calls
 * initContent, which fills the layout through updateCarDetails, tells the callback about the
 * vehicle and decides whether to ask the host for refuelling details or to show the reward error
 * text. The host later drives onShown, updateSelection and onRefresh through
 * VehicleDetailFragmentInterface, and each of them returns early when the fragment is not added or
 * its views are unbound. The distance first shows a loading message and is replaced by
 * DistanceCallback once a DirectionsTask finishes.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.WebContentActivity;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.api.model.Legs;
import com.garsalio.enjoy.api.model.Route;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarDynData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.AppUtils;
import app.support.FormatUtils;

import java.util.List;

@Instrumented
public class VehicleDetailClusterFragment extends BaseFragment implements VehicleDetailFragmentInterface, View.OnClickListener {

    /**
     * Set from outside through setCallback; every use checks it for null, and it must be set
     * before onCreateView for initContent to report the vehicle.
     */
    private VehicleDetailFragmentInterface.Callback callback;
    /**
     * Comes from the arguments in onCreate or from updateCarDetails; onShown, updateSelection,
     * onRefresh and DistanceCallback read it without a null check, so they expect it to be set.
     */
    private CarData carData;
    @BindView(R.id.fragment_vehicle_detail_cluster_button)
    Button mButton;
    @BindView(R.id.fragment_vehicle_detail_cluster_name)
    TextView mVehicleName;
    @BindView(R.id.fragment_vehicle_detail_cluster_address)
    TextView mVehicleAddress;
    @BindView(R.id.fragment_vehicle_detail_cluster_fuel)
    TextView mVehicleFuelLevel;
    @BindView(R.id.fragment_vehicle_detail_cluster_secondary_fuel)
    TextView mVehicleSecondaryFuelLevel;
    @BindView(R.id.fragment_vehicle_detail_cluster_distance)
    TextView mVehicleDistance;
    @BindView(R.id.fragment_vehicle_detail_cluster_voucher)
    TextView mVehicleReward;
    @BindView(R.id.fragment_vehicle_detail_cluster_optional)
    TextView mOptionalText;
    @BindView(R.id.fragment_vehicle_detail_cluster_autonomy_layout)
    ViewGroup mAutonomyLayout;
    @BindView(R.id.fragment_vehicle_detail_cluster_autonomy_text)
    TextView mAutonomyText;
    @BindView(R.id.fragment_vehicle_detail_cluster_optional_layout)
    ViewGroup mOptionaLayout;
    @BindView(R.id.fragment_vehicle_detail_cluster_m15_layout)
    ViewGroup mM15Layout;
    @BindView(R.id.fragment_vehicle_detail_cluster_m15_text)
    TextView mM15Text;
    @BindView(R.id.fragment_vehicle_detail_cluster_secondary_fuel_layout)
    ViewGroup mVehicleSecondaryFuelLevelLayout;
    @BindView(R.id.fragment_vehicle_detail_cluster_fuel_img)
    ImageView mFuelImg;
    private Unbinder unbinder;


    /**
     * Does nothing without car data; otherwise tints and wires the button, fills the views,
     * reports the car through onVehicleChanged and then picks the refuelling path.
     */
    private void initContent() {
        if (carData == null) {
            return;
        }
        //Aggiorno i dati relativi al carData
        getBaseActivity().applyButtonTint(R.color.white, mButton);
        mButton.setOnClickListener(this);
        // Rifresco il layout con i dati dell'auto
        if (carData != null) {
            updateCarDetails(carData, null);
        }
        if (callback != null) {
            callback.onVehicleChanged(carData);
        }

        //Chiamata per avere il dettaglio sul rifornimento
        if (UserSessionManager.getAppSession().isLoggedIn()) {
            // For a logged-in user, a car under its minimum level in a city with refuelling
            // enabled asks the host for refuelling details with its virtual rental id when the car
            // allows refuelling; otherwise, unless it is the one model named here, it falls back
            // to onRefresh. For example, a car under its minimum level with refuelling disabled on
            // the car itself gets the reward error text.
            if (UserSessionManager.getSessionData().getCurrentActiveCity().isRefuellingEnabled() == true && carData.isUnderMinLevel()== true &&
                    carData.isRefuelEnabled() == true) {
                if (callback!=null) {
                    callback.onFragmentAction(this, carData.getVirtualRentalID());
                }
            } else if (carData!=null && !carData.getCarModel().equals("500 Natural Energy") && UserSessionManager.getSessionData().getCurrentActiveCity().isRefuellingEnabled() == true &&
                    (carData.isUnderMinLevel() == true )) {
                onRefresh();
            }
        }
        //Gestisco scritta naturl energy
        if (carData.getCarModel().equals("500 Natural Energy")) {
            onRefresh();
            showNaturalEnergyInfo();
        }

        // The tracked action differs between logged-in and anonymous users.
        if (UserSessionManager.getAppSession().isLoggedIn()) {
            getBaseActivity().trackEvent("Reservation", "prenotazione-veicolo-utente-loggato", 2);
        } else {
            getBaseActivity().trackEvent("Reservation", "login-ricerca-veicolo", 2);
        }

    }

    /**
     * @return una nuova istanza di {@link VehicleDetailClusterFragment}
     */
    public static VehicleDetailClusterFragment newInstance() {

        return new VehicleDetailClusterFragment();
    }

    /**
     * Makes the info block visible; tapping its text opens WebContentActivity with a URL built
     * from the system settings and the active city context, and FLAG_ACTIVITY_CLEAR_TOP is added
     * to the intent.
     */
    public void showNaturalEnergyInfo() {
        mM15Layout.setVisibility(View.VISIBLE);
        mM15Text.setText(R.string.vehicle_m15_info_text);
        mM15Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseActivity(), WebContentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.garsalio.enjoy.webcontent_url", AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_NATURAL_ENERGY_URL, UserSessionManager.getSessionData().getCurrentActiveCity().getContext(), null));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onShown() {

        // Returns early when the fragment is detached or its views are unbound, since the reward
        // text view would not be there.
        if (!isAdded() || mVehicleName == null) {
            return;
        }
        // The threshold text is shown only when the system settings define
        // REFUEL_FIDELITY_THRESHOLD and the car is not electric.
        if (UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD != null) {
            if (!carData.isElectric()) {
                mVehicleReward.setVisibility(View.VISIBLE);
                mVehicleReward.setText(getString(R.string.reward_user_error_cluster,
                        FormatUtils.formatFraction(UserSessionManager.getSessionData().getSystemSettings().REFUEL_FIDELITY_THRESHOLD, getString(R.string.euro), 100)));
            }
        }
    }

    @Override
    public void updateSelection(int amount, Integer secondAmount) {

        if (!isAdded() || mVehicleName == null) {
            return;
        }
        // Disabilito il reward se il veicolo è elettrico
        if (!carData.isElectric()) {
            mVehicleReward.setVisibility(View.VISIBLE);
            if (secondAmount == null) {
                mVehicleReward.setText(Html.fromHtml(getString(R.string.reward_amount_cluster_text,
                        FormatUtils.formatFraction(amount, getString(R.string.euro), 100)), Html.FROM_HTML_MODE_LEGACY));
            } else {
                mVehicleReward.setText(Html.fromHtml(getString(R.string.reward_amount_hvo_text, FormatUtils.formatFraction(amount, getString(R.string.euro), 100),
                        FormatUtils.formatFraction(secondAmount, getString(R.string.euro), 100)), Html.FROM_HTML_MODE_LEGACY));
            }
        }
    }

    /**
     * Replaces any reward text with the vehicle error message, for non-electric cars only.
     */
    @Override
    public void onRefresh() {

        if (!isAdded() || mVehicleName == null) {
            return;
        }
        if (!carData.isElectric()) {
            mVehicleReward.setVisibility(View.VISIBLE);
            mVehicleReward.setText(R.string.reward_vehicle_error_cluster);
        }
    }

    @Override
    public void onClick(View v) {

        final int viewId = v.getId();
        if (viewId == R.id.fragment_vehicle_detail_cluster_button) {
            // A logged-in user either gets an error dialog, when car sharing is not enabled on the
            // account, or the vehicle is selected; a user who is not logged in triggers onCancel.
            if (UserSessionManager.getAppSession().isLoggedIn()) {

                final UserData userData = UserSessionManager.getSessionData().getUserData();

                if (!userData.isCarSharingEnabled()) {
                    // l'utente non è operativo

                    String error_title = null, error_description = null;

                    if (!userData.isCarSharingEnabled()) {
                        error_description = getString(R.string.vehicle_problem_update);
                        error_title = getString(R.string.vehicle_error);
                    }

                    // This local variable shadows the callback field only inside this block; the
                    // else-if branch below uses the field.
                    final MessageDialog.SingleButtonCallback callback = new MessageDialog.SingleButtonCallback() {
                        @Override
                        public boolean onButtonClick(MessageDialog dialog) {
                            if (!userData.isCarSharingEnabled()) {
                                // The dialog button opens the profile update screen.
                                getBaseActivity().openProfileUpdate();
                            }

                            return true;
                        }
                    };

                    getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, getString(R.string.vehicle_error_title), error_title, error_description, callback, getString(R.string.close), null, false);


                } else if (callback != null) {
                    callback.onVehicleSelected(carData);
                }


            } else {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Recupero i dati del carData
        if (getArguments() != null && getArguments().containsKey("com.garsalio.enjoy.car_data")) {
            carData = getArguments().getParcelable("com.garsalio.enjoy.car_data");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initContent runs before the view is returned, so the content is filled as soon as the
        // view exists.
        final View view = inflater.inflate(R.layout.fragment_vehicle_detail_cluster, null);
        unbinder = ButterKnife.bind(this, view);

        initContent();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Must be called before the view is created for initContent to reach the host with
     * onVehicleChanged.
     */
    public void setCallback(VehicleDetailFragmentInterface.Callback callback) {
        this.callback = callback;
    }


    /**
     * Aggiorna i dati relativi alla vettura selezionata.
     */
    public void updateCarDetails(CarData carData, SystemParkingPoiLayerData mapClusterInfo) {

        // The car is stored before the early return, so a call made before the views exist still
        // keeps the new car for initContent to show later.
        this.carData = carData;
        if (!isAdded() || mVehicleName == null) {
            return;
        }

        //Gestisco i Rewards
        mVehicleReward.setVisibility(View.GONE);

        mVehicleName.setText(this.carData.getCarName());
        mVehicleAddress.setText(this.carData.getLocationData() != null ? this.carData.getLocationData().getAddress() : null);
        //Livello carburante
        mVehicleFuelLevel.setText(FormatUtils.applyBlackColor(getContext(), getString(R.string.car_detail_fuel, String.valueOf(carData.getFuelLevel()) + "% "), new String[]{String.valueOf(carData.getFuelLevel()) + "% "}));
        // Se presente e il veicolo non è elettrico, mostro il livello del carburante secondario
        if (carData.getSecondaryFuelLevel() == null || carData.isElectric()) {
            mVehicleSecondaryFuelLevelLayout.setVisibility(View.GONE);
        } else {
            mVehicleSecondaryFuelLevelLayout.setVisibility(View.VISIBLE);
            mVehicleSecondaryFuelLevel.setText(FormatUtils.applyBlackColor(getContext(), getString(R.string.car_detail_secondary_fuel, String.valueOf(carData.getSecondaryFuelLevel()) + "% "), new String[]{String.valueOf(carData.getSecondaryFuelLevel()) + "% "}));
        }
        // Needs both the car location and the last user location; the task receives the user
        // position first and the car position second, and its result arrives in DistanceCallback.
        if (this.carData.getLocationData() != null && UserSessionManager.getSessionData().getLastUserLocation() != null) {
            mVehicleDistance.setText(getString(R.string.loading_message));
            DirectionsTask directionsRequest = new DirectionsTask();
            directionsRequest.setListener(new DistanceCallback());
            AsyncTaskInstrumentation.executeOnExecutor(directionsRequest,AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[]{
                    UserSessionManager.getSessionData().getLastUserLocation(),
                    this.carData.getLocationData().getLatLon()
            });
        } else {
            mVehicleDistance.setText(getString(R.string.car_distance_not_available));
        }

        // Each dynamic attribute id is looked up in the active city, and unknown ids and the
        // CAR_OPTIONAL_NO_SCREEN id are skipped; the remaining names are joined with ", ". For ids
        // 3, 7 and 9 where 7 is the no-screen id, the text becomes the names of 3 and 9; if every
        // id is skipped, the no-optional text is shown.
        final List<Integer> dynIds = this.carData.getDynamicAttrs();
        //Determino se dynamic attrs no screen risulta presente
        if (dynIds != null && dynIds.size() > 0 ){
            final SystemActiveCityData systemActiveCityData = UserSessionManager.getSessionData().getCurrentActiveCity();
            final StringBuilder optionals_text = new StringBuilder();
            for (int i = 0; i < dynIds.size(); i++) {
                final SystemCarDynData dynData = systemActiveCityData.getAttributeById(dynIds.get(i));
                if (dynData != null && dynData.getDynId() != UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_NO_SCREEN) {
                    if (optionals_text.length() > 0) {
                        optionals_text.append(", ");
                    }
                    optionals_text.append(dynData.getDynName());
                }
            }
            if (optionals_text.length() > 0) {
                mOptionalText.setText(optionals_text.toString());
            } else {
                mOptionalText.setText(R.string.no_optional);
            }
        } else  {
            mOptionalText.setText(R.string.no_optional);
        }
        //Gestisco il popolamento dell'autonomia
        if (CommonUtility.containsYoyo(carData.getCarName())) {
            mFuelImg.setImageResource(R.drawable.ic_charge_level);
            mVehicleReward.setVisibility(View.GONE);
            String fuelString = String.valueOf(carData.getFuelLevel()) + "% ";
            mAutonomyLayout.setVisibility(View.GONE);
            String estimatedAutonomy = "-";
            // Autonomy shows "-" when it is null or 0, otherwise the value with " km", for example
            // "120 km".
            if (carData.getAutonomy() != null && carData.getAutonomy() != 0) {
                estimatedAutonomy = carData.getAutonomy() + " km";
            }

            // Below the electric minimum level, and only while an activity is attached, both texts
            // are drawn in red; otherwise they use the black highlight.
            if (carData.isElectricMinLevel() && getActivity() != null) {
                // Colorari di rosso!
                mVehicleFuelLevel.setText(FormatUtils.applyRedColor(getContext(), getString(R.string.car_detail_charge_percentage, fuelString), fuelString));
                mAutonomyText.setText(FormatUtils.applyRedColor(getContext(), getString(R.string.estimated_autonomy, estimatedAutonomy), estimatedAutonomy));
                mVehicleFuelLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.enjoy_red));
                mAutonomyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.enjoy_red));
            } else {
                mVehicleFuelLevel.setText(FormatUtils.applyBlackColor(getContext(), getString(R.string.car_detail_charge_percentage, fuelString), fuelString));
                mAutonomyText.setText(FormatUtils.applyBlackColor(getContext(), getString(R.string.estimated_autonomy, estimatedAutonomy), estimatedAutonomy));
            }
        } else {
            mAutonomyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the DirectionsTask result, which can arrive after the fragment has been detached,
     * so each handler checks isAdded before touching views.
     */
    private class DistanceCallback implements DirectionsTask.DirectionsListener {

        @Override
        public void onDirectionsStarted() {

        }

        @Override
        public void onDirectionsError() {
            // On a directions error a straight-line haversine distance is shown instead; if that
            // returns null, the loading text stays.
            if (!isAdded() || mVehicleDistance == null) {
                return;
            }

            if (carData.getLocationData() != null && UserSessionManager.getSessionData().getLastUserLocation() != null) {
                final Double distance = CommonUtility.haversineDistanceKm(carData.getLocationData().getLatLon(), UserSessionManager.getSessionData().getLastUserLocation());
                if (distance != null) {
                    String distanceString = FormatUtils.formatDecimal(distance) + " " + getString(R.string.km);
                    mVehicleDistance.setText(FormatUtils.applyBlackColor(getContext(), getString(R.string.car_detail_distance, distanceString), new String[]{distanceString}));
                }
            } else {
                // Reached when the car or user location has gone missing since the request
                // started.
                mVehicleDistance.setText(getString(R.string.car_distance_not_available));
            }
        }

        @Override
        public void onDirectionsReceived(Directions directions) {
            if (!isAdded()) {
                return;
            }
            Legs leg = null;

            final List<Route> routes = directions.getRoutes();
            if (routes != null && routes.size() > 0) {
                final Route route = routes.get(0);
                if (route != null && route.getLegs().size() > 0) {
                    leg = route.getLegs().get(0);
                }
            }

            if (leg != null && mVehicleDistance != null) {
                String information = leg.getDistance().getText() + " (" + leg.getDuration().getText() + ")";
                mVehicleDistance.setText(FormatUtils.applyBlackColor(getContext(), getString(R.string.car_detail_distance, information), new String[]{information}));
            }
        }

    }

}
