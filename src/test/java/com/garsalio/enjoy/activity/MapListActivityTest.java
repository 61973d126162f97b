/*
 * Robolectric tests that reach MapListActivity from two places: the filter on the rental map
 * during a drive, and the parking entry on the home map's settings page. Each test starts the list
 * from the intent the tapped entry produced and checks it through onlyPoint, which asserts that
 * exactly one point is shown and flips the page from its carousel to the list. The stub server
 * starts once for the class, and RentalScreens.release runs after each test.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The home map's settings page and, during a rental, the filter open the parking points' list; the filter
 * opens the fuel stations' too.
 */
@RunWith(RobolectricTestRunner.class)
public class MapListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        RentalScreens.release();
    }

    @Test
    public void theRentalFiltersParkingAndFuelStationEntriesListTheirPoints() throws Exception {
        ReservationMapActivity rentalMap = RentalScreens.start(ReservationMapActivity.class, RentalScreens.drive("map-list@example.org", "FX101AA"));
        // The filter is opened only after the rental map's poiList is filled, so the lists it
        // opens have points to show.
        RentalScreens.await(() -> ReflectionHelpers.getField(rentalMap, "poiList") != null);
        rentalMap.findViewById(R.id.layout_address_search_filter_button).performClick();
        // Each filter entry opens its own list: the parking entry is expected to show Parking
        // Cadorna, and the fuel-station entry the Viale Certosa station.
        assertEquals("Parking Cadorna", listed(rentalMap, R.id.parking_container));
        assertEquals("Fuel station Viale Certosa", listed(rentalMap, R.id.enistation_container));
    }

    @Test
    public void theHomeMapSettingsParkingEntryListsTheParkingPoints() throws Exception {
        MapActivity map = MapActivityTest.openMapFromLauncher("map-list-home@example.org");
        // The map's pois list is read by reflection, and the settings entry is tapped only once
        // the map holds points.
        RentalScreens.await(() -> !((List<?>) ReflectionHelpers.getField(map, "pois")).isEmpty());
        MapSettingsFragmentTest.openSettings(map).findViewById(R.id.fragment_map_settings_parking_container).performClick();
        MapListActivity list = RentalScreens.start(MapListActivity.class, RentalScreens.nextScreen(map));
        // The action bar title tells which list opened; here it is the parking-list string.
        assertEquals(list.getString(R.string.parking_list), String.valueOf(list.getSupportActionBar().getTitle()));
        assertEquals("Parking Cadorna", onlyPoint(list));
    }

    @Test
    public void theListsShowMapButtonGoesBackToTheMap() throws Exception {
        MapActivity map = MapActivityTest.openMapFromLauncher("map-list-back@example.org");
        RentalScreens.await(() -> !((List<?>) ReflectionHelpers.getField(map, "pois")).isEmpty());
        MapSettingsFragmentTest.openSettings(map).findViewById(R.id.fragment_map_settings_parking_container).performClick();
        MapListActivity list = RentalScreens.start(MapListActivity.class, RentalScreens.nextScreen(map));
        // onlyPoint leaves the list showing, so the show-map button has something to flip back
        // from.
        onlyPoint(list);
        list.findViewById(R.id.activity_map_list_show_map).performClick();
        // Idling the main looper runs the flip before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewById(R.id.activity_map_list_carousel).isShown());
        assertFalse(list.findViewById(R.id.activity_map_list_list).isShown());
    }

    /** The filter's entry tapped: the name of the one point the list it opens shows. */
    private static String listed(ReservationMapActivity rentalMap, int entry) {
        // The entries live in the filter fragment's view. The tap is expected to start the list at
        // once, so the intent is read without polling.
        rentalMap.filterFragment.getView().findViewById(entry).performClick();
        Intent next = shadowOf(rentalMap).getNextStartedActivity();
        assertEquals(MapListActivity.class.getName(), next.getComponent().getClassName());

        return onlyPoint(RentalScreens.start(MapListActivity.class, next));
    }

    /** The name of the one point the list shows. */
    private static String onlyPoint(MapListActivity list) {
        RecyclerView rows = list.findViewById(R.id.activity_map_list_list);
        // The point's name comes from the activity's own poiList rather than from the row's views.
        List<ReservationPoiData> shown = ReflectionHelpers.getField(list, "poiList");
        // Exactly one item is expected, checked while the list is still hidden behind the map
        // page.
        assertEquals(1, rows.getAdapter().getItemCount());
        // the map page shows first; its show-list button flips to the list, which draws its row
        assertFalse(rows.isShown());
        list.findViewById(R.id.activity_map_list_show_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.isShown());
        assertFalse(list.findViewById(R.id.activity_map_list_carousel).isShown());
        // getChildCount counts rows that were actually laid out, so a count of one shows the row
        // was drawn after the flip.
        assertEquals(1, rows.getChildCount());
        return shown.get(0).getName();
    }
}
