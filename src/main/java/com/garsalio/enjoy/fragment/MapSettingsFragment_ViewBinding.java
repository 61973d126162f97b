/*
 * Looks up each view of the map settings layout in a given root view and stores it in a field of
 * the fragment, then clears those fields again on unbind. The constructor does all lookups at
 * once, in a fixed order, against the same source view. Most lookups go through ViewFinder's
 * required calls, two through its optional variant and one through a plain findViewById. The
 * binding keeps its own reference to the fragment until unbind, so unbind may run only once per
 * binding: a second call throws.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

/**
 * Implements butterknife's Unbinder, so whoever keeps this object can release every view reference
 * assigned here through one unbind call.
 */
public class MapSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set in the constructor and nulled at the start of
   * unbind, which is how a repeated unbind is detected.
   */
  private MapSettingsFragment target;

  /**
   * Must run on the UI thread, as the annotation declares, and source must be the root that
   * contains every id listed here. Each call passes the id and a label naming the target field.
   * Typed calls also pass the class the view is expected to have, so the result goes into the
   * field with no cast here.
   */
  @UiThread
  public MapSettingsFragment_ViewBinding(MapSettingsFragment target, View source) {
    this.target = target;

    target.mVehicleSettingsList = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_vehicle_list, "field 'mVehicleSettingsList'", LinearListView.class);
    target.mCityNameText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_city_name, "field 'mCityNameText'", TextView.class);
    target.mCityImageName = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_setting_city_image, "field 'mCityImageName'", ImageView.class);
    target.mVehicleCountText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_vehicle_count, "field 'mVehicleCountText'", TextView.class);
    target.mReleaseAreaCarSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_area_car_switch, "field 'mReleaseAreaCarSwitch'", ToggleButton.class);
    // Several switches are paired with the ViewGroup that holds them, bound as a separate field,
    // so the fragment has both the whole row and the toggle inside it.
    target.mReleaseAreaCarSwitchLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_area_car_layout, "field 'mReleaseAreaCarSwitchLayout'", ViewGroup.class);
    target.mEniStationSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_eni_station_switch, "field 'mEniStationSwitch'", ToggleButton.class);
    target.mTrenitaliaSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_trenitalia_switch, "field 'mTrenitaliaSwitch'", ToggleButton.class);
    target.mParkingSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_parking_switch, "field 'mParkingSwitch'", ToggleButton.class);
    target.mPublicParkingLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_public_parking_layout, "field 'mPublicParkingLayout'", ViewGroup.class);
    target.mPublicParkingSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_public_parking_switch, "field 'mPublicParkingSwitch'", ToggleButton.class);
    target.mParkingOptionTextSwitcher = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_parking_optional_textswitcher, "field 'mParkingOptionTextSwitcher'", TextSwitcher.class);
    target.mParkingOptionLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_parking_optional_layout, "field 'mParkingOptionLayout'", ViewGroup.class);
    target.mChangeCityButton = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_change_city_button, "field 'mChangeCityButton'", ViewGroup.class);
    target.mVehicleOption = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_vehicle_option, "field 'mVehicleOption'", ViewGroup.class);
    target.mViewFlipper = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mCityList = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_city_list, "field 'mCityList'", LinearListView.class);
    // Untyped lookups pass no class, so these three fields take the view the id resolves to
    // without a narrower widget type.
    target.mFilterTitle = ViewFinder.findRequiredView(source, R.ViewIds.layout_address_filter_onmap, "field 'mFilterTitle'");
    target.mStationContainer = ViewFinder.findRequiredView(source, R.ViewIds.fragment_map_settings_enistation_container, "field 'mStationContainer'");
    target.mParkingContainer = ViewFinder.findRequiredView(source, R.ViewIds.fragment_map_settings_parking_container, "field 'mParkingContainer'");
    target.mRefuellableCarToggle = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_vehicle_refuallable_toggle, "field 'mRefuellableCarToggle'", ToggleButton.class);
    target.mRefuellableLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_refuel_available_layout, "field 'mRefuellableLayout'", LinearLayout.class);
    target.mBonusAreasSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_bonus_areas_switch, "field 'mBonusAreasSwitch'", ToggleButton.class);
    target.mBonusAreasLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_bonus_areas_layout, "field 'mBonusAreasLayout'", ViewGroup.class);
    target.mReleaseAreaElectricCarSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_area_electric_car_switch, "field 'mReleaseAreaElectricCarSwitch'", ToggleButton.class);
    target.mReleaseAreaElectricCarSwitchLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_area_electric_car_layout, "field 'mReleaseAreaElectricCarSwitchLayout'", ViewGroup.class);
    target.mReleaseAreaVanSharingSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_vansharing_station_switch, "field 'mReleaseAreaVanSharingSwitch'", ToggleButton.class);
    target.mReleaseAreaVanSharingSwitchLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_poi_vansharing_station_layout, "field 'mReleaseAreaVanSharingSwitchLayout'", ViewGroup.class);
    target.mEnjoyPointOneWayPlusSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_one_way_plus_switch, "field 'mEnjoyPointOneWayPlusSwitch'", ToggleButton.class);
    // These two use the optional lookup rather than the required one, so fragment code should
    // treat them as possibly absent from a given layout and check them for null.
    target.mReleaseAreaCarText = ViewFinder.findOptionalViewAsType(source, R.ViewIds.fragment_map_settings_area_car_label, "field 'mReleaseAreaCarText'", TextView.class);
    target.mReleaseAreaCarTextCars = ViewFinder.findOptionalViewAsType(source, R.ViewIds.fragment_map_settings_area_car_label_cars, "field 'mReleaseAreaCarTextCars'", TextView.class);
    // Plain findViewById with no ViewFinder call: on Android it returns null when source has no
    // view with this id, so mEnjoyPointButton may be null and any use of it must be guarded.
    target.mEnjoyPointButton = source.findViewById(R.ViewIds.fragment_map_settings_enjoy_point_button);
    target.mReleaseAreaContainer = ViewFinder.findRequiredView(source, R.ViewIds.fragment_map_settings_area_container, "field 'mReleaseAreaContainer'");
    target.mAllParkingContainer = ViewFinder.findRequiredView(source, R.ViewIds.fragment_map_settings_all_parking_container, "field 'mAllParkingContainer'");
    // These two containers are requested as LinearLayout, narrower than the ViewGroup used for the
    // other rows, so the layout must supply a LinearLayout or subclass for these ids.
    target.mEnjoyPointStationsContainer = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_enjoy_point_stations_container, "field 'mEnjoyPointStationsContainer'", LinearLayout.class);
    target.mEnjoyPointPlusContainer = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_enjoy_point_plus_stations_container, "field 'mEnjoyPointPlusContainer'", LinearLayout.class);
    target.mRoundTripStationsSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_round_trip_stations_switch, "field 'mRoundTripStationsSwitch'", ToggleButton.class);
    target.mOneWayStationsSwitch = ViewFinder.findRequiredViewAsType(source, R.ViewIds.fragment_map_settings_one_way_stations_switch, "field 'mOneWayStationsSwitch'", ToggleButton.class);
  }

  /**
   * Takes a local copy of the target and nulls this.target before clearing any field, so a second
   * call finds null and throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    MapSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, including the optional ones and
    // mEnjoyPointButton; a field added to the constructor needs a matching line here or the
    // fragment keeps holding that view.
    target.mVehicleSettingsList = null;
    target.mCityNameText = null;
    target.mCityImageName = null;
    target.mVehicleCountText = null;
    target.mReleaseAreaCarSwitch = null;
    target.mReleaseAreaCarSwitchLayout = null;
    target.mEniStationSwitch = null;
    target.mTrenitaliaSwitch = null;
    target.mParkingSwitch = null;
    target.mPublicParkingLayout = null;
    target.mPublicParkingSwitch = null;
    target.mParkingOptionTextSwitcher = null;
    target.mParkingOptionLayout = null;
    target.mChangeCityButton = null;
    target.mVehicleOption = null;
    target.mViewFlipper = null;
    target.mCityList = null;
    target.mFilterTitle = null;
    target.mStationContainer = null;
    target.mParkingContainer = null;
    target.mRefuellableCarToggle = null;
    target.mRefuellableLayout = null;
    target.mBonusAreasSwitch = null;
    target.mBonusAreasLayout = null;
    target.mReleaseAreaElectricCarSwitch = null;
    target.mReleaseAreaElectricCarSwitchLayout = null;
    target.mReleaseAreaVanSharingSwitch = null;
    target.mReleaseAreaVanSharingSwitchLayout = null;
    target.mEnjoyPointOneWayPlusSwitch = null;
    target.mReleaseAreaCarText = null;
    target.mReleaseAreaCarTextCars = null;
    target.mEnjoyPointButton = null;
    target.mReleaseAreaContainer = null;
    target.mAllParkingContainer = null;
    target.mEnjoyPointStationsContainer = null;
    target.mEnjoyPointPlusContainer = null;
    target.mRoundTripStationsSwitch = null;
    target.mOneWayStationsSwitch = null;
  }
}
