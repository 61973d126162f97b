/*
 * Shows details of a ReservationPoiData in a sliding panel: name, address, a filtered attribute
 * list and the distance from the user. bindPoi renders only while the fragment is added and its
 * views are bound. It starts an asynchronous DirectionsTask whose DirectionsResultListener later
 * replaces the loading text with the route distance, or with a straight-line estimate on error.
 * The showDirections flag comes from the arguments and decides whether the directions button
 * appears. The buttons open navigation to the poi or call the inherited panel callback.
 */
package com.garsalio.enjoy.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.PoiDetailAdapter;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.api.model.Legs;
import com.garsalio.enjoy.api.model.Route;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.linearlistview.LinearListView;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.FormatUtils;
import app.support.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PoiDetailFragment extends SlidingUpPanelFragment implements View.OnClickListener {
  /**
   * Its methods run after bindPoi has returned, so each first checks isAdded in case the fragment
   * has left its host in the meantime.
   */
  private class DirectionsResultListener implements DirectionsTask.DirectionsListener {
    @Override
    public void onDirectionsStarted() {
    }

    @Override
    public void onDirectionsError() {
      if (isAdded()) {
        if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
          // Fallback when routing fails: the great-circle distance between the poi and the last
          // known location. A result such as 2.5 becomes the formatted number plus the km string,
          // highlighted by applyBlackColor inside the car_detail_distance text. A null result
          // leaves the loading text in place.
          Double distanceKm = CommonUtility.haversineDistanceKm(
              new LatLng(poi.getLatitude(), poi.getLongitude()),
              UserSessionManager.getSessionData().getLastUserLocation());

          if (distanceKm != null) {
            String distance = FormatUtils.formatDecimal(distanceKm) + " " + getString(R.string.km);
            mPoiDistance.setText(
                FormatUtils.applyBlackColor(
                    getContext(), getString(R.string.car_detail_distance, distance), new String[] {distance}
                )
            );
          }
        }
        else {
          // No location is known at this point, so the distance is marked as not available.
          mPoiDistance.setText(getString(R.string.car_distance_not_available));
        }
      }
    }

    @Override
    public void onDirectionsReceived(Directions directions) {
      if (isAdded()) {
        // Takes the first leg of the first route. Missing or empty routes or legs leave leg null
        // and the text unchanged.
        List<Route> routes = directions.getRoutes();
        Legs leg = null;
        if (routes != null && routes.size() > 0) {
          Route route = routes.get(0);
          if (route != null && route.getLegs().size() > 0) {
            leg = route.getLegs().get(0);
          }
        }

        // mPoiDistance is checked because the view may have been unbound while the task ran.
        if (leg != null && mPoiDistance != null) {
          String totalDistance = leg.getDistance().getText();
          mPoiDistance.setText(totalDistance);
        }
      }
    }
  }

  public interface Callback {
  }

  /**
   * Read from the arguments in onCreate; the default false hides the directions button.
   */
  private boolean showDirections;
  private PoiDetailAdapter adapter;
  private ReservationPoiData poi;
  /**
   * Stored by setCallback; the Callback interface declares no methods.
   */
  private Callback poiCallback;

  private Unbinder unbinder;

  @BindView(R.id.fragment_poi_detail_name_cargostation) TextView mEnjoyCargoStation;
  @BindView(R.id.fragment_poi_detail_name) TextView mPoiName;
  @BindView(R.id.fragment_poi_detail_address) TextView mPoiAddress;
  @BindView(R.id.fragment_poi_detail_distance) TextView mPoiDistance;
  @BindView(R.id.fragment_poi_detail_list) LinearListView mPoiDataList;
  @BindView(R.id.fragment_poi_detail_scroll) ScrollView mScrollView;

  @BindView(R.id.fragment_poi_detail_directions_button) Button mDirectionsButton;
  @BindView(R.id.fragment_poi_detail_close_button) Button mCloseButton;

  private void setupViews() {
    // A fresh adapter for each view creation; bindPoi fills it.
    adapter = new PoiDetailAdapter();
    mPoiDataList.setAdapter(adapter);
    mDirectionsButton.setOnClickListener(this);
    mCloseButton.setOnClickListener(this);

    if(showDirections){
      mDirectionsButton.setVisibility(View.VISIBLE);
    }
    else{
      mDirectionsButton.setVisibility(View.GONE);
    }
  }

  public static PoiDetailFragment newInstance(boolean showDirection) {
    PoiDetailFragment fragment = new PoiDetailFragment();
    Bundle args = new Bundle();
    args.putBoolean("showDirection", showDirection);
    fragment.setArguments(args);
    return fragment;
  }

  public void setCallback(Callback callback) {
    poiCallback = callback;
  }

  public void bindPoi(ReservationPoiData poi) {
    this.poi = poi;

    // A non-null mPoiName means the views are bound. Otherwise the poi is only stored and nothing
    // is drawn.
    if (isAdded() && mPoiName != null) {
      // Type id 7 shows the extra cargo-station label; any other id hides it.
      if (this.poi.getPoiTypeId() == 7 ){
        mEnjoyCargoStation.setVisibility(View.VISIBLE);
      }
      else{
        mEnjoyCargoStation.setVisibility(View.GONE);
      }
      mPoiName.setText(this.poi.getName());

      // A null address leaves the previous text in place.
      if (this.poi.getAddress() != null) {
        mPoiAddress.setText(this.poi.getAddress());
      }
      List<ReservationPoiAttributeData> attributeList = new ArrayList<>();
      if(this.poi.getAttributes() != null ){
        for(ReservationPoiAttributeData attribute : this.poi.getAttributes()){
          // Drops attributes with null or empty names and those named valet, SP, GG or HV. For
          // example, names [wifi, SP, ""] leave only wifi.
          if(!(attribute.getName()==null || attribute.getName().isEmpty() || attribute.getName().equals("valet") || attribute.getName().equals("SP") || attribute.getName().equals("GG") || attribute.getName().equals("HV"))){
            attributeList.add(attribute);
          }
        }
      }
      adapter.setData(this.poi, attributeList);
      adapter.notifyDataSetChanged();

      // Distance is requested only when a user location is known. The task receives the user
      // location and then the poi location, and runs on AsyncTask's shared thread pool through the
      // instrumentation wrapper.
      if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
        mPoiDistance.setText(getString(R.string.loading_message));

        DirectionsTask directionsTask = new DirectionsTask();
        directionsTask.setListener(new DirectionsResultListener());
        AsyncTaskInstrumentation.executeOnExecutor(
            directionsTask,
            AsyncTask.THREAD_POOL_EXECUTOR,
            new LatLng[] {
                UserSessionManager.getSessionData().getLastUserLocation(),
                new LatLng(poi.getLatitude(), poi.getLongitude())
            });
      }
      else {
        mPoiDistance.setText(getString(R.string.car_distance_not_available));
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.fragment_poi_detail_close_button:
        // callback here is a field inherited from SlidingUpPanelFragment, not poiCallback.
        if (callback != null) {
          callback.onPanelExpanded();
        }

        break;
      case R.id.fragment_poi_detail_directions_button:
        // Uses the poi stored by bindPoi; getHostActivity supplies the activity for starting
        // navigation.
        NavigationUtils.openNavigation(getHostActivity(), poi.getName(), poi.getLatitude(), poi.getLongitude());
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getArguments() != null){
      // Defaults to false when the key is absent.
      showDirections = getArguments().getBoolean("showDirection", false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_poi_detail, null);
    unbinder = ButterKnife.bind(this, view);

    // Runs right after binding, because setupViews touches the bound views.
    setupViews();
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
   * Returns null once the view is destroyed, since unbind clears mScrollView.
   */
  public ScrollView getScrollView() {
    return mScrollView;
  }
}
