/*
 * Shows the map filter settings and keeps them in step with the session's MapSettings.
 * refreshSettings is the central pass, run from onResume, reload and setRentalType: it reloads
 * settings and the current city from UserSessionManager, builds the vehicle adapter for the rental
 * type, copies every flag into its switch and then registers this fragment as the listener. Each
 * switch, click or adapter event mutates the shared settings object, stores it back with
 * setMapSettings and reports to the host activity through Callback. onCreateView picks one of two
 * layouts from the car-data argument, and layoutId then decides which label and area-type logic
 * runs. onAttach requires the host to implement Callback.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.ActiveCityAdapter;
import com.garsalio.enjoy.adapter.MapSettingsVehicleAdapter;
import com.garsalio.enjoy.adapter.OnMapSettingsCheckedChangeListener;
import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarDynData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;
import com.garsalio.enjoy.utility.Macros;
import com.garsalio.enjoy.utility.CommonUtility;
import com.linearlistview.LinearListView;

import app.support.BaseLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four listener interfaces and registers itself on the views and adapters, so every
 * toggle, click, city-row tap and vehicle-adapter check event comes back to this one object.
 */
public class MapSettingsFragment extends BaseFragment
        implements OnMapSettingsCheckedChangeListener, CompoundButton.OnCheckedChangeListener,
        OnClickListener, LinearListView.OnItemClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Reloaded from the session at the start of each refreshSettings; the handlers mutate it and
     * write it back with setMapSettings.
     */
    private MapSettings settings;
    /**
     * Stored by setFilterFlag and passed to updateVehicleList on the next refresh, where it
     * decides whether the electric car switch may be shown for an area that is not all-mixed.
     */
    private boolean filterFlag;
    /**
     * Active cities other than the current one, rebuilt on each refresh; its positions match the
     * rows of cityAdapter, so onItemClick indexes into it directly.
     */
    private ArrayList otherCities;
    private ActiveCityAdapter cityAdapter;
    /**
     * May be null, in which case the free-floating and other-rental blocks of refreshSettings are
     * skipped and the city list stays empty.
     */
    private SystemActiveCityData currentCity;
    /**
     * The host activity, cast in onAttach; most handlers skip notifying and persisting while it is
     * null, but setAreaType calls it without a check.
     */
    private Callback callback;
    /**
     * Either R.layout.fragment_map_settings (car data mode) or R.layout.fragment_map_settings_new,
     * chosen in onCreateView.
     */
    private int layoutId;
    private MapSettingsVehicleAdapter vehicleAdapter;
    /**
     * Raw list of SystemCarModelData fed to the vehicle adapter after getReFilteredCarModelData.
     */
    private List visibleVehicles;
    /**
     * Strings from getVehicleToHide for the current city; null means nothing is hidden, and
     * entries are matched as case-insensitive substrings of model names.
     */
    private List hiddenVehicles;
    /**
     * Compared against "FREE_FLOATING" and "STATION_BASED"; while null, updateForRentalType
     * changes nothing and refreshSettings falls into the non-free-floating block when a city is
     * set.
     */
    private String rentalType;
    /**
     * Remembered so that refreshSettings can reapply an area type that arrived before the views or
     * settings were ready.
     */
    private String areaType;
    /**
     * Defaults to true when no arguments bundle is supplied.
     */
    private boolean carDataMode = true;

    @BindView(R.id.fragment_map_settings_change_city_button)
    ViewGroup mChangeCityButton;

    @BindView(R.id.fragment_map_settings_viewflipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.fragment_map_setting_city_image)
    ImageView mCityImageName;

    @BindView(R.id.fragment_map_settings_city_name)
    TextView mCityNameText;

    @BindView(R.id.fragment_map_settings_vehicle_count)
    TextView mVehicleCountText;

    @BindView(R.id.fragment_map_settings_city_list)
    LinearListView mCityList;

    @BindView(R.id.fragment_map_settings_vehicle_list)
    LinearListView mVehicleSettingsList;

    @BindView(R.id.fragment_map_settings_parking_container)
    View mParkingContainer;

    @BindView(R.id.fragment_map_settings_enistation_container)
    View mStationContainer;

    @BindView(R.id.fragment_map_settings_poi_parking_switch)
    ToggleButton mParkingSwitch;

    @BindView(R.id.layout_address_filter_onmap)
    View mFilterTitle;

    /**
     * Nullable because a layout may lack this view; every use checks it for null first.
     */
    @Nullable
    @BindView(R.id.fragment_map_settings_enjoy_point_button)
    View mEnjoyPointButton;

    @BindView(R.id.fragment_map_settings_poi_area_car_switch)
    ToggleButton mReleaseAreaCarSwitch;

    @BindView(R.id.fragment_map_settings_poi_area_electric_car_switch)
    ToggleButton mReleaseAreaElectricCarSwitch;

    @BindView(R.id.fragment_map_settings_poi_vansharing_station_switch)
    ToggleButton mReleaseAreaVanSharingSwitch;

    @BindView(R.id.fragment_map_settings_poi_trenitalia_switch)
    ToggleButton mTrenitaliaSwitch;

    @BindView(R.id.fragment_map_settings_poi_public_parking_switch)
    ToggleButton mPublicParkingSwitch;

    @BindView(R.id.fragment_map_settings_poi_eni_station_switch)
    ToggleButton mEniStationSwitch;

    @BindView(R.id.fragment_map_settings_one_way_stations_switch)
    ToggleButton mOneWayStationsSwitch;

    @BindView(R.id.fragment_map_settings_round_trip_stations_switch)
    ToggleButton mRoundTripStationsSwitch;

    @BindView(R.id.fragment_map_settings_one_way_plus_switch)
    ToggleButton mEnjoyPointOneWayPlusSwitch;

    @BindView(R.id.fragment_map_settings_poi_parking_optional_textswitcher)
    TextSwitcher mParkingOptionTextSwitcher;

    @BindView(R.id.fragment_map_settings_vehicle_refuallable_toggle)
    ToggleButton mRefuellableCarToggle;

    @BindView(R.id.fragment_map_settings_bonus_areas_switch)
    ToggleButton mBonusAreasSwitch;

    @BindView(R.id.fragment_map_settings_bonus_areas_layout)
    ViewGroup mBonusAreasLayout;

    @BindView(R.id.fragment_map_settings_refuel_available_layout)
    LinearLayout mRefuellableLayout;

    @BindView(R.id.fragment_map_settings_vehicle_option)
    ViewGroup mVehicleOption;

    @BindView(R.id.fragment_map_settings_poi_parking_optional_layout)
    ViewGroup mParkingOptionLayout;

    @BindView(R.id.fragment_map_settings_poi_public_parking_layout)
    ViewGroup mPublicParkingLayout;

    @BindView(R.id.fragment_map_settings_poi_area_car_layout)
    ViewGroup mReleaseAreaCarSwitchLayout;

    @BindView(R.id.fragment_map_settings_poi_vansharing_station_layout)
    ViewGroup mReleaseAreaVanSharingSwitchLayout;

    @BindView(R.id.fragment_map_settings_poi_area_electric_car_layout)
    ViewGroup mReleaseAreaElectricCarSwitchLayout;

    @BindView(R.id.fragment_map_settings_enjoy_point_stations_container)
    LinearLayout mEnjoyPointStationsContainer;

    @BindView(R.id.fragment_map_settings_enjoy_point_plus_stations_container)
    LinearLayout mEnjoyPointPlusContainer;

    @BindView(R.id.fragment_map_settings_all_parking_container)
    View mAllParkingContainer;

    @BindView(R.id.fragment_map_settings_area_container)
    View mReleaseAreaContainer;

    /**
     * Both label views are nullable; updateCarModelLabels does nothing with the labels unless
     * both, plus the electric switch layout, are present.
     */
    @Nullable
    @BindView(R.id.fragment_map_settings_area_car_label)
    TextView mReleaseAreaCarText;
    @Nullable
    @BindView(R.id.fragment_map_settings_area_car_label_cars)
    TextView mReleaseAreaCarTextCars;

    /**
     * Check if in given city list there is any refuellable car model.
     *
     * @param cities Cities to check.
     * @return True if there is any refuellable car model.
     */
    private boolean hasRefuellableCarInCities(List cities) {
        // Walks every city, every model of that city and every dyn entry of that model, setting
        // the result when a dyn id equals CAR_OPTIONAL_REFUEL from the system settings; each
        // city's model list and each model's dyn list are iterated directly, so they must be
        // non-null.
        boolean result = false;
        for (SystemActiveCityData city : (List<SystemActiveCityData>) cities) {
            List<SystemCarModelData> carModels = city.getCarModelData();
            for (SystemCarModelData carModel : carModels) {
                List<SystemCarDynData> carDyns = carModel.getCarDynData();
                for (SystemCarDynData dyn : carDyns) {
                    if (dyn.getDynId() == UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Change view according to the current rental type.
     */
    private void updateForRentalType() {
        // A null rental type leaves all of these views as they are.
        if (rentalType != null) {
            if (rentalType.equals("FREE_FLOATING")) {
                mReleaseAreaContainer.setVisibility(View.VISIBLE);
                mChangeCityButton.setVisibility(View.VISIBLE);
                if (mEnjoyPointButton != null) {
                    mEnjoyPointButton.setVisibility(View.GONE);
                }
            } else {
                // Any value other than "FREE_FLOATING" lands here; the city list is flipped back
                // first because the change-city button that toggles it is hidden just below.
                hideCityList();
                mReleaseAreaContainer.setVisibility(View.GONE);
                mChangeCityButton.setVisibility(View.GONE);
                if (mEnjoyPointButton != null) {
                    mEnjoyPointButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Update the release area labels according to the available car models and the cargo area.
     *
     * @param vansharing Whether the electric car switch may be shown when the area is not mixed.
     */
    private void updateCarModelLabels(boolean vansharing) {
        // The van sharing switch row follows whether the area has a cargo zone, independently of
        // the label views checked next.
        setVanSharingVisible(settings.hasCargoArea());
        if (mReleaseAreaElectricCarSwitchLayout != null && mReleaseAreaCarText != null
                && mReleaseAreaCarTextCars != null) {
            // The electric car row starts hidden and is reshown only in the non-mixed branch below
            // when vansharing is true.
            mReleaseAreaElectricCarSwitchLayout.setVisibility(View.GONE);
            // Builds a slash-separated list of the models present, in this fixed order; a
            // separator is added only when text already exists, so with just the second and fourth
            // flags set the result is "B/D" with no leading slash.
            StringBuilder releaseAreaText = new StringBuilder();
            if (settings.hasVehicleModel500()) {
                if (releaseAreaText.length() > 0) {
                    releaseAreaText.append("/");
                }
                releaseAreaText.append(getString(R.string.model_name_500));
            }
            if (settings.hasVehicleModelYaris()) {
                if (releaseAreaText.length() > 0) {
                    releaseAreaText.append("/");
                }
                releaseAreaText.append(getString(R.string.model_name_yaris));
            }
            // The cargo model is listed among the cars only when the area has no cargo zone;
            // otherwise it is covered by the van sharing row set above.
            if (settings.hasVehicleModelCargo() && !settings.hasCargoArea()) {
                if (releaseAreaText.length() > 0) {
                    releaseAreaText.append("/");
                }
                releaseAreaText.append(getString(R.string.model_name_cargo));
            }
            if (settings.hasVehicleModel600()) {
                if (releaseAreaText.length() > 0) {
                    releaseAreaText.append("/");
                }
                releaseAreaText.append(getString(R.string.model_name_600));
            }
            if (settings.hasVehicleModelPanda()) {
                if (releaseAreaText.length() > 0) {
                    releaseAreaText.append("/");
                }
                releaseAreaText.append(getString(R.string.model_name_panda));
            }
            if (settings.hasVehicleModelClio()) {
                if (releaseAreaText.length() > 0) {
                    releaseAreaText.append("/");
                }
                releaseAreaText.append(getString(R.string.model_name_clio));
            }
            // if need to show all mixed car then show mixed car text and add yoyo with that
            if (settings.isAreaAllMixedVehicles()) {
                if (settings.hasVehicleModelYoyo()) {
                    if (releaseAreaText.length() > 0) {
                        releaseAreaText.append("/");
                    }
                    releaseAreaText.append(getString(R.string.model_name_xev));
                }
            } else {
                // In a non-mixed area the electric row appears only when the caller's flag is
                // true; refreshSettings passes filterFlag here through updateVehicleList.
                if (vansharing) {
                    mReleaseAreaElectricCarSwitchLayout.setVisibility(View.VISIBLE);
                }
            }
            mReleaseAreaCarTextCars.setText(releaseAreaText);
            mReleaseAreaCarText.setText(String.format(getString(
                    R.string.map_settings_release_area_car)));
        }
    }

    /**
     * Show or hide releasearea electric car switch based on presence of YOYO.
     *
     * @param models Car model list
     * @param hidden List of vehicles to hide.
     */
    private void updateElectricCarVisibility(List models, List hidden) {
        // The new layout leaves this row to setAreaType, so nothing is changed here for it.
        if (layoutId == R.layout.fragment_map_settings_new) {
            return;
        }
        // With no hide list, the row is shown when the area is not all-mixed and any model name,
        // upper-cased, contains "YOYO"; the loop stops at the first match, and with no match the
        // visibility is left unchanged.
        if (hidden == null) {
            if (!settings.isAreaAllMixedVehicles()) {
                for (SystemCarModelData model : (List<SystemCarModelData>) models) {
                    if (model.getModelName().toUpperCase().contains("YOYO")) {
                        if (mReleaseAreaElectricCarSwitchLayout != null) {
                            mReleaseAreaElectricCarSwitchLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            } else {
                if (mReleaseAreaElectricCarSwitchLayout != null) {
                    mReleaseAreaElectricCarSwitchLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With a hide list, the row is hidden when an entry equals "YOYO" ignoring case; this
            // is an exact match, unlike the substring match refreshSettings uses to filter models,
            // and otherwise visibility is untouched.
            for (String s : (List<String>) hidden) {
                if (s.equalsIgnoreCase("YOYO")) {
                    if (mReleaseAreaElectricCarSwitchLayout != null) {
                        mReleaseAreaElectricCarSwitchLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole panel from session state: reloads settings and city, fills the vehicle
     * list for the rental type, copies flags into switches, attaches listeners, rebuilds the city
     * list and finally applies the display mode; safe to call before the view exists because of
     * the early return.
     */
    private void refreshSettings() {
        if (mCityNameText == null) {
            // View is not yet initialized
            return;
        }
        // Reload the saved settings and the selected city before filling the views.
        settings = UserSessionManager.getSessionData().getMapSettings();
        currentCity = UserSessionManager.getSessionData().getCurrentActiveCity();
        if (currentCity != null) {
            // Free-floating city: refuel row, city name and icon, and a vehicle list limited to
            // the current city's models.
            if (rentalType != null && "FREE_FLOATING".equals(rentalType)) {
                if (hasRefuellableCar(currentCity.getCarModelData())) {
                    mRefuellableLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefuellableLayout.setVisibility(View.GONE);
                }
                mCityNameText.setText(currentCity.getName());
                Macros.Extra.CityType cityType = CommonUtility
                        .parseCityType(currentCity.getContext());
                mCityImageName.setImageResource(CommonUtility.getCityIconRes(cityType));
                // A fresh adapter is created on every refresh, so adapter state does not carry
                // over between calls.
                vehicleAdapter = new MapSettingsVehicleAdapter();
                vehicleAdapter.setListener(this);
                hiddenVehicles = settings.getVehicleToHide(currentCity);
                // Runs after currentCity and hiddenVehicles have been set just above, since
                // updateVehicleList reads both.
                updateVehicleList(filterFlag);
                if (hiddenVehicles == null) {
                    vehicleAdapter.setSettingsAndVehicles(
                            settings,
                            settings.getReFilteredCarModelData(currentCity.getCarModelData())
                    );
                } else {
                    // Keeps a model only if no hidden entry is a case-insensitive substring of its
                    // name; for example the hidden entry "ab" removes a model named "XAbc" but
                    // keeps "XYz".
                    visibleVehicles = new ArrayList();
                    for (SystemCarModelData model : currentCity.getCarModelData()) {
                        boolean flag = false;
                        for (String hidden : (List<String>) hiddenVehicles) {
                            if (model.getModelName().toLowerCase().contains(hidden.toLowerCase())) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            visibleVehicles.add(model);
                        }
                    }
                    vehicleAdapter.setSettingsAndVehicles(
                            settings, settings.getReFilteredCarModelData(visibleVehicles));
                    for (SystemCarModelData model : (List<SystemCarModelData>) visibleVehicles) {
                        model.getCount();
                    }
                }
                mVehicleSettingsList.setAdapter(vehicleAdapter);
                mReleaseAreaCarSwitchLayout.setVisibility(View.VISIBLE);
                // The bonus areas row is made visible here only when the HEATMAPFILTRI system
                // setting is on; this block never hides it.
                if (UserSessionManager.getSessionData().getSystemSettings().HEATMAPFILTRI) {
                    mBonusAreasLayout.setVisibility(View.VISIBLE);
                }
                mAllParkingContainer.setVisibility(View.VISIBLE);
                mEnjoyPointStationsContainer.setVisibility(View.GONE);
                mEnjoyPointPlusContainer.setVisibility(View.GONE);
            } else {
                List cities = UserSessionManager.getSessionData().getStationBasedActiveCityList();
                visibleVehicles = new ArrayList<>();
                if (cities != null) {
                    for (SystemActiveCityData city : (List<SystemActiveCityData>) cities) {
                        visibleVehicles.addAll(city.getCarModelData());
                    }
                }
                if (cities != null && hasRefuellableCarInCities(cities)) {
                    mRefuellableLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefuellableLayout.setVisibility(View.GONE);
                }
                vehicleAdapter = new MapSettingsVehicleAdapter();
                // Optional features are not shown in this list, and the adapter receives the
                // rental type as its mode.
                vehicleAdapter.setShowOptional(false);
                vehicleAdapter.setMode(rentalType);
                vehicleAdapter.setListener(this);
                vehicleAdapter.setSettingsAndVehicles(settings,
                        settings.getReFilteredCarModelData(visibleVehicles));
                mVehicleSettingsList.setAdapter(vehicleAdapter);
                mBonusAreasLayout.setVisibility(View.GONE);
                mAllParkingContainer.setVisibility(View.GONE);
                // Parking switches are unchecked and the van sharing flag cleared; the flag
                // matters because mReleaseAreaVanSharingSwitch is later set from it, while the
                // parking switches are set again from settings further down.
                mParkingSwitch.setChecked(false);
                mPublicParkingSwitch.setChecked(false);
                settings.setShowVanSharingAreaCar(false);
            }
        }
        // Runs whether or not a current city is set, so a station-based panel is still filled when
        // the session has no current city.
        if (rentalType != null && "STATION_BASED".equals(rentalType)) {
            List cities = UserSessionManager.getSessionData().getStationBasedActiveCityList();
            visibleVehicles = new ArrayList<>();
            if (cities != null) {
                for (SystemActiveCityData city : (List<SystemActiveCityData>) cities) {
                    visibleVehicles.addAll(city.getCarModelData());
                }
            }
            if (cities != null && hasRefuellableCarInCities(cities)) {
                mRefuellableLayout.setVisibility(View.VISIBLE);
            } else {
                mRefuellableLayout.setVisibility(View.GONE);
            }
            vehicleAdapter = new MapSettingsVehicleAdapter();
            vehicleAdapter.setShowOptional(false);
            vehicleAdapter.setMode(rentalType);
            vehicleAdapter.setListener(this);
            vehicleAdapter.setSettingsAndVehicles(settings,
                    settings.getReFilteredCarModelData(visibleVehicles));
            mVehicleSettingsList.setAdapter(vehicleAdapter);
            mBonusAreasLayout.setVisibility(View.GONE);
            mAllParkingContainer.setVisibility(View.GONE);
            mParkingSwitch.setChecked(false);
            mPublicParkingSwitch.setChecked(false);
            settings.setShowVanSharingAreaCar(false);
        }
        // Apply an area type that was set before the views were ready.
        if (areaType != null) {
            setAreaType(areaType);
        }
        // On the first refresh these states are applied before any listener is attached, so they
        // do not reach onCheckedChanged; on later refreshes the listeners from the previous pass
        // are still registered, and a state that changes here triggers the matching handler.
        mReleaseAreaCarSwitch.setChecked(settings.isShowAreaCar());
        mEniStationSwitch.setChecked(settings.isShowEniStation());
        mTrenitaliaSwitch.setChecked(settings.isShowTrenitalia());
        mPublicParkingSwitch.setChecked(settings.isShowPublicParking());
        mReleaseAreaVanSharingSwitch.setChecked(settings.isShowVanSharingAreaCar());
        mParkingSwitch.setChecked(settings.isShowParking());
        mRefuellableCarToggle.setChecked(settings.isShowRefuallableCar());
        mBonusAreasSwitch.setChecked(settings.isShowBonusAreas());
        mReleaseAreaElectricCarSwitch.setChecked(settings.isShowAreaElectricCar());
        // The parking sub-options row follows the saved parking flag, matching what the parking
        // switch handler does when toggled.
        if (settings.isShowParking()) {
            mParkingOptionLayout.setVisibility(View.VISIBLE);
        } else {
            mParkingOptionLayout.setVisibility(View.GONE);
        }
        // Listeners are registered after the switches have been set so the first pass loads states
        // without firing handlers.
        mRefuellableCarToggle.setOnCheckedChangeListener(this);
        mReleaseAreaCarSwitch.setOnCheckedChangeListener(this);
        mEniStationSwitch.setOnCheckedChangeListener(this);
        mTrenitaliaSwitch.setOnCheckedChangeListener(this);
        mPublicParkingSwitch.setOnCheckedChangeListener(this);
        mReleaseAreaVanSharingSwitch.setOnCheckedChangeListener(this);
        mParkingSwitch.setOnCheckedChangeListener(this);
        mParkingOptionTextSwitcher.setOnClickListener(this);
        mChangeCityButton.setOnClickListener(this);
        mBonusAreasSwitch.setOnCheckedChangeListener(this);
        mReleaseAreaElectricCarSwitch.setOnCheckedChangeListener(this);
        mOneWayStationsSwitch.setOnCheckedChangeListener(this);
        mEnjoyPointOneWayPlusSwitch.setOnCheckedChangeListener(this);
        mRoundTripStationsSwitch.setOnCheckedChangeListener(this);
        // The label is derived from the stored parking option type; see getParkingOptionLabel for
        // the mapping.
        mParkingOptionTextSwitcher.setText(getString(getParkingOptionLabel(settings)));
        cityAdapter = new ActiveCityAdapter();
        otherCities = new ArrayList();
        // Uses equals to exclude the current city; with no current city or no active city list the
        // adapter receives an empty list.
        if (currentCity != null && UserSessionManager.getSessionData().getActiveCityList() != null) {
            for (SystemActiveCityData city :
                    UserSessionManager.getSessionData().getActiveCityList()) {
                if (!city.equals(currentCity)) {
                    otherCities.add(city);
                }
            }
        }
        cityAdapter.setCities(otherCities);
        mCityList.setAdapter(cityAdapter);
        mCityList.setOnItemClickListener(this);
        mParkingContainer.setOnClickListener(this);
        mStationContainer.setOnClickListener(this);
        // Applied last, so the display mode has the final word on the change-city button, vehicle
        // options and filter title.
        applyDisplayMode(carDataMode);
    }

    /**
     * Returns true at the first dyn entry whose id equals CAR_OPTIONAL_REFUEL; an empty model list
     * gives false.
     */
    private boolean hasRefuellableCar(List models) {
        for (SystemCarModelData model : (List<SystemCarModelData>) models) {
            List<SystemCarDynData> carDyns = model.getCarDynData();
            for (SystemCarDynData dyn : carDyns) {
                if (dyn.getDynId() == UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Indicate if the city list is visible.
     *
     * @return True if the city list is visible, false otherwise.
     */
    public boolean isCityListShown() {
        // Child 0 of the flipper is the settings page and child 1 the city list, as showCityList
        // and hideCityList assume.
        return mViewFlipper.getDisplayedChild() == 1;
    }

    /**
     * Refresh car data model settings and UI.
     */
    public void reload() {
        // Public entry for a host to force the same rebuild that onResume performs.
        refreshSettings();
    }

    /**
     * Change the view according to the current display mode.
     *
     * @param carDataMode Whether car data mode is active.
     */
    public void applyDisplayMode(boolean carDataMode) {
        // The parameter shadows the field; refreshSettings passes the field. In car data mode the
        // rental type decides the city and enjoy point buttons, and with no rental type only the
        // change-city button is shown.
        if (carDataMode) {
            if (rentalType != null) {
                updateForRentalType();
            } else {
                mChangeCityButton.setVisibility(View.VISIBLE);
            }
            mVehicleOption.setVisibility(View.VISIBLE);
            mFilterTitle.setVisibility(View.GONE);
        } else {
            // Filter-only mode flips back from the city list and hides both navigation buttons and
            // the vehicle options, showing only the filter title.
            hideCityList();
            if (mEnjoyPointButton != null) {
                mEnjoyPointButton.setVisibility(View.GONE);
            }
            mChangeCityButton.setVisibility(View.GONE);
            mVehicleOption.setVisibility(View.GONE);
            mFilterTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set current rental type and refresh settings UI.
     *
     * @param rentalType Rental type
     */
    public void setRentalType(String rentalType) {
        // Stored before the updates so both read the new value; with a non-null type the views
        // must already be bound, since updateForRentalType uses them without null checks, while
        // refreshSettings itself returns early when they are not.
        this.rentalType = rentalType;
        updateForRentalType();
        refreshSettings();
    }

    /**
     * Update the release area labels and the electric car switch visibility.
     */
    public void updateVehicleList(boolean filterFlag) {
        // Release area labels exist only in the car data layout; the electric car row check needs
        // a current city.
        if (layoutId == R.layout.fragment_map_settings) {
            updateCarModelLabels(filterFlag);
        }
        if (currentCity != null) {
            updateElectricCarVisibility(currentCity.getCarModelData(), hiddenVehicles);
        }
    }

    /**
     * Set the flag used when updating the release area labels.
     *
     * @param filterFlag Flag passed to the release area labels update.
     */
    public void setFilterFlag(boolean filterFlag) {
        // Only stores the flag; it takes effect on the next refreshSettings or on an explicit
        // updateVehicleList call.
        this.filterFlag = filterFlag;
    }

    /**
     * Set public parking visible.
     *
     * @param visible Whether public parking layout is visible.
     */
    public void setPublicParkingVisible(boolean visible) {
        // The null check lets a host call this before the view is bound, in which case nothing
        // changes.
        if (mPublicParkingLayout != null) {
            if (visible) {
                mPublicParkingLayout.setVisibility(View.VISIBLE);
            } else {
                mPublicParkingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set Van Sharing visible
     * @param visible whether visible or not
     */
    public void setVanSharingVisible(boolean visible) {
        // Does nothing before the views are bound.
        if (mReleaseAreaVanSharingSwitchLayout != null) {
            if (visible) {
                mReleaseAreaVanSharingSwitchLayout.setVisibility(View.VISIBLE);
            } else {
                mReleaseAreaVanSharingSwitchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stored first so refreshSettings can reapply it; the view changes need all three area rows
     * bound, and the new-layout path also needs settings loaded by a refresh and a non-null
     * callback.
     */
    public void setAreaType(String areaType) {
        this.areaType = areaType;
        if ((areaType != null)
                && (mReleaseAreaCarSwitchLayout != null)
                && (mReleaseAreaVanSharingSwitchLayout != null)
                && (mReleaseAreaElectricCarSwitchLayout != null)) {
            if (layoutId == R.layout.fragment_map_settings_new) {
                // "yoyo" shows only the electric car row and switches the flags to electric-only
                // before notifying the host.
                if (areaType.equals("yoyo")) {
                    mReleaseAreaElectricCarSwitchLayout.setVisibility(View.VISIBLE);
                    mReleaseAreaCarSwitchLayout.setVisibility(View.GONE);
                    mReleaseAreaVanSharingSwitchLayout.setVisibility(View.GONE);
                    settings.setShowAreaElectricCar(true);
                    settings.setShowAreaCar(false);
                    callback.onAreaCarToggled();
                } else {
                    // Any other type: a cargo area shows the van sharing row with its flag on and
                    // the car row off; otherwise the car row is shown with its flag on; the
                    // electric flag is cleared in both cases.
                    setVanSharingVisible(settings.hasCargoArea());
                    mReleaseAreaElectricCarSwitchLayout.setVisibility(View.GONE);
                    if (!settings.hasCargoArea()) {
                        mReleaseAreaCarSwitchLayout.setVisibility(View.VISIBLE);
                        mReleaseAreaVanSharingSwitchLayout.setVisibility(View.GONE);
                        settings.setShowAreaCar(true);
                        settings.setShowVanSharingAreaCar(false);
                    } else {
                        settings.setShowAreaCar(false);
                        settings.setShowVanSharingAreaCar(true);
                        mReleaseAreaCarSwitchLayout.setVisibility(View.GONE);
                        mReleaseAreaVanSharingSwitchLayout.setVisibility(View.VISIBLE);
                    }
                    settings.setShowAreaElectricCar(false);
                    callback.onAreaCarToggled();
                }
            } else {
                // The car data layout only reveals the car row and leaves the flags unchanged.
                mReleaseAreaCarSwitchLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Show city list if not visible. Do nothing if already visible.
     */
    public void showCityList() {
        // Advances only from child 0, so a second call while the list is shown has no effect.
        if (mViewFlipper != null && mViewFlipper.getDisplayedChild() == 0) {
            mViewFlipper.showNext();
        }
    }

    /**
     * Set enjoyPointStationsVisible.
     *
     * @param visible Whether enjoyPointStationsVisible or not.
     */
    public void setEnjoyPointStationsVisible(boolean visible) {
        // Applies only when a rental type is set and is not free-floating; the plus container is
        // hidden whenever the stations container is updated.
        if (rentalType != null && !"FREE_FLOATING".equals(rentalType)) {
            if (mEnjoyPointStationsContainer != null) {
                mEnjoyPointStationsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                mEnjoyPointPlusContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hide city list if visible. Do nothing if city list is not visible.
     */
    public void hideCityList() {
        // Steps back only from child 1, so it can be called freely by the other paths that need
        // the settings page visible.
        if (mViewFlipper != null && mViewFlipper.getDisplayedChild() == 1) {
            mViewFlipper.showPrevious();
        }
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The position indexes otherCities, which backs cityAdapter; without a callback the tap is
        // ignored and the list stays open.
        if (callback != null) {
            callback.onCitySelected((SystemActiveCityData) otherCities.get(position));
            hideCityList();
        }
    }

    @Override
    public void onSettingsChecked() {
        // Raised by the vehicle adapter; stores the settings, logs and reports onSettingsChanged,
        // whereas the unchecked path reports onFilterChanged.
        if (callback != null) {
            // Persist the map settings
            UserSessionManager.getSessionData().setMapSettings(settings);
            BaseLogger.logEnjoy("MAP SETTINGS - onSbCheckedChange()");
            callback.onSettingsChanged();
        }
    }

    @Override
    public void onSettingsUnchecked() {
        // Also called by the refuel toggle handler after it edits the per-model filters.
        if (callback != null) {
            // Persist the map settings
            UserSessionManager.getSessionData().setMapSettings(settings);
            callback.onFilterChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement Callback; otherwise attaching fails with a
            // ClassCastException naming the context.
            callback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement MapSettingsFragmentCallback");
        }
    }

    public int getParkingOptionLabel(MapSettings settings) {
        // Location type maps to the pay label, register type to the free label, and any other
        // value, including the login type, to the neutral label.
        if (settings.getParkingOptionsType() == Macros.Extra.requestCodeLocation) {
            return R.string.parking_filter_pay;
        } else if (settings.getParkingOptionsType() == Macros.Extra.requestCodeRegister) {
            return R.string.parking_filter_free;
        }
        return R.string.parking_filter_neutral;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each case copies its switch state into settings, then, only when a callback exists,
        // notifies the host and stores settings in the session.
        switch (compoundButton.getId()) {
            // Refuel toggle: for every model of the current city it adds a required refuel filter,
            // or when unchecked removes both the required and not-required refuel filters; with no
            // current city only the flag changes.
            case R.id.fragment_map_settings_vehicle_refuallable_toggle:
                settings.setShowRefuallableCar(mRefuellableCarToggle.isChecked());
                if (currentCity != null) {
                    List<SystemCarModelData> models = currentCity.getCarModelData();
                    for (SystemCarModelData model : models) {
                        if (mRefuellableCarToggle.isChecked()) {
                            settings.addRequiredFilter(model.getModelName(),
                                    UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL);
                        } else {
                            settings.removeRequireFilter(model.getModelName(),
                                    UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL);
                            settings.removeNotRequireFilter(model.getModelName(),
                                    UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL);
                        }
                    }
                }
                onSettingsUnchecked();
                break;
            case R.id.fragment_map_settings_poi_parking_switch:
                settings.setShowParking(mParkingSwitch.isChecked());
                if (mParkingSwitch.isChecked()) {
                    mParkingOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    mParkingOptionLayout.setVisibility(View.GONE);
                }
                if (callback != null) {
                    callback.onParkingToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_poi_area_car_switch:
                settings.setShowAreaCar(mReleaseAreaCarSwitch.isChecked());
                if (callback != null) {
                    callback.onAreaCarToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            // The three point-of-interest switches share one case that re-reads all three, so
            // changing any one rewrites all three flags from the current switch states.
            case R.id.fragment_map_settings_poi_eni_station_switch:
            case R.id.fragment_map_settings_poi_trenitalia_switch:
            case R.id.fragment_map_settings_poi_public_parking_switch:
                settings.setShowEniStation(mEniStationSwitch.isChecked());
                settings.setShowTrenitalia(mTrenitaliaSwitch.isChecked());
                settings.setShowPublicParking(mPublicParkingSwitch.isChecked());
                if (callback != null) {
                    callback.onParkingToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_poi_vansharing_station_switch:
                settings.setShowVanSharingAreaCar(mReleaseAreaVanSharingSwitch.isChecked());
                if (callback != null) {
                    callback.onVanSharingToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_bonus_areas_switch:
                settings.setShowBonusAreas(mBonusAreasSwitch.isChecked());
                if (callback != null) {
                    callback.onBonusAreasToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_poi_area_electric_car_switch:
                settings.setShowAreaElectricCar(mReleaseAreaElectricCarSwitch.isChecked());
                if (callback != null) {
                    callback.onAreaCarToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_one_way_stations_switch:
                settings.setShowOneWayStations(mOneWayStationsSwitch.isChecked());
                if (callback != null) {
                    callback.onOneWayStationsToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_round_trip_stations_switch:
                settings.setShowRoundTripStations(mRoundTripStationsSwitch.isChecked());
                if (callback != null) {
                    callback.onRoundTripStationsToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
            case R.id.fragment_map_settings_one_way_plus_switch:
                settings.setShowEnjoyPointPlus(mEnjoyPointOneWayPlusSwitch.isChecked());
                if (callback != null) {
                    callback.onOneWayPlusToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_map_settings_change_city_button:
                if (isCityListShown()) {
                    hideCityList();
                } else {
                    showCityList();
                }
                break;
            // Clicking cycles the parking option register, then login, then location, then back to
            // register; any other stored value restarts at register, and the label is refreshed
            // after the host is notified.
            case R.id.fragment_map_settings_poi_parking_optional_textswitcher:
                if (settings.getParkingOptionsType() == Macros.Extra.requestCodeRegister) {
                    settings.setParkingOptionsType(Macros.Extra.requestCodeLogin);
                } else if (settings.getParkingOptionsType() == Macros.Extra.requestCodeLogin) {
                    settings.setParkingOptionsType(Macros.Extra.requestCodeLocation);
                } else {
                    settings.setParkingOptionsType(Macros.Extra.requestCodeRegister);
                }
                if (callback != null) {
                    callback.onParkingToggled();
                    UserSessionManager.getSessionData().setMapSettings(settings);
                }
                mParkingOptionTextSwitcher.setText(getString(getParkingOptionLabel(settings)));
                break;
            case R.id.fragment_map_settings_parking_container:
                if (callback != null) {
                    // The category code is passed to the host unchanged.
                    callback.onCategoryOpened(10003);
                }
                break;
            case R.id.fragment_map_settings_enistation_container:
                if (callback != null) {
                    callback.onCategoryOpened(5);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing key keep the default true, selecting the car data
            // layout.
            carDataMode = bundle.getBoolean("com.garsalio.enjoy.car_data", true);
        }
        layoutId = carDataMode ? R.layout.fragment_map_settings : R.layout.fragment_map_settings_new;
        // Inflated without a parent; the fragment framework attaches the returned view.
        View view = inflater.inflate(layoutId, null);
        // Binding happens here, so every bound field is null until this runs and after
        // onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound views, which makes refreshSettings return early until the
            // view is created again.
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads settings and city from the session each time the fragment resumes, discarding
        // unsaved in-memory changes.
        refreshSettings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Callback interface for parent activity to implement. Map settings fragment interactions are
     * passed to this.
     */
    public interface Callback {
        public void onSettingsChanged();

        /**
         * Receives an element of otherCities, never the current city.
         */
        public void onCitySelected(SystemActiveCityData newCity);

        public void onParkingToggled();

        public void onVanSharingToggled();

        public void onOneWayPlusToggled();

        public void onAreaCarToggled();

        public void onFilterChanged();

        /**
         * Receives the fixed codes passed by onClick for the parking and station containers.
         */
        public void onCategoryOpened(int type);

        public void onBonusAreasToggled();

        public void onRoundTripStationsToggled();

        public void onOneWayStationsToggled();
    }
}
