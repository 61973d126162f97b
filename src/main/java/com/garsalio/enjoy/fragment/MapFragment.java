/*
 * Keeps an embedded Google map in step with app data: cars, reservation POIs and parking stations
 * become plain markers or items of four ClusterManagers, and area polygons, a directions route and
 * a GeoJSON layer of hot bonus areas are drawn over them. onMapReady builds the managers and
 * listeners, then reports onMapLoaded, and the setters assume it has run. Each setter removes what
 * it last drew, rebuilds its items from data filtered by the session MapSettings and adds them.
 * Clicks end in onClusterClick, onClusterItemClick or onMarkerClick, which notify the Callback or
 * tag the marker and open a MarkerInfoWindowAdapter window.
 */
package com.garsalio.enjoy.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.MapActivity;
import com.garsalio.enjoy.activity.ReservationMapActivity;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.api.model.Legs;
import com.garsalio.enjoy.api.model.Route;
import com.garsalio.enjoy.api.model.Step;
import com.garsalio.enjoy.model.DelegatingMarkerClickHandler;
import com.garsalio.enjoy.model.EnjoyClusterRenderer;
import com.garsalio.enjoy.model.MapPoiItem;
import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;
import com.garsalio.enjoy.service.system.model.SystemCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingCoordinateData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.enjoy.service.system.model.Temperature;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.Projection;
import com.google.android.m4b.maps.UiSettings;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.Polygon;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.geojson.GeoJsonLayer;
import com.google.maps.android.geojson.GeoJsonPolygonStyle;

import com.google.maps.android.MarkerManager;

