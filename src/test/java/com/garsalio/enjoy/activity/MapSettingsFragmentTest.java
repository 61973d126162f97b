/*
 * Robolectric tests that open the home map from the launcher, wait for its data, press the
 * settings button and work the MapSettingsFragment page. Each switch is checked three ways: the
 * session's map settings, the page's own views, and what the map draws. The station-based page is
 * reached by selecting the second service tab before opening settings. Bonus areas are counted as
 * polygons with the green fill, and drawn stations are read from the map fragment's cluster items.
 * openSettings is also used by other tests that need this page.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MapSettingsFragment;
import com.garsalio.enjoy.model.MapPoiItem;
import com.garsalio.stubserver.StubServer;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.linearlistview.LinearListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The map's settings page, opened from the map for the service it shows: its switches (kept in
 * the session and told to the map), the bonus areas, the city list it flips to.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSettingsFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    /** The settings button tapped; the page it shows. */
    static View openSettings(MapActivity map) {
        map.findViewById(R.id.activity_map_settings_button).performClick();
        // The page is found through MapActivityTest.shown after the press, and tests search its
        // view.
        return MapActivityTest.shown(map, MapSettingsFragment.class).getView();
    }

    private static long bonusAreas(MapActivity map) {
        // Only polygons filled with the bonus green are counted, so other polygons on the map do
        // not affect the result.
        int green = ContextCompat.getColor(map, R.color.bonus_area_green);
        return MapActivityTest.googleMap(map).getPolygons().stream().filter(area -> area.getFillColor() == green).count();
    }

    @Test
    public void theFreeFloatingPageSwitchesParkingsAndBonusAreasAndChangesTheCity() throws InterruptedException {
        MapActivity map = MapActivityTest.openMapFromLauncher("map-settings@example.org");
        // Parking is turned on in the session before the page opens, so its switch starts checked.
        UserSessionManager.getSessionData().getMapSettings().setShowParking(true);
        // The wait needs both temperatures and points, so the bonus areas and the parking marker
        // are present before any switch is used.
        RentalScreens.await(() -> ReflectionHelpers.getField(map, "temperatures") != null
                && !((List<?>) ReflectionHelpers.getField(map, "pois")).isEmpty());
        View page = openSettings(map);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_map_settings_change_city_button).getVisibility());

        ToggleButton parkings = page.findViewById(R.id.fragment_map_settings_poi_parking_switch);
        assertTrue(parkings.isChecked());
        parkings.performClick();
        // One tap writes false to the session and hides the parking options block.
        assertFalse(UserSessionManager.getSessionData().getMapSettings().isShowParking());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_map_settings_poi_parking_optional_layout).getVisibility());
        // switched on again, the map marks the parking among its points (Parking Cadorna)
        LatLng parking = new LatLng(45.468, 9.176);
        // While parking is off, no marker exists at the parking's coordinates.
        assertNull(MapActivityTest.markerAt(map, parking));
        parkings.performClick();
        assertNotNull(MapActivityTest.markerAt(map, parking));

        // the bonus areas (hot ones, as the heatmap gives them) are on, then off
        assertTrue(bonusAreas(map) > 0);
        // The bonus switch removes every green polygon, so the count drops to zero.
        page.findViewById(R.id.fragment_map_settings_bonus_areas_switch).performClick();
        assertEquals(0, bonusAreas(map));

        // the change-city button flips to the other cities; picking one moves the map there
        page.findViewById(R.id.fragment_map_settings_change_city_button).performClick();
        // Child 1 of the flipper is the city list.
        assertEquals(1, ((ViewFlipper) page.findViewById(R.id.fragment_map_settings_viewflipper)).getDisplayedChild());
        ((LinearListView) page.findViewById(R.id.fragment_map_settings_city_list)).getChildAt(0).performClick();
        // The first row is expected to be Torino, which then becomes the session's active city.
        assertEquals("Torino", UserSessionManager.getSessionData().getCurrentActiveCity().getName());
    }

    @Test
    public void afterTheStationBasedServiceThePageShowsItsStations() throws InterruptedException {
        MapActivity map = MapActivityTest.openMapFromLauncher("map-settings-sb@example.org");
        TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        // Tab 1 selects the station-based service; its city list reaches the session
        // asynchronously, so the test waits for it.
        services.selectTab(services.getTabAt(1));
        RentalScreens.await(() -> UserSessionManager.getSessionData().getStationBasedActiveCityList() != null);

        View page = openSettings(map);
        // For this service, both the change-city button and the all-parking container are GONE.
        assertEquals(View.GONE, page.findViewById(R.id.fragment_map_settings_change_city_button).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_map_settings_all_parking_container).getVisibility());
        // the station switches start on, as the settings do: the first tap hides their kind of station, the second
        // brings it back; the other kind stays drawn
        RentalScreens.await(() -> drawnStations(map).contains("Stazione Centrale"));
        List<String> all = Arrays.asList("Porta Garibaldi", "Porta Nuova", "Stazione Centrale");
        assertEquals(all, drawnStations(map));
        ToggleButton oneWay = page.findViewById(R.id.fragment_map_settings_one_way_stations_switch);
        assertEquals("One-way stations", labelOf(oneWay));
        oneWay.performClick();
        assertFalse(UserSessionManager.getSessionData().getMapSettings().isShowOneWayStations());
        // Only Porta Nuova remains, so the other two stations count as one-way; switching
        // round-trip off later leaves exactly those two, consistent with Porta Nuova being
        // round-trip.
        assertEquals(Arrays.asList("Porta Nuova"), drawnStations(map));
        oneWay.performClick();
        assertEquals(all, drawnStations(map));

        ToggleButton roundTrip = page.findViewById(R.id.fragment_map_settings_round_trip_stations_switch);
        assertEquals("Round-trip stations", labelOf(roundTrip));
        roundTrip.performClick();
        assertFalse(UserSessionManager.getSessionData().getMapSettings().isShowRoundTripStations());
        assertEquals(Arrays.asList("Porta Garibaldi", "Stazione Centrale"), drawnStations(map));
        roundTrip.performClick();
        assertEquals(all, drawnStations(map));
    }

    @Test
    public void theStationBasedPageListsTheModelsOfItsCities() throws InterruptedException {
        MapActivity map = MapActivityTest.openMapFromLauncher("map-settings-sb-models@example.org");
        TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        services.selectTab(services.getTabAt(1));
        RentalScreens.await(() -> UserSessionManager.getSessionData().getStationBasedActiveCityList() != null);

        View page = openSettings(map);
        // The vehicle list is only required to have at least one row for the station-based cities.
        assertTrue(((LinearListView) page.findViewById(R.id.fragment_map_settings_vehicle_list)).getAdapter().getCount() > 0);
    }

    /** The names of the stations the map draws (the items its station markers are made from), in alphabetical order. */
    private static List<String> drawnStations(MapActivity map) {
        // mapFragment and its parkingClusterItems are read by reflection. Before any station is
        // drawn the field is null, which is returned as an empty list.
        List<MapPoiItem> drawn = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "mapFragment"), "parkingClusterItems");
        // Names are sorted so they can be compared with fixed lists regardless of drawing order.
        return drawn == null ? new ArrayList<>() : drawn.stream().map(item -> item.getParkingLayer().getName()).sorted().collect(Collectors.toList());
    }

    /** The text the page shows before the switch. */
    private static String labelOf(View toggle) {
        ViewGroup row = (ViewGroup) toggle.getParent();
        // The label is the child just before the toggle in the same parent; if the toggle were
        // first in its row, the index would be -1, getChildAt would return null and the text read
        // would fail.
        return ((TextView) row.getChildAt(row.indexOfChild(toggle) - 1)).getText().toString();
    }
}
