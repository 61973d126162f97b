/*
 * Shows a cached list of reservation points of interest in three linked ways: as markers on an
 * embedded map fragment, as a horizontal snapping carousel, and as a vertical list, with a
 * ViewFlipper that two image buttons switch between child 0 and child 1. onCreate binds the views,
 * makes this activity the map's callback, reads the content type and two refuel counts from the
 * intent, and loads the list from ReservationCache before setupViews builds both adapters around
 * that same list. The carousel and the map follow each other: a settled carousel scroll recentres
 * the map on that item, and a marker tap scrolls the carousel to the matching index. Markers are
 * added only once the map reports it has loaded.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.CarouselPoiSliderAdapter;
import com.garsalio.enjoy.adapter.MapListPoiAdapter;
import com.garsalio.enjoy.adapter.PoiDirectionListener;
import com.garsalio.enjoy.fragment.MapFragment;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import app.support.ReservationCache;
import app.support.NavigationUtils;

import java.util.List;

public class MapListActivity extends LocationAwareActivity implements View.OnClickListener, MapFragment.Callback, PoiDirectionListener {

    @BindView(R.id.activity_map_list_viewflipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.activity_map_list_show_map)
    ImageView mShowMap;

    @BindView(R.id.activity_map_list_show_list)
    ImageView mShowList;

    @BindView(R.id.activity_map_list_carousel)
    DiscreteScrollView mListCarousel;

    @BindView(R.id.activity_map_list_list)
    RecyclerView mRecyclerView;

    MapFragment mapFragment;

    /**
     * Raw list shared by reference with both adapters and the map fragment. Every read casts an
     * element to ReservationPoiData, so it must hold only that type. It stays null when the
     * activity has no intent.
     */
    private List poiList;

    /**
     * Built once, then reused by later setupViews calls, which only refresh it.
     */
    private CarouselPoiSliderAdapter carouselAdapter;

    /**
     * Raw intent extras that default to -1 when absent. contentType picks the toolbar title, and
     * together with refuelInfo it decides the refuelling mode passed to the list adapter.
     */
    private int contentType;
    private int refuelInfo;
    private int hybridRefuelInfo;

    @Override
    public boolean isLocationRequired() {
        return false;
    }

    /**
     * Runs when a carousel scroll settles. A position outside the list moves nothing, because
     * getPoiAt returns null for it.
     */
    private void centerMapOnPoi(int position) {
        ReservationPoiData poi = getPoiAt(position);
        if (poi != null) {
            mapFragment.moveToLocation(poi.getLocationData());
        }
    }

    /**
     * An out-of-range position, including a negative one, returns null instead of throwing, so
     * callers only need a null check.
     */
    private ReservationPoiData getPoiAt(int position) {
        try {
            return (ReservationPoiData) poiList.get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Linear search with ReservationPoiData.equals that returns the first match or -1. Each marker
     * tap runs one full scan in the worst case.
     */
    private int indexOfPoi(ReservationPoiData poiData) {
        for (int i = 0; i < poiList.size(); i++) {
            if (((ReservationPoiData) poiList.get(i)).equals(poiData)) {
                return i;
            }
        }

        return -1;
    }

    private void setupViews() {

        mShowMap.setOnClickListener(this);
        mShowList.setOnClickListener(this);

        // A repeat call keeps the existing carousel adapter. notifyDataSetChanged then refreshes
        // it from poiList in both cases.
        if (carouselAdapter == null) {
            carouselAdapter = new CarouselPoiSliderAdapter(this, poiList, this);
        }

        carouselAdapter.notifyDataSetChanged();

        mListCarousel.setOrientation(DSVOrientation.HORIZONTAL);
        mListCarousel.setAdapter(carouselAdapter);

        // Only onScrollEnd does anything, so the map moves once per settled item rather than on
        // every frame of a swipe.
        mListCarousel.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener() {
            @Override
            public void onScrollStart(RecyclerView.ViewHolder viewHolder, int position) {

            }

            @Override
            public void onScrollEnd(RecyclerView.ViewHolder viewHolder, int position) {
                centerMapOnPoi(position);
            }

            @Override
            public void onScroll(float currentPositionOffset, int newCurrentItemPosition, int newCurrentItemLayoutPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrentItem) {

            }
        });

        // Each item changes in 150 ms, and the scale transformer shrinks items that are off-centre
        // to 90% of their size.
        mListCarousel.setItemTransitionTimeMillis(150);
        mListCarousel.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.9f)
                .build());

        // All four conditions must hold: contentType 5, a current active city, refuelling enabled
        // for that city, and refuelInfo above zero. The city null check comes first, so a session
        // without an active city gives false instead of failing. Example: contentType 5 with the
        // refuel extra missing gives refuelInfo -1, so the result is false.
        boolean uiRapidoEnabled = contentType == 5
                && UserSessionManager.getSessionData().getCurrentActiveCity() != null
                && UserSessionManager.getSessionData().getCurrentActiveCity().isRefuellingEnabled()
                && refuelInfo > 0;

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(new MapListPoiAdapter(this, poiList, uiRapidoEnabled, refuelInfo, hybridRefuelInfo, this));
    }

    public void showPoisOnMap() {
        // When no intent supplied a list, the call is skipped and the map shows no markers.
        if (poiList != null) {
            mapFragment.setPoiItems(poiList, false);
        }
    }

    public void showMapView() {
        // The flipper changes only when child 1 is showing. The options menu is invalidated in
        // either case so it can match the visible view.
        if (mViewFlipper.getDisplayedChild() == 1) {
            mViewFlipper.setDisplayedChild(0);
        }

        invalidateOptionsMenu();
    }

    public void showListView() {
        if (mViewFlipper.getDisplayedChild() == 0) {
            mViewFlipper.setDisplayedChild(1);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onCityMarkerSelected(SystemActiveCityData cityData) {

    }

    @Override
    public void onMapLoaded() {
        // The camera is centred on the last known user location first, if there is one, and
        // markers are added afterwards. This callback, rather than onCreate, is where markers
        // first reach the map.
        LatLng location = UserSessionManager.getSessionData().getLastUserLocation();
        if (location != null) {
            mapFragment.moveToLocation(location);
        }
        showPoisOnMap();
    }

    @Override
    public void onStationSelected(SystemParkingPoiLayerData data) {

    }

    @Override
    public void onParkingSelected(SystemParkingData data) {

    }

    @Override
    public void onPoiSelected(ReservationPoiData poiData) {
        // The carousel's scroll ends in onScrollEnd, which then recentres the map on the same
        // point. A point that is not in poiList (index -1) is ignored.
        int index = indexOfPoi(poiData);

        if (index != -1) {
            mListCarousel.smoothScrollToPosition(index);
        }
    }

    @Override
    public void onCarsSelected(List data) {

    }

    @Override
    public boolean onMapClicked() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_map_list_show_map: {
                showMapView();
            }
            break;

            case R.id.activity_map_list_show_list: {
                showListView();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_list);
        ButterKnife.bind(this);

        setHomeIndicator(R.drawable.ic_ab_up_white);

        // Clustering is switched off, and this activity becomes the callback that later delivers
        // onMapLoaded and onPoiSelected.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.activity_map_list_map);
        mapFragment.setClusteringEnabled(false);
        mapFragment.setCallback(this);

        // Each extra defaults to -1. Only the values 10003 and 5 set a toolbar title, so any other
        // value keeps the default title.
        if (getIntent() != null) {
            contentType = getIntent().getIntExtra("com.garsalio.enjoy.WEBCONTENT_TITLE", -1);
            refuelInfo = getIntent().getIntExtra("com.garsalio.enjoy.REFUEL_INFO", -1);
            hybridRefuelInfo = getIntent().getIntExtra("com.garsalio.enjoy.REFUEL_INFO_HV", -1);

            if (contentType == 10003) {
                setToolbarTitle(getString(R.string.parking_list));
            } else if (contentType == 5) {
                setToolbarTitle(getString(R.string.enistation_list));
            }

            // The list comes from the static ReservationCache, not from the intent, so it reflects
            // whatever the cache holds when the activity is created.
            poiList = ReservationCache.getReservationPoiList();
        }

        // This must run after poiList is assigned, because both adapters are constructed with it.
        setupViews();
    }

    @Override
    public void onDirectionRequested(ReservationPoiData poiData) {
        // Hands the point's name and coordinates to the navigation helper. poiData is
        // dereferenced, so it must be non-null.
        NavigationUtils.openNavigation(this, poiData.getName(), poiData.getLatitude(), poiData.getLongitude());
    }
}