import app.support.AppUtils;
import app.support.BaseLogger;
import app.support.ErrorLogger;
import app.support.FormatUtils;
import app.support.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapFragment extends com.google.android.m4b.maps.MapFragment implements OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<MapPoiItem>, ClusterManager.OnClusterItemClickListener<MapPoiItem>,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * Set only in onMapReady and null before that. Several public methods dereference it without a
     * check, so they must not run until Callback.onMapLoaded has fired.
     */
    private GoogleMap map;
    /**
     * The view created by the base map fragment. getView returns it instead of the MapFrameLayout
     * wrapper, and animateToBounds waits on its layout.
     */
    private View fragmentView;
    private UiSettings uiSettings;
    /**
     * Receiver of selection and map events. Every use is guarded by a null check, so events raised
     * before setCallback are dropped.
     */
    private Callback callback;
    /**
     * City parking markers added straight to the map with type 10003. onMarkerClick matches clicks
     * against the Marker stored on each item.
     */
    private List<MapPoiItem> parkingMarkerItems;
    /**
     * Station items built by showStations. They are handed to parkingClusterManager and are never
     * drawn as plain markers.
     */
    private List<MapPoiItem> parkingClusterItems;
    /**
     * POIs with poi type id 5, collected by setPoiItems while clusteringEnabled is true. The list
     * survives clearMarkers, so station clusters can be re-added from it.
     */
    private List<MapPoiItem> stationClusterItems;
    /**
     * Polygons currently on the map. showVanSharingAreas replaces this list on each call, and
     * addPolygons appends to it, so the list must exist before addPolygons runs.
     */
    private List<Polygon> polygons;
    /**
     * Reservation POIs drawn as plain markers: every POI when clustering is off, otherwise only
     * those not routed to stationClusterItems.
     */
    private List<MapPoiItem> poiMarkerItems;
    /**
     * Car items built by setCarData for carClusterManager.
     */
    private List<MapPoiItem> carClusterItems;
    /**
     * Car items built by setCarItems for carDataClusterManager, a path kept apart from
     * carClusterItems.
     */
    private List<MapPoiItem> carItems;
    private LayoutInflater layoutInflater;
    /**
     * Wrapper returned from onCreateView; it logs each touch event before passing it on to the map
     * view.
     */
    private MapFrameLayout mapContainer;

    /**
     * Dispatches marker clicks to the cluster managers
     */
    MarkerManager clusterRenderer;

    /**
     * Cluster managers for cars, stations, parkings and car data
     */
    private ClusterManager<MapPoiItem> carClusterManager;
    private ClusterManager<MapPoiItem> stationClusterManager;
    private ClusterManager<MapPoiItem> parkingClusterManager;
    /**
     * carClusterManager serves setCarData and carDataClusterManager serves setCarItems, while the
     * station and parking managers serve setPoiItems and showStations. All four stay null until
     * onMapReady.
     */
    private ClusterManager<MapPoiItem> carDataClusterManager;

    /**
     * Read when setPoiItems runs: when false, POIs skip the MapSettings filter and all of them
     * become plain markers.
     */
    private boolean clusteringEnabled = true;
    /**
     * Chooses between two click behaviours: when true, clicks tag markers with their data and open
     * info windows through MarkerInfoWindowAdapter; when false, clicks go to the Callback.
     */
    private boolean infoWindowsEnabled = false;
    /**
     * Current bonus-area layer; showBonusAreas removes it and builds a new one on each call.
     */
    private GeoJsonLayer geoJsonLayer;

    /**
     * Guards the auto-focus in showStations. It is set to true after the first focus and nothing
     * in this class sets it back to false, so showStations moves the camera on its own at most
     * once per fragment.
     */
    private boolean cameraFocused = false;

    private List<CarData> carData;

    /**
     * Reset to false at the start of each showStations call and set when a layer of a one-way
     * parking matches an entry of the active city list, even if no car model is enabled there.
     */
    public boolean hasOneWayStation = false;

    /**
     * A clustered item whose info window should open on the next marker click. onClusterItemClick
     * sets it only while info windows are enabled, and onMarkerClick consumes it.
     */
    private MapPoiItem pendingItem;
    /**
     * Holds the plain marker for the car passed to selectCar; null when nothing is selected or the
     * car had no usable location.
     */
    private MapPoiItem selectedCarItem;
    /**
     * Single pins for a tapped location (type 10004) and a long-pressed POI (type 10005). Their
     * setters replace them; the remove methods take the marker off the map but keep the item.
     */
    private MapPoiItem tapItem;
    private MapPoiItem longPressItem;

    /**
     * Polylines of the last route shown; each showDirectionsRoute call removes them first.
     */
    private ArrayList<Polyline> routePolylines;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers onMapReady. The map is delivered later, so everything built there stays null
        // until that callback runs.
        getMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the map view in MapFrameLayout and returns the wrapper. The inflater is kept for
        // the info window adapter, which onMapReady creates later.
        fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        mapContainer = new MapFrameLayout(getActivity());
        mapContainer.addView(fragmentView);
        layoutInflater = inflater;
        return mapContainer;
    }

    /**
     * Opens external navigation to the place behind the clicked info window. The tag is cast to
     * ReservationPoiData first; a tag of any other type throws, and the catch then tries
     * SystemParkingPoiLayerData. A null tag casts without error and does nothing, and a city tag
     * set by onMarkerClick matches neither type, so it opens nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        ReservationPoiData poiData = null;

        try {
            poiData = (ReservationPoiData) marker.getTag();

            if (poiData != null) {
                NavigationUtils.openNavigation(getActivity(), poiData.getName(), poiData.getLatitude(), poiData.getLongitude());
            }
        } catch (Exception e) {
            SystemParkingPoiLayerData systemParkingPoiData = marker.getTag() instanceof SystemParkingPoiLayerData ? (SystemParkingPoiLayerData) marker.getTag() : null;
            if (systemParkingPoiData != null) {
                NavigationUtils.openNavigation(getActivity(), systemParkingPoiData.getName(), systemParkingPoiData.getLatitude(), systemParkingPoiData.getLongitude());
            }
        }

    }

    /**
     * Runs once the map exists. It sets the click listener, gestures and padding, builds the four
     * cluster managers on the shared marker click handler, wires their listeners, starts on
     * italyBounds and only then tells the callback the map is loaded; the other public methods can
     * use map only after this point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (googleMap != null) {
            googleMap.setOnMapClickListener(latLng -> {
                if (callback != null) {
                    callback.onMapClicked();
                }
            });

            Resources r = getResources();
            // dp values are converted to pixels and truncated by the cast. On a display with
            // density 2.0, 58 dp gives 116 px and 6 dp gives 12 px.
            int controlBandHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58, r.getDisplayMetrics());
            int statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, r.getDisplayMetrics());

            uiSettings = this.map.getUiSettings();
            uiSettings.setCompassEnabled(true);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMapToolbarEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            // Turns on the my-location layer only if fine or coarse location is already granted;
            // the built-in location button stays hidden.
            enableMyLocation();

            // Left padding of statusBarHeight and bottom padding of controlBandHeight; camera
            // moves and bounds fits then keep map content out of those strips.
            this.map.setPadding(statusBarHeight, 0, 0, controlBandHeight);

            // The same handler object backs every ClusterManager and becomes the map's marker
            // click listener in setupClusterListeners. This fragment is handed to it as a
            // GoogleMap.OnMarkerClickListener.
            DelegatingMarkerClickHandler markerClickHandler = new DelegatingMarkerClickHandler(map);
            clusterRenderer = markerClickHandler;
            markerClickHandler.setClickListener(this);

            // Initialize the cluster managers with the context and the map.
            if (infoWindowsEnabled) {
                // With info windows on, one adapter instance is shared by all four managers, their
                // renderers and the map itself, and info window clicks come back to
                // onInfoWindowClick.
                MarkerInfoWindowAdapter infoWindowAdapter = new MarkerInfoWindowAdapter(getActivity(), layoutInflater);
                carClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer, infoWindowAdapter);
                stationClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer, infoWindowAdapter);
                parkingClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer, infoWindowAdapter);
                carDataClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer, infoWindowAdapter);

                // Attach a renderer to each cluster manager.
                carClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, carClusterManager, 1, infoWindowAdapter));
                stationClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, stationClusterManager, 5, infoWindowAdapter));
                parkingClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, parkingClusterManager, 0, infoWindowAdapter));
                carDataClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, carDataClusterManager, 1, infoWindowAdapter));
                map.setInfoWindowAdapter(infoWindowAdapter);
                map.setOnInfoWindowClickListener(this);
            } else {
                // Initialize the cluster managers with the context and the map.
                carClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer);
                stationClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer);
                parkingClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer);
                carDataClusterManager = new ClusterManager<>(getActivity(), map, clusterRenderer);

                // Attach a renderer to each cluster manager.
                carClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, carClusterManager, 1));
                stationClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, stationClusterManager, 5));
                parkingClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, parkingClusterManager, 0));
                carDataClusterManager.setRenderer(new EnjoyClusterRenderer(getActivity(), map, carDataClusterManager, 1));
            }

            // Must follow manager creation, since it registers listeners on all four managers and
            // dereferences each one.
            setupClusterListeners();
            // Initial view. If the map has no size yet, animateToBounds retries after the next
            // layout.
            animateToBounds(italyBounds());

            // Fired only after the managers and listeners exist, so setters called from it find
            // the managers ready.
            if (callback != null) {
                callback.onMapLoaded();
            }
        }
    }

    /**
     * A cluster tap zooms in two levels around the cluster, for example from zoom 12 to 14 over
     * 800 ms, with tilt and bearing reset. Only at the map's maximum zoom does it instead pass the
     * car data of every item to onCarsSelected.
     */
    @Override
    public boolean onClusterClick(Cluster<MapPoiItem> cluster) {
        float currentZoom = map.getCameraPosition().zoom;

        // Exact float comparison: any zoom even slightly below the maximum still takes the zoom-in
        // branch.
        if (currentZoom != this.map.getMaxZoomLevel()) {
            CameraPosition newCamPosition = new CameraPosition(cluster.getPosition(),
                    currentZoom + 2.0f, // Zoom
                    0,                  // Tilt
                    0);                 // Bearing
            map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPosition), 800, null);
            return true;
        } else if (callback != null) {
            List<CarData> carDataList = new ArrayList<>();
            for (MapPoiItem mapPoiItem : cluster.getItems()) {
                carDataList.add(mapPoiItem.getCarData());
            }
            callback.onCarsSelected(carDataList);
            return true;
        }

        // Reached only at maximum zoom with no callback set; false reports the click as not
        // consumed.
        return false;
    }

    /**
     * Handles clicks on single clustered items
     */
    @Override
    public boolean onClusterItemClick(MapPoiItem marker) {
        // The return value decides consumption: true consumes the click so no info window opens,
        // and false lets it propagate. Car items (type 10001) go to onCarsSelected, and the camera
        // pans to the car at the current zoom.
        if (callback != null) {
            if (marker.getType() == 10001) {
                // Handle single car click
                List<CarData> carDataList = new ArrayList<>();
                carDataList.add(marker.getCarData());
                callback.onCarsSelected(carDataList);
                moveToCar(carDataList.get(0), false);
                // With info windows enabled this returns false so the event propagates; without
                // them the click is consumed here.
                return !infoWindowsEnabled;
            } else if (marker.getType() == 10003) {
                return false;
            } else if (marker.getType() == 10002 && marker.getPoiData().getPoiTypeId() == 5) {
                // Station POIs from setPoiItems have type 10002 and poi type id 5. With info
                // windows on, the item is kept in pendingItem so onMarkerClick can tag the marker
                // and open its window; the callback is told either way.
                if (infoWindowsEnabled) {
                    pendingItem = marker;
                }
                if (callback != null) {
                    callback.onPoiSelected(marker.getPoiData());
                    return !infoWindowsEnabled;
                }
            } else if (marker.getType() == 10006 ||
                    marker.getType() == 10007 ||
                    marker.getType() == 10008 ||
                    marker.getType() == 10009 ||
                    marker.getType() == 10010 ||
                    marker.getType() == 10011 ||
                    marker.getType() == 10012 ||
                    marker.getType() == 10013 ||
                    marker.getType() == 10014) {
                // Returning true means we are consuming the event, and we do not want InfoWindow to appear
                // Returning false lets clusterRenderer propagate the event
                if (getActivity() instanceof ReservationMapActivity &&
                        (marker.getType() == 10006 ||
                                marker.getType() == 10011 ||
                                marker.getType() == 10010 ||
                                marker.getType() == 10013 ||
                                marker.getType() == 10014)) {
                    // In ReservationMapActivity, types 10006, 10010, 10011, 10013 and 10014 only
                    // queue an info window and never reach onStationSelected. Other types of this
                    // group, and every type of this group outside that activity, go to
                    // onStationSelected.
                    if (infoWindowsEnabled) {
                        pendingItem = marker;
                    }
                    return false;
                } else {
                    callback.onStationSelected(marker.getParkingLayer());
                    return !infoWindowsEnabled;
                }
            }
        }

        // Any other type, including type 10002 POIs whose poi type id is not 5, and every click
        // while no callback is set, returns false.
        return false;
    }

    /**
     * Events raised to the host: cluster and car taps, city marker and POI selections, the
     * departure parking found by showStations, map taps and map readiness.
     */
    public interface Callback {
        void onCarsSelected(List cars);

        void onCityMarkerSelected(SystemActiveCityData city);

        void onMapLoaded(); // forwards the onMapReady callback

        void onStationSelected(SystemParkingPoiLayerData station);

        void onParkingSelected(SystemParkingData parking);

        void onPoiSelected(ReservationPoiData poiData);

        boolean onMapClicked();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setClusteringEnabled(boolean clusteringEnabled) {
        this.clusteringEnabled = clusteringEnabled;
    }

    /**
     * Set this before onMapReady runs: the managers built there get an info window adapter only if
     * the flag is already true, while the click handlers read it live.
     */
    public void setInfoWindowsEnabled(boolean infoWindowsEnabled) {
        this.infoWindowsEnabled = infoWindowsEnabled;
    }

    /**
     * Puts each POI item on the map as a plain marker and stores the Marker back on the item,
     * which removePoiMarkers and onMarkerClick rely on. Does nothing before the map is ready. A
     * failure is logged and ends the loop, so later items get no marker.
     */
    private void addPoiMarkers() {
        try {
            if (map != null && poiMarkerItems != null) {
                for (MapPoiItem m : poiMarkerItems) {
                    Marker marker = map.addMarker(m.createMarkerOptions(getActivity()));
                    m.setMarker(marker);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Same pattern as addPoiMarkers, applied to the city parking items.
     */
    private void addParkingMarkers() {
        try {
            if (map != null && parkingMarkerItems != null) {
                for (MapPoiItem m : parkingMarkerItems) {
                    Marker marker = map.addMarker(m.createMarkerOptions(getActivity()));
                    m.setMarker(marker);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Adds the setCarData items and calls cluster() to redraw. Before onMapReady the manager is
     * null, so a non-empty list throws on addItem and the exception is only logged.
     */
    private void addCarClusterItems() {
        try {
            if (carClusterItems != null) {
                for (MapPoiItem mapPoiItem : carClusterItems) {
                    carClusterManager.addItem(mapPoiItem);
                }
            }
            if (carClusterManager != null) {
                carClusterManager.cluster();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Same pattern as addCarClusterItems, applied to the showStations items and
     * parkingClusterManager.
     */
    private void addParkingClusterItems() {
        try {
            if (parkingClusterItems != null) {
                for (MapPoiItem mapPoiItem : parkingClusterItems) {
                    parkingClusterManager.addItem(mapPoiItem);
                }
            }

            if (parkingClusterManager != null) {
                parkingClusterManager.cluster();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Same pattern, applied to the station POIs from setPoiItems.
     */
    private void addStationClusterItems() {
        try {
            if (stationClusterItems != null) {
                for (MapPoiItem mapPoiItem : stationClusterItems) {
                    stationClusterManager.addItem(mapPoiItem);
                }
            }

            if (stationClusterManager != null) {
                stationClusterManager.cluster();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }



    /**
     * Removes the markers of the current list from the map but keeps the list; setParkingItems
     * replaces the list right after.
     */
    private void removeParkingMarkers() {
        if (map != null && parkingMarkerItems != null) {
            for (MapPoiItem m : parkingMarkerItems) {
                if (m.getMarker() != null)
                    m.getMarker().remove();
            }
        }
    }

    private void removePoiMarkers() {
        if (map != null && poiMarkerItems != null) {
            for (MapPoiItem m : poiMarkerItems) {
                if (m.getMarker() != null)
                    m.getMarker().remove();
            }
        }
    }

    /**
     * Empties the manager only. Markers on screen change at the next cluster() call, which the
     * matching add method makes after refilling the manager.
     */
    private void reclusterStations() {
        if (map != null && stationClusterManager != null) {
            stationClusterManager.clearItems();
        }
    }

    private void reclusterParkings() {
        if (map != null && parkingClusterManager != null) {
            parkingClusterManager.clearItems();
        }
    }

    private void reclusterCars() {
        if (map != null && carClusterManager != null) {
            carClusterManager.clearItems();
        }
    }

    /**
     * Fits the camera to the bounds with 100 px padding; null bounds do nothing. Fitting fails
     * while the map view has no size, so the catch waits for the next global layout of the view
     * from getView, removes the listener so it runs once, and retries, ignoring any second
     * failure.
     */
    private void animateToBounds(final LatLngBounds bounds) {
        if (bounds != null) {
            try {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Exception e) {
                final View finalView = getView();
                if (finalView.getViewTreeObserver().isAlive()) {
                    finalView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                finalView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Centres the camera on a screen point offset from the marker, so the marker sits away from
     * the centre. The dimensions are in pixels: with dx 0 and dy 150, a marker at screen point
     * (540, 900) makes (540, 1050) the new centre, leaving the marker 150 px above it. The offset
     * is computed with the current projection.
     */
    private void animateCameraOffset(LatLng latLng) {
        int dx = getResources().getDimensionPixelSize(R.dimen.map_dx);
        int dy = getResources().getDimensionPixelSize(R.dimen.map_dy);

        Projection projection = map.getProjection();
        Point halfPoint = projection.toScreenLocation(latLng.getLatLng());
        halfPoint.offset(dx, dy);
        LatLng centerOffset = new LatLng(projection.fromScreenLocation(halfPoint));
        map.animateCamera(CameraUpdateFactory.newLatLng(centerOffset.getLatLng()));
    }

    /**
     * The pin gets type 10005 and no marker yet; setLongPressPoi adds the marker and attaches the
     * POI data.
     */
    private void setLongPressItem(LatLng latLng) {
        longPressItem = new MapPoiItem();
        longPressItem.setType(10005);
        longPressItem.setPosition(latLng.getLatLng());
    }

    private void setTapItem(LatLng latLng) {
        tapItem = new MapPoiItem();
        tapItem.setType(10004);
        tapItem.setPosition(latLng.getLatLng());
    }

    /**
     * Builds the selected-car item only when the car has a location and both its latitude and
     * longitude are above zero. Otherwise selectedCarItem is left as it was, and selectCar has
     * already set it to null.
     */
    private void setSelectedCar(CarData carData) {
        if (carData.getLocationData() != null && carData.getLocationData().getLat() > 0 && carData.getLocationData().getLon() > 0) {
            selectedCarItem = new MapPoiItem();
            selectedCarItem.setCarData(carData);
            selectedCarItem.setType(10001);
            selectedCarItem.setPosition(carData.getLocationData().getLatLon().getLatLng());
        }
    }

    /**
     * Clears the setCarItems path: it removes any markers stored on carItems and empties
     * carDataClusterManager, and the clusters on screen change when renderCarClusters calls
     * cluster(). Does nothing before the map is ready.
     */
    public void removeCarMarkers() {
        if (map != null) {
            if (carItems != null && !carItems.isEmpty()) {
                for (MapPoiItem i : carItems) {
                    if (i.getMarker() != null) {
                        i.getMarker().remove();
                    }
                }
            }

            if (carDataClusterManager != null) {
                carDataClusterManager.clearItems();
            }
        }
    }

    private void removeSelectedCar() {
        if (selectedCarItem != null) {
            selectedCarItem.getMarker().remove();
        }
    }

    public void removeLongPressItem() {
        if (longPressItem != null) {
            longPressItem.getMarker().remove();
        }
    }

    public void removeTapItem() {
        if (tapItem != null) {
            tapItem.getMarker().remove();
        }
    }

    /**
     * Removes each drawn polygon; showVanSharingAreas replaces the list itself.
     */
    public void removePolygons() {
        if (map != null && polygons != null) {
            for (Polygon p : polygons) {
                p.remove();
            }
        }
    }

    public void removeRoutePolylines() {
        if (routePolylines != null) {
            for (Polyline scp : routePolylines) {
                scp.remove();
            }
        }
    }

    /**
     * True if either fine or coarse location is granted. It checks against getActivity, so it
     * needs the fragment attached.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void enableMyLocation() {
        if (hasLocationPermission()) {
            map.setMyLocationEnabled(true);
        }
    }

    public boolean hasSelectedCar() {
        return selectedCarItem != null;
    }

    /**
     * POLYGONS
     */

    public void showVanSharingAreas(List<SystemProvinceData> provinces, boolean subtractBookedStation, ReservationHistoryData currentVansharing) {
        // Redraws the area polygons for the given provinces. Old polygons are removed first even
        // when MapSettings hides every area type, so turning those settings off clears the map.
        // Colours depend on each area's type and on which of the three area settings are on. The
        // cargo-area and mixed-vehicle flags found here are written back into the session
        // MapSettings.
        if (getActivity() != null && isAdded()) {
            removePolygons();
            polygons = new ArrayList<>();
            MapSettings mapSettings = UserSessionManager.getSessionData().getMapSettings();
            int carCargoVans = 0;
            int exclude = 0;
            boolean areaAllMixedVehicles = false;
            List<PolygonOptions> polygonOptions = new ArrayList<>();
            if (mapSettings != null && (mapSettings.isShowVanSharingAreaCar() || mapSettings.isShowAreaCar() || mapSettings.isShowAreaElectricCar())) {
                if (map != null) {
                    if (provinces != null) {
                        for (SystemProvinceData systemProvinceData : provinces) {
                            // Loop through cities
                            if (systemProvinceData.getSystemCityData() != null) {
                                for (SystemCityData systemCityData : systemProvinceData.getSystemCityData()) {
                                    // Loop through Parkings
                                    if (systemCityData.getSystemParkingData() != null) {
                                        // For a station-based reservation only the POI layer whose
                                        // id equals the reservation's poi layer id is drawn, with
                                        // a 5 px stroke and van-sharing stroke and fill. No
                                        // counter changes in this branch, so both flags are
                                        // written as false.
                                        if (currentVansharing != null && currentVansharing.isStationBased()) {
                                            for (SystemParkingData systemParkingData : systemCityData.getSystemParkingData()) {
                                                for (SystemParkingPoiLayerData poi : systemParkingData.getSystemParkingPoiLayerData()) {
                                                    if (poi.getPoiId().equals(currentVansharing.getPoiLayerId())) {
                                                        PolygonOptions po = new PolygonOptions();
                                                        po.addAll(poi.getCoordinateList());
                                                        if (mapSettings.isShowVanSharingAreaCar() || mapSettings.isShowAreaElectricCar() || mapSettings.isShowAreaCar()) {
                                                            po.strokeWidth(5.0f);
                                                            po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_vansharing));
                                                            po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_vansharing));
                                                            polygonOptions.add(po);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            for (SystemParkingData systemParkingData : systemCityData.getSystemParkingData()) {
                                                List<SystemParkingCoordinateData> coordinates = systemParkingData.getSystemParkingCoordinateData();
                                                // carCargoVans and exclude are not reset between
                                                // parkings, so they are running totals over every
                                                // parking seen so far in this call.
                                                for (SystemParkingCoordinateData spcd : coordinates) {
                                                    if (spcd.isAllowedForCargoVan()) {
                                                        carCargoVans++;
                                                    }
                                                }

                                                if (subtractBookedStation) {
                                                    for (SystemParkingCoordinateData spcd : coordinates) {
                                                        if (spcd.isAllowedForElectricCar(false)) {
                                                            exclude++;
                                                        }
                                                    }

                                                    // Example on the first parking visited: 4 areas, 1
                                                    // allowed for cargo vans and 3 counted by
                                                    // isAllowedForElectricCar(false) give 4 - 1 == 3, so
                                                    // with no current reservation the areas count as all
                                                    // mixed and the electric outlines below are
                                                    // suppressed. An exclude of 0 has the same effect.
                                                    // Once true, the flag stays true for the rest of the
                                                    // call.
                                                    if (currentVansharing == null && (exclude == 0 || coordinates.size() - carCargoVans == exclude)) {
                                                        areaAllMixedVehicles = true;
                                                    }
                                                }

                                                // One PolygonOptions per area: type 1 draws an
                                                // outline, type 3 an outline and a fill, and type 2
                                                // a fill with zero stroke width.
                                                for (SystemParkingCoordinateData spcd : coordinates) {
                                                    PolygonOptions po = new PolygonOptions();
                                                    po.addAll(spcd.getCoordinateList());

                                                    if (mapSettings.isShowVanSharingAreaCar() || mapSettings.isShowAreaElectricCar() || mapSettings.isShowAreaCar()) {
                                                        if (spcd.getType() == 1) {
                                                            // The electric outline needs the electric-area
                                                            // setting on and areas not all mixed; the car or
                                                            // van-sharing check below is made independently.
                                                            if (spcd.isAllowedForElectricCar(true) && mapSettings.isShowAreaElectricCar() && !areaAllMixedVehicles) {
                                                                po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_xev));
                                                                po.strokeWidth(5.0f);
                                                                polygonOptions.add(po);
                                                            }

                                                            if (spcd.isAllowedForCar() && spcd.isAllowedForReservation(currentVansharing)) {
                                                                // Areas allowed for cargo vans take the van-sharing
                                                                // colour when that setting is on; otherwise the car
                                                                // colour is used if car areas are shown.
                                                                if (mapSettings.isShowVanSharingAreaCar() && spcd.isAllowedForCargoVan()) {
                                                                    po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_vansharing));
                                                                    polygonOptions.add(po);
                                                                } else if (mapSettings.isShowAreaCar()) {
                                                                    po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_car));
                                                                    po.strokeWidth(5.0f);
                                                                    polygonOptions.add(po);
                                                                }
                                                            }
                                                        } else if (spcd.getType() == 3) {
                                                            po.strokeWidth(5.0f);
                                                            if (spcd.isAllowedForElectricCar(true) && mapSettings.isShowAreaElectricCar() && !areaAllMixedVehicles) {
                                                                po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_xev));
                                                                po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_xev));
                                                                polygonOptions.add(po);
                                                            }

                                                            // Unlike types 1 and 2, a type 3 area allowed for
                                                            // cargo vans is never filled in the car colour, even
                                                            // when van-sharing areas are hidden.
                                                            if (spcd.isAllowedForCar() && spcd.isAllowedForReservation(currentVansharing)) {
                                                                if (mapSettings.isShowVanSharingAreaCar() && spcd.isAllowedForCargoVan()) {
                                                                    po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_vansharing));
                                                                    po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_vansharing));
                                                                    polygonOptions.add(po);
                                                                } else if (mapSettings.isShowAreaCar() && !spcd.isAllowedForCargoVan()) {
                                                                    po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_car));
                                                                    po.strokeColor(ContextCompat.getColor(getActivity(), R.color.map_stroke_car));
                                                                    polygonOptions.add(po);
                                                                }
                                                            }
                                                        } else if (spcd.getType() == 2) {
                                                            // Fill only
                                                            po.strokeWidth(0.0f);
                                                            // Fill-only areas use the same three checks as the
                                                            // outlined types, setting only a fill colour.
                                                            if (spcd.isAllowedForElectricCar(true) && mapSettings.isShowAreaElectricCar() && !areaAllMixedVehicles) {
                                                                po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_xev));
                                                                polygonOptions.add(po);
                                                            }

                                                            if (spcd.isAllowedForCar() && spcd.isAllowedForReservation(currentVansharing)) {
                                                                if (mapSettings.isShowVanSharingAreaCar() && spcd.isAllowedForCargoVan()) {
                                                                    po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_vansharing));
                                                                    polygonOptions.add(po);
                                                                } else if (mapSettings.isShowAreaCar()) {
                                                                    po.fillColor(ContextCompat.getColor(getActivity(), R.color.map_fill_car));
                                                                    polygonOptions.add(po);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Stored into the session's MapSettings; these are written only when the
                        // map exists and provinces is not null.
                        mapSettings.setHasCargoArea(carCargoVans > 0);
                        mapSettings.setAreaAllMixedVehicles(areaAllMixedVehicles);

                        addPolygons(polygonOptions);
                    }
                }
            }
        }
    }

    /**
     * Appends one map polygon per option to polygons; needs the map ready and the list already
     * created by showVanSharingAreas.
     */
    public void addPolygons(List<PolygonOptions> polygonOptions) {
        for (PolygonOptions p : polygonOptions) {
            polygons.add(map.addPolygon(p));
        }
    }

    /**
     * ITEMS AND MARKERS
     */

    public void setParkingItems(List<SystemActiveCityData> cities) {
        // Rebuilds the city parking markers: old markers are removed first, then one type-10003
        // item is added per city whose parking latitude and longitude are both positive and whose
        // location is not null.
        removeParkingMarkers();
        parkingMarkerItems = new ArrayList();
        SystemActiveCityData fromCity = UserSessionManager.getSessionData().getCurrentActiveCity();

        if (cities != null) {
            for (SystemActiveCityData c : cities) {
                // Skips the current active city's parking. With an active city set, a city whose
                // parking id is null is skipped too; with no active city, every city is kept.
                if ((fromCity != null && c.getParkingID() != null && !c.getParkingID().equals(fromCity.getParkingID())) || fromCity == null) {
                    // Test for null location
                    if (c.getParkingLatitude() > 0 && c.getParkingLongitude() > 0) {
                        MapPoiItem m = new MapPoiItem();
                        m.setCity(c);
                        m.setType(10003);
                        LatLng latLng = c.getLocation();

                        if (latLng != null) {
                            m.setPosition(latLng.getLatLng());
                            parkingMarkerItems.add(m);
                        }
                    }
                }
            }
        }

        addParkingMarkers();
    }

    /**
     * Rebuilds the carDataClusterManager path. carData is iterated directly, so it must not be
     * null; cars without a location above zero in both coordinates are dropped.
     */
    public void setCarItems(List<CarData> carData) {
        removeCarMarkers();
        carItems = new ArrayList();

        for (CarData c : carData) {
            if (c.getLocationData() != null && c.getLocationData().getLat() > 0 && c.getLocationData().getLon() > 0) {
                MapPoiItem m = new MapPoiItem();
                m.setCarData(c);
                m.setType(10001);
                m.setPosition(c.getLocationData().getLatLon().getLatLng());
                carItems.add(m);
            }
        }
        renderCarClusters();
    }

    /**
     * Rebuilds the carClusterManager path from the session MapSettings filter, finds the car
     * nearest the user and, when autoFocus is set, frames the camera before the items are
     * clustered.
     */
    public void setCarData(List<CarData> carData, boolean autoFocus) {
        // Emptied first so the new items are not added on top of the previous ones.
        reclusterCars();
        this.carData = carData;
        MapSettings mapSettings = UserSessionManager.getSessionData().getMapSettings();
        LatLng currentLocation = UserSessionManager.getSessionData().getLastUserLocation();
        carClusterItems = new ArrayList<>();
        Double nearestCarDistance = Double.MAX_VALUE;
        CarData nearestCar = null;

        List<CarData> filteredCarData = new ArrayList<>();
        if (mapSettings != null && this.carData != null) {
            // With no MapSettings or no data the list stays empty, so no cars are shown.
            filteredCarData = (List<CarData>) CarData.filter(this.carData, mapSettings.getCarDataFilterPredicate());
        }

        // With refuellable cars shown, a car stays only if three things hold: refuelling is
        // enabled for the getCurrentActiveCity() city, the car allows refuelling, and it is under
        // the minimum level.
        if (mapSettings != null && mapSettings.isShowRefuallableCar()) {
            filteredCarData.removeIf(carData1 -> !UserSessionManager.getSessionData().getCurrentActiveCity().isRefuellingEnabled() || !carData1.isRefuelEnabled() || !carData1.isUnderMinLevel());
        }

        for (CarData c : filteredCarData) {
            if (c.getLocationData() != null && c.getLocationData().getLat() > 0 && c.getLocationData().getLon() > 0) {
                MapPoiItem m = new MapPoiItem();
                m.setCarData(c);
                m.setType(10001);
                m.setPosition(c.getLocationData().getLatLon().getLatLng());

                if (currentLocation != null) {
                    m.setAnchor(currentLocation.getLatLng());
                }

                // The smallest non-null getUserCarDistance wins; starting from Double.MAX_VALUE
                // makes the first car with a distance the first candidate. Distances 2.5, null and
                // 1.2 select the 1.2 car.
                if (c.getUserCarDistance() != null) {
                    if (c.getUserCarDistance() < nearestCarDistance) {
                        nearestCarDistance = c.getUserCarDistance();
                        nearestCar = c;
                    }
                }

                carClusterItems.add(m);
            }
        }

        // Framing order: nearest car plus user, otherwise all shown cars plus user, otherwise the
        // cars alone. With no cars the bounds are null and the camera does not move.
        if (autoFocus) {
            LatLngBounds b;
            if (nearestCar != null && currentLocation != null) {
                b = buildBounds(nearestCar.getLocationData().getLatLon(), currentLocation);
            } else if (currentLocation != null) {
                b = boundsOfItemsWith(carClusterItems, currentLocation);
            } else {
                b = boundsOfItems(carClusterItems);
            }

            animateToBounds(b);
        }

        addCarClusterItems();
    }

    /**
     * Replaces reservation POIs: removes the plain markers and empties the station manager, then
     * splits the new list between station clusters and plain markers. With a null list or no
     * MapSettings the old ones are still removed and nothing new is added.
     */
    public void setPoiItems(List<ReservationPoiData> reservationPoiDataList, boolean autoFocus) {
        removePoiMarkers();
        reclusterStations();

        MapSettings mapSettings = UserSessionManager.getSessionData().getMapSettings();
        poiMarkerItems = new ArrayList<>();
        stationClusterItems = new ArrayList<>();

        if (reservationPoiDataList != null && mapSettings != null) {
            // The filter runs only while clustering is enabled; copying into a new ArrayList
            // leaves the caller's list untouched.
            List<ReservationPoiData> filteredData = clusteringEnabled ? new ArrayList<>(ReservationPoiData.filter(reservationPoiDataList, mapSettings.getPoiDataFilterPredicate())) : new ArrayList<>(reservationPoiDataList);
            for (ReservationPoiData r : filteredData) {
                // Test for null location
                if (r.getLatitude() > 0 && r.getLongitude() > 0) {
                    MapPoiItem mapPoiItem = new MapPoiItem();
                    mapPoiItem.setPoiData(r);
                    mapPoiItem.setType(10002);
                    mapPoiItem.setPosition(new LatLng(r.getLatitude(), r.getLongitude()).getLatLng());
                    mapPoiItem.setTitle(autoFocus ? "gasolio" : "benzina");

                    // Poi type id 5 goes to stationClusterItems only when clustering is enabled;
                    // every other POI becomes a plain marker.
                    if (clusteringEnabled && mapPoiItem.getPoiData().getPoiTypeId() == 5) {
                        stationClusterItems.add(mapPoiItem);
                    } else {
                        poiMarkerItems.add(mapPoiItem);
                    }
                }
            }
            addPoiMarkers();
            addStationClusterItems();
        }
    }

    /**
     * Draws the first leg of the first route as one 22 px polyline per step. The previous route is
     * removed first. All options are built before any polyline is added, so an exception while
     * decoding adds nothing, although the old route is already gone.
     */
    public void showDirectionsRoute(Directions directions) {
       try {
           removeRoutePolylines();
           routePolylines = new ArrayList<>();
           List<PolylineOptions> polylineOptionsList = new ArrayList<>();
           List<Route> routes = directions.getRoutes();
           if (routes != null && routes.size() > 0) {
               Route route = routes.get(0);
               if (route != null && route.getLegs().size() > 0) {
                   List<Step> steps = route.getLegs().get(0).getSteps();

                   for (Step s : steps) {
                       PolylineOptions po = new PolylineOptions();
                       po.color(ContextCompat.getColor(getActivity(), R.color.drive_me_route));
                       po.width(22.0f);
                       po.addAll(s.getPolyline().decodePolyline());
                       polylineOptionsList.add(po);
                   }
               }
           }

           for (PolylineOptions p : polylineOptionsList) {
               Polyline sp = map.addPolyline(p);
               routePolylines.add(sp);
           }
       } catch (Exception e) {
           ErrorLogger.logException(e);
       }
    }

    /**
     * Rebuilds the station items for parkingClusterManager from the province tree, marks each
     * parking and POI layer as one-way or not, reports the reservation's departure parking, and
     * may auto-focus once. The session MapSettings must be present, and the city, parking and
     * layer lists are iterated without null checks.
     */
    public void showStations(List<SystemProvinceData> provinces, ReservationHistoryData fromVanSharing, boolean autoFocus, boolean electricCarPoiOnly) {
        reclusterParkings();

        hasOneWayStation = false;
        parkingClusterItems = new ArrayList<>();
        MapSettings mapSettings = UserSessionManager.getSessionData().getMapSettings();
        List<SystemParkingPoiLayerData> systemParkingAvailablePoiLayerDataList = new ArrayList<SystemParkingPoiLayerData>();

        if (provinces != null) {
            // Loop through provinces
            for (SystemProvinceData systemProvinceData : provinces) {
                for (SystemCityData systemCityData : systemProvinceData.getSystemCityData()) {
                    // Loop through Parkings
                    for (SystemParkingData systemParkingData : systemCityData.getSystemParkingData()) {
                        // Loop through POI
                        boolean isOneWayParking = false;
                        // A parking counts as one-way when it has more than one POI layer whose
                        // poi type id is not 1. Layer type ids 1, 3 and 4 leave two and make it
                        // one-way, while 1 and 3 leave one.
                        Object[] filteredPoiLayerData = systemParkingData.getSystemParkingPoiLayerData().stream().filter(sppld -> sppld.getPoiTypeId().intValue() != 1).toArray();

                        if (filteredPoiLayerData.length > 1) {
                            isOneWayParking = true;
                        }

                        systemParkingData.setOneWay(isOneWayParking);

                        // A parking whose kind is hidden by the round-trip or one-way setting is
                        // skipped entirely, even if it is the departure parking.
                        if ((!isOneWayParking && !mapSettings.isShowRoundTripStations()) || (isOneWayParking && !mapSettings.isShowOneWayStations())) {
                            continue;
                        }

                        // The reservation's departure parking is reported to the callback, and its
                        // layers are shown without the active-city car check or
                        // electricCarPoiOnly. Its layers join the nearest-POI candidates even when
                        // they have no usable location.
                        if (fromVanSharing != null && systemParkingData.getParkingID().equals(fromVanSharing.getDepartureParkingID())) {
                            if (callback != null) {
                                callback.onParkingSelected(systemParkingData);
                            }

                            for (SystemParkingPoiLayerData sppld : systemParkingData.getSystemParkingPoiLayerData()) {
                                // Test for null location
                                if (sppld.getLatitude() > 0 && sppld.getLongitude() > 0) {
                                    boolean isPlusPoiTile = CommonUtility.isPlusPoi(sppld);

                                    if (!mapSettings.isEnjoyPointPlus() && isPlusPoiTile) {
                                        continue;
                                    }

                                    MapPoiItem mapPoiItem = createPoiItem(sppld, fromVanSharing, isOneWayParking, isPlusPoiTile);

                                    // Type 10008, given to layers with poi type id 1, is never
                                    // clustered, but the layer still stays a nearest-POI
                                    // candidate.
                                    if (mapPoiItem.getType() != 10008) {
                                        parkingClusterItems.add(mapPoiItem);
                                    }
                                }
                                systemParkingAvailablePoiLayerDataList.add(sppld);
                            }
                        } else {
                            for (SystemParkingPoiLayerData sppld : systemParkingData.getSystemParkingPoiLayerData()) {
                                sppld.setOneWay(isOneWayParking);
                                boolean hasStationAvailableCar = false;

                                // Finds the first active city with this layer's parking id and
                                // counts its car models that are enabled in MapSettings. With
                                // refuellable cars shown, an empty enabled-model list lets every
                                // model count; otherwise a model counts only if it is listed.
                                // Example: enabled model X with city models X and Y gives 1, so
                                // the station has cars.
                                for (SystemActiveCityData systemActiveCityData : UserSessionManager.getSessionData().getActiveCityList()) {
                                    if (systemActiveCityData.getParkingID().equals(sppld.getParkingID())) {
                                        if (sppld.isOneWay()) {
                                            hasOneWayStation = true;
                                        }

                                        int availableCar = 0;
                                        for (SystemCarModelData systemCarModelData : systemActiveCityData.getCarModelData()) {
                                            boolean addCar = false;

                                            if (!mapSettings.isShowRefuallableCar()) {
                                                addCar = mapSettings.getSbEnabledVehicleModel().contains(systemCarModelData.getModelName());
                                            } else {
                                                addCar = mapSettings.getSbEnabledVehicleModel().isEmpty() || mapSettings.getSbEnabledVehicleModel().contains(systemCarModelData.getModelName());
                                            }

                                            if (addCar) {
                                                availableCar++;
                                            }
                                        }

                                        hasStationAvailableCar = availableCar > 0;
                                        break;
                                    }
                                }

                                // Only layers with at least one enabled car model are shown, and
                                // none are shown when electricCarPoiOnly is set.
                                if (hasStationAvailableCar && !electricCarPoiOnly) {
                                    // Test for null location
                                    if (sppld.getLatitude() > 0 && sppld.getLongitude() > 0) {
                                        boolean isPlusPoiTile = CommonUtility.isPlusPoi(sppld);

                                        // This continue also skips the add to the nearest-POI
                                        // candidates, unlike layers without a location, which are
                                        // still added.
                                        if (!mapSettings.isEnjoyPointPlus() && isPlusPoiTile) {
                                            continue;
                                        }

                                        MapPoiItem mapPoiItem = createPoiItem(sppld, fromVanSharing, isOneWayParking, isPlusPoiTile);

                                        if (mapPoiItem.getType() != 10008) {
                                            parkingClusterItems.add(mapPoiItem);
                                        }
                                    }
                                    systemParkingAvailablePoiLayerDataList.add(sppld);
                                }
                            }
                        }
                    }
                }
            }

            addParkingClusterItems();
            // The nearest POI is measured from the getLastUserLocation() location among the
            // POIs collected above.
            SystemParkingPoiLayerData nearestParkingPoi = CommonUtility.findNearestParkingPoi(systemParkingAvailablePoiLayerDataList, UserSessionManager.getSessionData().getLastUserLocation());

            // Auto-focus, at most once per fragment through cameraFocused. With a reservation, it
            // zooms to 16 on its POI in the first active city that knows the poi layer id.
            // Otherwise it frames the nearest POI with the user, zooms on the nearest POI alone,
            // or fits all station items plus the user.
            if (autoFocus) {
                if (fromVanSharing != null) {
                    for (SystemActiveCityData activeCity : UserSessionManager.getSessionData().getActiveCityList()) {
                        SystemParkingPoiLayerData systemParkingPoiLayerData = activeCity.getEnjoyPoinyById(fromVanSharing.getPoiLayerId());

                        if (systemParkingPoiLayerData != null && !cameraFocused) {
                            moveToPoi(systemParkingPoiLayerData, true);
                            cameraFocused = true;
                            return;
                        }
                    }
                } else {
                    LatLngBounds b;

                    if (nearestParkingPoi != null && !cameraFocused) {
                        if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
                            zoomBetween(nearestParkingPoi.getLatLon(), UserSessionManager.getSessionData().getLastUserLocation());
                            cameraFocused = true;
                        } else {
                            moveToLocation(nearestParkingPoi.getLatLon());
                            cameraFocused = true;
                        }
                    } else if (!cameraFocused) {
                        // With no user location, boundsOfItemsWith fits the items alone. With no
                        // items it returns null and animateToBounds does nothing, yet
                        // cameraFocused is still set.
                        b = boundsOfItemsWith(parkingClusterItems, UserSessionManager.getSessionData().getLastUserLocation());
                        animateToBounds(b);
                        cameraFocused = true;
                    }
                }
            }
        }
    }

    /**
     * Chooses the marker type by the first matching rule: the reservation's own POI inside a
     * MapActivity (10009 if corporate, else 10012 when one-way or 10007), then poi type id 1
     * (10008), then the reservation's own corporate POI elsewhere (10010), then plus POIs (10013
     * when one-way, else 10014), then 10011 when one-way or 10006. Example: a corporate
     * reservation's POI gives 10009 in a MapActivity but 10010 in any activity that is not one.
     */
    private MapPoiItem createPoiItem(SystemParkingPoiLayerData sppld, ReservationHistoryData fromReservation, boolean isOneWay, boolean isPlusPoiTile) {
        MapPoiItem mapPoiItem = new MapPoiItem();
        mapPoiItem.setParkingLayer(sppld);
        mapPoiItem.setPosition(new LatLng(sppld.getLatitude(), sppld.getLongitude()).getLatLng());
        if (getActivity() != null && getActivity() instanceof MapActivity && fromReservation != null && sppld.getPoiId().equals(fromReservation.getPoiLayerId())
        ) {
            if (!fromReservation.isCorporate()) {
                if (isOneWay) {
                    mapPoiItem.setType(10012);
                } else {
                    mapPoiItem.setType(10007);
                }
            } else {
                mapPoiItem.setType(10009);
            }
        } else if (sppld.getPoiTypeId().equals(1)) {
            mapPoiItem.setType(10008);
        } else if (fromReservation != null && sppld.getPoiId().equals(fromReservation.getPoiLayerId()) && fromReservation.isCorporate()) {
            mapPoiItem.setType(10010);
        } else if (isPlusPoiTile && isOneWay) {
            mapPoiItem.setType(10013);
        } else if (isPlusPoiTile) {
            mapPoiItem.setType(10014);
        } else {
            if (isOneWay) {
                mapPoiItem.setType(10011);
            } else {
                mapPoiItem.setType(10006);
            }
        }
        return mapPoiItem;
    }

    /**
     * BOUNDS
     */

    public LatLngBounds italyBounds() {
        // A box with corners at latitude 45.83, longitude 6.25 and latitude 37.0, longitude 20.87;
        // the builder spans the extremes of both points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(45.83, 6.25).getLatLng());
        builder.include(new LatLng(37.0, 20.87).getLatLng());
        return builder.build();
    }

    /**
     * Smallest box holding both points, or null if either point is null.
     */
    public LatLngBounds buildBounds(LatLng center, LatLng current) {
        LatLngBounds bounds = null;

        if (center != null && current != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(center.getLatLng());
            builder.include(current.getLatLng());
            bounds = builder.build();
        }

        return bounds;
    }

    /**
     * Box around all item positions, or null for an empty list; the list itself must not be null.
     */
    public LatLngBounds boundsOfItems(List<MapPoiItem> items) {
        LatLngBounds bounds = null;

        if (items.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (MapPoiItem mapItem : items) {
                builder.include(mapItem.getPosition());
            }

            bounds = builder.build();
        }

        return bounds;
    }

    /**
     * Works like boundsOfItems and also includes current when it is given; an empty list gives
     * null even if current is known.
     */
    public LatLngBounds boundsOfItemsWith(List<MapPoiItem> items, LatLng current) {
        LatLngBounds bounds = null;

        if (items.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (MapPoiItem mapItem : items) {
                builder.include(mapItem.getPosition());
            }

            if (current != null) {
                builder.include(current.getLatLng());
            }

            bounds = builder.build();
        }

        return bounds;
    }

    /**
     * CAMERA FOCUS
     */

    public void focusOnCar(CarData car, LatLng currentLocation) {
        // Frames car and user together when the user location is known, otherwise zooms to 16 on
        // the car. The car's location data must not be null.
        if (car != null && currentLocation != null) {
            LatLngBounds b = buildBounds(car.getLocationData().getLatLon(), currentLocation);
            animateToBounds(b);
        } else if (car != null) {
            moveToCar(car, true);
        }
    }

    /**
     * With zoomIn the camera goes to zoom 16 in 800 ms; otherwise it keeps the current zoom and
     * pans in 500 ms. Both moves reset tilt and bearing to 0.
     */
    public void moveToCar(CarData car, boolean zoomIn) {
        if (car != null) {
            if (zoomIn) {
                CameraPosition newCamPosition = new CameraPosition(car.getLocationData().getLatLon().getLatLng(),
                        16.0f,
                        0.0f,
                        0.0f);
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPosition), 800, null);
            } else {
                CameraPosition newCamPosition = new CameraPosition(car.getLocationData().getLatLon().getLatLng(),
                        map.getCameraPosition().zoom,
                        0.0f,
                        0.0f);
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPosition), 500, null);
            }
        }
    }

    /**
     * Same camera moves as moveToCar, centred on the POI layer.
     */
    public void moveToPoi(SystemParkingPoiLayerData systemParkingPoiLayerData, boolean zoomIn) {
        if (systemParkingPoiLayerData != null) {
            if (zoomIn) {
                CameraPosition newCamPosition = new CameraPosition(systemParkingPoiLayerData.getLatLon().getLatLng(),
                        16.0f,
                        0.0f,
                        0.0f);
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPosition), 800, null);
            } else {
                CameraPosition newCamPosition = new CameraPosition(systemParkingPoiLayerData.getLatLon().getLatLng(),
                        map.getCameraPosition().zoom,
                        0.0f,
                        0.0f);
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPosition), 500, null);
            }
        }
    }

    /**
     * Zoom 16, flat, in 800 ms; location must not be null.
     */
    public void moveToLocation(LatLng location) {
        CameraPosition newCamPosition = new CameraPosition(location.getLatLng(),
                16.0f,
                0.0f,
                0.0f);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPosition), 800, null);
    }

    /**
     * Replaces the selected car marker. A car without a usable location leaves no selection, and
     * any exception is logged and also clears the selection field.
     */
    public void selectCar(CarData carData) {
        try {
            removeSelectedCar();
            selectedCarItem = null;
            setSelectedCar(carData);
            if (selectedCarItem != null && map != null) {
                Marker marker = map.addMarker(selectedCarItem.createMarkerOptions(getActivity()));
                selectedCarItem.setMarker(marker);
                focusOnCar(carData, UserSessionManager.getSessionData().getLastUserLocation());
            } else {
                selectedCarItem = null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            selectedCarItem = null;
        }
    }

    /**
     * Replaces both pins with a long-press pin at the POI, then attaches the POI so onMarkerClick
     * can report it. A null POI throws, and the exception is only logged.
     */
    public void setLongPressPoi(ReservationPoiData reservationPoiData) {
        try {
            removeTapItem();
            removeLongPressItem();
            setLongPressItem(new LatLng(reservationPoiData.getLatitude(), reservationPoiData.getLongitude()));
            if (longPressItem != null) {
                Marker marker = map.addMarker(longPressItem.createMarkerOptions(getActivity()));
                longPressItem.setMarker(marker);
                longPressItem.setPoiData(reservationPoiData);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Replaces only the tap pin; the long-press pin stays on the map.
     */
    public void setTapLocation(LatLng position) {
        try {
            removeTapItem();
            setTapItem(position);
            if (tapItem != null) {
                Marker marker = map.addMarker(tapItem.createMarkerOptions(getActivity()));
                tapItem.setMarker(marker);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Acts only when both points are given, framing them together.
     */
    public void zoomBetween(LatLng a, LatLng b) {
        if (a != null && b != null) {
            LatLngBounds bounds = buildBounds(a, b);

            if (bounds != null) {
                animateToBounds(bounds);
            }
        }
    }

    /**
     * Rebuilds the bonus-area layer from GeoJSON text, keeping only the features whose areaId has
     * temperature 1. The old layer is removed first, so a call with the setting off, no map or
     * null geodata only clears it.
     */
    public void showBonusAreas(String geodata, List<Temperature> temperatures) {
        // Remove shown geojson
        clearGeoJson();
        final MapSettings mapSettings = UserSessionManager.getSessionData().getMapSettings();

        if (mapSettings != null && mapSettings.isShowBonusAreas() && map != null) {
            if (geodata != null) {
                // Example: temperatures of 1 for area 7 and 0 for area 9 keep only the features
                // with areaId 7. With no temperatures no feature is kept, and a layer with no
                // features is still added.
                List<Integer> hotAreas = new ArrayList<>();
                if (temperatures != null) {
                    for (Temperature temperature : temperatures) {
                        if (temperature.getTemperature() == 1) {
                            hotAreas.add(temperature.getAreaId());
                        }
                    }
                }

                // Keep only the features of hot areas and add them to the layer
                try {
                    // A feature without properties or a usable areaId throws JSONException, which
                    // aborts the whole layer; the error is only printed.
                    JSONObject jsonObject = new JSONObject(geodata);
                    JSONArray jsonArrayOriginal = jsonObject.getJSONArray("features");
                    JSONArray jsonArrayFiltered = new JSONArray();
                    int size = jsonArrayOriginal.length();

                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArrayOriginal.getJSONObject(i);
                        JSONObject properties = object.getJSONObject("properties");
                        int areaId = properties.getInt("areaId");
                        boolean isHot = false;

                        for (Integer a : hotAreas) {
                            if (areaId == a) {
                                isHot = true;
                                break;
                            }
                        }

                        if (isHot) {
                            jsonArrayFiltered.put(object);
                        }
                    }

                    jsonObject.remove("features");
                    jsonObject.put("features", jsonArrayFiltered);

                    // Always null here after clearGeoJson. The default polygon style paints stroke
                    // and fill in the same colour before the layer is added.
                    if (geoJsonLayer == null) {
                        geoJsonLayer = new GeoJsonLayer(map, jsonObject);

                        GeoJsonPolygonStyle style = geoJsonLayer.getDefaultPolygonStyle();
                        style.setStrokeColor(ContextCompat.getColor(getActivity(), R.color.bonus_area_green));
                        style.setFillColor(ContextCompat.getColor(getActivity(), R.color.bonus_area_green));

                        geoJsonLayer.addLayerToMap();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Nulling the field after removal lets showBonusAreas create a fresh layer.
     */
    public void clearGeoJson() {
        if (geoJsonLayer != null) {
            geoJsonLayer.removeLayerFromMap();
            geoJsonLayer = null;
        }
    }

    /**
     * Removes the plain POI markers but keeps the station clusters: the station manager is emptied
     * and then refilled from the stored stationClusterItems.
     */
    public void clearMarkers() {
        removePoiMarkers();
        reclusterStations();
        addStationClusterItems();
    }

    /**
     * Must run after the managers exist. Each camera change is forwarded to all four managers so
     * they re-cluster at the new zoom, and the marker click handler built in onMapReady becomes
     * the map's click listener. Every manager reports cluster, item and info window clicks back to
     * this fragment, and the final cluster() calls draw any items already present.
     */
    public void setupClusterListeners() {
        map.setOnCameraChangeListener(cameraPosition -> {
            carClusterManager.onCameraChange(cameraPosition);
            stationClusterManager.onCameraChange(cameraPosition);
            parkingClusterManager.onCameraChange(cameraPosition);
            carDataClusterManager.onCameraChange(cameraPosition);
        });
        map.setOnMarkerClickListener(clusterRenderer);
        carClusterManager.setOnClusterClickListener(this);
        stationClusterManager.setOnClusterClickListener(this);
        parkingClusterManager.setOnClusterClickListener(this);
        carDataClusterManager.setOnClusterClickListener(this);
        carClusterManager.setOnClusterItemClickListener(this);
        stationClusterManager.setOnClusterItemClickListener(this);
        parkingClusterManager.setOnClusterItemClickListener(this);
        carDataClusterManager.setOnClusterItemClickListener(this);
        carClusterManager.setOnInfoWindowClickListener(this);
        stationClusterManager.setOnInfoWindowClickListener(this);
        parkingClusterManager.setOnInfoWindowClickListener(this);
        carDataClusterManager.setOnInfoWindowClickListener(this);

        carClusterManager.cluster();
        stationClusterManager.cluster();
        parkingClusterManager.cluster();
        carDataClusterManager.cluster();
    }

    /**
     * Handles clicks on the plain markers and on the pending clustered item
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Checks in order: city parking markers, the tap pin, the long-press pin, plain POI
        // markers, then a pending clustered item. With info windows on, the marker is tagged with
        // its data for MarkerInfoWindowAdapter and its window is opened; otherwise the callback is
        // told. A match returns true, consuming the click.
        if (parkingMarkerItems != null) {
            for (MapPoiItem poiItem : parkingMarkerItems) {
                if (poiItem.getMarker().equals(marker)) {
                    if (callback != null) {
                        if (infoWindowsEnabled) {
                            marker.setTag(poiItem.getCity());
                            marker.showInfoWindow();
                            moveToLocation(new LatLng(marker.getPosition()));
                        } else {
                            callback.onCityMarkerSelected(poiItem.getCity());
                        }
                    }

                    return true;
                }
            }
        }

        // The tap and long-press pins match only when POI data is attached to them and a callback
        // is set.
        if (tapItem != null && tapItem.getMarker().equals(marker) && callback != null && tapItem.getPoiData() != null) {
            if (infoWindowsEnabled) {
                marker.setTag(tapItem.getPoiData());
                marker.showInfoWindow();
                moveToLocation(new LatLng(marker.getPosition()));
            } else {
                callback.onPoiSelected(tapItem.getPoiData());
            }

            return true;
        }

        if (longPressItem != null && longPressItem.getMarker().equals(marker) && callback != null && longPressItem.getPoiData() != null) {
            if (infoWindowsEnabled) {
                marker.setTag(longPressItem.getPoiData());
                marker.showInfoWindow();
                moveToLocation(new LatLng(marker.getPosition()));
            } else {
                callback.onPoiSelected(longPressItem.getPoiData());
            }

            return true;
        }

        if (poiMarkerItems != null) {
            for (MapPoiItem poiItem : poiMarkerItems) {
                if (poiItem.getMarker().equals(marker)) {
                    if (callback != null) {
                        if (infoWindowsEnabled) {
                            marker.setTag(poiItem.getPoiData());
                            marker.showInfoWindow();
                            // POI markers are centred with an offset so the open window fits,
                            // unlike the zoom-16 centring used for the other marker kinds. Without
                            // info windows, the camera zooms onto the POI before the callback
                            // runs.
                            animateCameraOffset(new LatLng(marker.getPosition()));
                        } else {
                            moveToLocation(new LatLng(marker.getPosition()));
                            callback.onPoiSelected(poiItem.getPoiData());
                        }
                    }

                    return true;
                }
            }
        }

        // Clustered item whose info window is still to be shown
        if (pendingItem != null && infoWindowsEnabled) {
            // Whatever marker was clicked gets the pending item's POI data, or its parking layer
            // when no POI data is set. pendingItem is then cleared so the next click is not
            // tagged.
            if (pendingItem.getPoiData() != null) {
                marker.setTag(pendingItem.getPoiData());
            } else if (pendingItem.getParkingLayer() != null) {
                marker.setTag((pendingItem.getParkingLayer()));
            }

            marker.showInfoWindow();
            animateCameraOffset(new LatLng(marker.getPosition()));
            pendingItem = null;
            return true;
        }

        // No match: the click is left unconsumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns the map's own view, not the MapFrameLayout wrapper given to the framework;
     * animateToBounds attaches its layout listener to this view.
     */
    @Override
    public View getView() {
        return fragmentView;
    }

    /**
     * Renders info window contents from the marker's tag. A ReservationPoiData shows name,
     * address, distance and attributes; a SystemParkingPoiLayerData shows name, address and
     * distance. A missing distance starts a directions request whose result is cached on the data
     * object before the window is reopened.
     */
    public static class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private final Context context;
        private ReservationPoiData poiData;
        private SystemParkingPoiLayerData parkingPoiData;
        private LayoutInflater inflater;

        public MarkerInfoWindowAdapter(Context c, LayoutInflater inflater) {
            context = c;
            this.inflater = inflater;
        }

        /**
         * Null makes the map use its default frame and ask getInfoContents for the body.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        /**
         * Name in bold, then address, each ended by a newline.
         */
        private SpannableStringBuilder buildPoiTitle(Context ctx, ReservationPoiData poiData) {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            sb.append(poiData.getName());
            sb.setSpan(new TextAppearanceSpan(ctx, R.style.FontBold), 0, sb.length(), 0);
            sb.append("\n");

            sb.append(poiData.getAddress());
            sb.append("\n");

            return sb;
        }

        private SpannableStringBuilder buildParkingTitle(Context ctx, SystemParkingPoiLayerData parkingPoiData) {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            sb.append(parkingPoiData.getName());
            sb.setSpan(new TextAppearanceSpan(ctx, R.style.FontBold), 0, sb.length(), 0);
            sb.append("\n");

            sb.append(parkingPoiData.getAddress());
            sb.append("\n");

            return sb;
        }

        /**
         * Builds the attribute lines. Entries without a name, named valet or city, whose
         * lower-cased name contains localit, or named GG, SP or HV in any case are dropped.
         * freeCarBay and totalCarBay are merged in either order into one freeCarBay line, so 3 and
         * 10 become 3/10; if only one of the two is present, neither is shown.
         */
        private SpannableStringBuilder appendAttributes(Context ctx, ReservationPoiData poiData, SpannableStringBuilder sb) {
            List<ReservationPoiAttributeData> attrs = new ArrayList<>();

            if (poiData.getAttributes() != null) {
                ReservationPoiAttributeData ca = null;
                ReservationPoiAttributeData ta = null;

                for (ReservationPoiAttributeData a : poiData.getAttributes()) {
                    if (a.getName() != null && !a.getName().equals("") &&
                            !a.getName().equals("valet") &&
                            !a.getName().equals("city") &&
                            !a.getName().toLowerCase().contains("localit")) { // Exclude locality attributes

                        if (a.getName().equals("freeCarBay")) {
                            ca = new ReservationPoiAttributeData();
                            ca.setName(a.getName());
                            ca.setValue(a.getValue());

                            if (ta != null) {
                                ca.setValue(ca.getValue() + "/" + ta.getValue());
                                attrs.add(ca);
                                ca = null;
                                ta = null;
                            }
                        } else if (a.getName().equals("totalCarBay")) {
                            ta = new ReservationPoiAttributeData();
                            ta.setName(a.getName());
                            ta.setValue(a.getValue());

                            if (ca != null) {
                                ca.setValue(ca.getValue() + "/" + ta.getValue());
                                attrs.add(ca);
                                ca = null;
                                ta = null;
                            }
                        } else if (!a.getName().equalsIgnoreCase("GG") && !a.getName().equalsIgnoreCase("SP") && !a.getName().equalsIgnoreCase("HV")) {
                            attrs.add(a);
                        }
                    }
                }
            }

            for (ReservationPoiAttributeData attribute : attrs) {
                sb.append(AppUtils.getPoiLabel(poiData, ctx, attribute.getName()));
                sb.append(": ");
                sb.append(attribute.getValue());
                // Only the value is bold: the span starts value-length characters before the end.
                // The label comes from AppUtils.getPoiLabel for the attribute name.
                sb.setSpan(new TextAppearanceSpan(ctx, R.style.FontBold), sb.length() - attribute.getValue().length(), sb.length(), 0);
                sb.append("\n");
            }

            return sb;
        }

        /**
         * Inflates a fresh view on each call and fills its single text view. poiData and
         * parkingPoiData are overwritten on every call, since one adapter serves all markers.
         */
        @Override
        public View getInfoContents(Marker marker) {
            View v = inflater.inflate(R.layout.fragment_poi_detail_new, null);

            // A failed cast to ReservationPoiData means the tag may be parking data.
            try {
                // A null tag casts to null, leaving both fields null and the layout returned
                // unfilled. A city tag from onMarkerClick fits neither type.
                poiData = (ReservationPoiData) marker.getTag();
                parkingPoiData = null;
            } catch (Exception e) {
                parkingPoiData = marker.getTag() instanceof SystemParkingPoiLayerData ? (SystemParkingPoiLayerData) marker.getTag() : null;
                poiData = null;
            }

            if (poiData != null) {
                TextView tv = v.findViewById(R.id.fragment_poi_detail_text);
                SpannableStringBuilder sb = buildPoiTitle(context, poiData);

                // Distance line: without a user location, a not-available message; with one, the
                // cached distance in bold, or a loading line while a directions request runs.
                if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
                    if (poiData.getDistance() == null) {
                        // Copied into a final local because the listener runs later, when the
                        // field may already hold another marker's data.
                        final ReservationPoiData requestedPoiData = poiData;
                        sb.append(context.getString(R.string.loading_message));
                        sb.append("\n");
                        DirectionsTask directionsTask = new DirectionsTask();
                        directionsTask.setListener(new DirectionsTask.DirectionsListener() {

                            @Override
                            public void onDirectionsStarted() {
                                BaseLogger.logEnjoy("onDirectionsTaskStarted");
                            }

                            @Override
                            public void onDirectionsReceived(Directions results) {
                                BaseLogger.logEnjoy("onDirectionsTaskCompleted");
                                Legs leg = null;
                                List<Route> routes = results.getRoutes();
                                if (routes != null && !routes.isEmpty()) {
                                    Route route = routes.get(0);
                                    if (route != null && !route.getLegs().isEmpty()) {
                                        leg = route.getLegs().get(0);
                                    }
                                }

                                if (leg != null) {
                                    BaseLogger.logEnjoy("onDirectionsTaskCompleted leg != null");
                                    String distance = leg.getDistance().getText();

                                    requestedPoiData.setDistance(distance);
                                    // Reopening the window calls getInfoContents again, which now
                                    // finds the cached distance. If the first route has no leg,
                                    // nothing is cached and the loading line stays until the
                                    // window is opened again, which starts a new request.
                                    marker.showInfoWindow();
                                }
                            }

                            @Override
                            public void onDirectionsError() {
                                BaseLogger.logEnjoy("onDirectionsError");

                                if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
                                    // Fall back to the straight-line distance
                                    Double distanceFromModal = CommonUtility.haversineDistanceKm(new LatLng(requestedPoiData.getLatitude(), requestedPoiData.getLongitude()), UserSessionManager.getSessionData().getLastUserLocation());

                                    // A null result from haversineDistanceKm leaves the distance
                                    // unset, so the loading line stays.
                                    if (distanceFromModal != null) {
                                        String distanceInfowindow = FormatUtils.formatDecimal(distanceFromModal) + " " + context.getString(R.string.km);
                                        requestedPoiData.setDistance(distanceInfowindow);
                                        marker.showInfoWindow();
                                    }
                                }
                            }
                        });
                        // The request runs from the last user location to the POI on the thread
                        // pool executor, so several windows can wait on requests at once.
                        directionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UserSessionManager.getSessionData().getLastUserLocation(), new LatLng(poiData.getLatitude(), poiData.getLongitude()));
                    } else {
                        sb.append(context.getString(R.string.distance));
                        sb.append(poiData.getDistance());
                        sb.setSpan(new TextAppearanceSpan(context, R.style.FontBold), sb.length() - poiData.getDistance().length(), sb.length(), 0);
                        sb.append("\n");
                    }
                } else {
                    sb.append(context.getString(R.string.distance));
                    String msg = context.getString(R.string.car_distance_not_available);
                    sb.append(msg);
                    sb.setSpan(new TextAppearanceSpan(context, R.style.FontBold), sb.length() - msg.length(), sb.length(), 0);
                    sb.append("\n");
                }

                tv.setText(appendAttributes(context, poiData, sb), TextView.BufferType.SPANNABLE);
            } else if (parkingPoiData != null) {
                TextView tv = v.findViewById(R.id.fragment_poi_detail_text);
                SpannableStringBuilder sb = buildParkingTitle(context, parkingPoiData);

                if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
                    if (parkingPoiData.getDistance() == null) {
                        final SystemParkingPoiLayerData requestedParkingData = parkingPoiData;
                        sb.append(context.getString(R.string.loading_message));
                        sb.append("\n");
                        DirectionsTask directionsTask = new DirectionsTask();
                        directionsTask.setListener(new DirectionsTask.DirectionsListener() {

                            @Override
                            public void onDirectionsStarted() {
                                BaseLogger.logEnjoy("onDirectionsTaskStarted");
                            }

                            @Override
                            public void onDirectionsReceived(Directions results) {
                                BaseLogger.logEnjoy("onDirectionsTaskCompleted");
                                Legs leg = null;
                                List<Route> routes = results.getRoutes();
                                if (routes != null && routes.size() > 0) {
                                    Route route = routes.get(0);
                                    if (route != null && route.getLegs().size() > 0) {
                                        leg = route.getLegs().get(0);
                                    }
                                }

                                if (leg != null) {
                                    BaseLogger.logEnjoy("onDirectionsTaskCompleted leg != null");
                                    String distance = leg.getDistance().getText();

                                    requestedParkingData.setDistance(distance);
                                    marker.showInfoWindow();
                                }
                            }

                            @Override
                            public void onDirectionsError() {
                                BaseLogger.logEnjoy("onDirectionsError");

                                if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
                                    // Fall back to the straight-line distance
                                    Double distanceFromModal = CommonUtility.haversineDistanceKm(new LatLng(requestedParkingData.getLatitude(), requestedParkingData.getLongitude()), UserSessionManager.getSessionData().getLastUserLocation());

                                    if (distanceFromModal != null) {
                                        String distanceInfowindow = FormatUtils.formatDecimal(distanceFromModal) + " " + context.getString(R.string.km);
                                        requestedParkingData.setDistance(distanceInfowindow);
                                        marker.showInfoWindow();
                                    }
                                }
                            }
                        });
                        directionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UserSessionManager.getSessionData().getLastUserLocation(), new LatLng(parkingPoiData.getLatitude(), parkingPoiData.getLongitude()));
                    } else {
                        sb.append(context.getString(R.string.distance));
                        sb.append(parkingPoiData.getDistance());
                        sb.setSpan(new TextAppearanceSpan(context, R.style.FontBold), sb.length() - parkingPoiData.getDistance().length(), sb.length(), 0);
                        sb.append("\n");
                    }
                } else {
                    sb.append(context.getString(R.string.distance));
                    String msg = context.getString(R.string.car_distance_not_available);
                    sb.append(msg);
                    sb.setSpan(new TextAppearanceSpan(context, R.style.FontBold), sb.length() - msg.length(), sb.length(), 0);
                    sb.append("\n");
                }

                // Parking windows get no attribute lines.
                tv.setText(sb, TextView.BufferType.SPANNABLE);
            }

            return v;
        }
    }

    /**
     * Inner wrapper around the map view; logging each touch action is its only change to event
     * dispatch.
     */
    public class MapFrameLayout extends FrameLayout {

        public MapFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            BaseLogger.logMessage("MOTION EVENT", String.valueOf(ev.getAction()));
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Adds every setCarItems item to carDataClusterManager and redraws. It does not clear the
     * manager, so setCarItems empties it first through removeCarMarkers. Before onMapReady the
     * null manager makes addItem throw, and the exception is only logged.
     */
    public void renderCarClusters() {
        try {
            if (carItems != null && !carItems.isEmpty()) {
                for (MapPoiItem mapPoiItem : carItems) {
                    carDataClusterManager.addItem(mapPoiItem);
                }
            }
            if (carDataClusterManager != null) {
                carDataClusterManager.cluster();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
