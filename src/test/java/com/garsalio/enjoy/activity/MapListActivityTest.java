package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
 * The home map's settings page and, during a rental, the filter open the parking points' list.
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
    public void theRentalFiltersParkingEntryListsTheParkingPoints() throws Exception {
        listParkingPoints(RentalScreens.start(ReservationMapActivity.class, RentalScreens.drive("map-list@example.org", "FX101AA")));
    }

    @Test
    public void theHomeMapSettingsParkingEntryOpensTheParkingList() throws Exception {
        MapActivity map = MapActivityTest.openMapFromLauncher("map-list-home@example.org");
        MapSettingsFragmentTest.openSettings(map).findViewById(R.id.fragment_map_settings_parking_container).performClick();
        MapListActivity list = RentalScreens.start(MapListActivity.class, RentalScreens.nextScreen(map));
        assertEquals(list.getString(R.string.parking_list), String.valueOf(list.getSupportActionBar().getTitle()));
    }

    private static void listParkingPoints(ReservationMapActivity rentalMap) throws InterruptedException {
        RentalScreens.await(() -> ReflectionHelpers.getField(rentalMap, "poiList") != null);

        rentalMap.findViewById(R.id.layout_address_search_filter_button).performClick();
        rentalMap.filterFragment.getView().findViewById(R.id.parking_container).performClick();
        Intent next = shadowOf(rentalMap).getNextStartedActivity();
        assertEquals(MapListActivity.class.getName(), next.getComponent().getClassName());

        MapListActivity list = RentalScreens.start(MapListActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.activity_map_list_list);
        List<ReservationPoiData> shown = ReflectionHelpers.getField(list, "poiList");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Parking Cadorna", shown.get(0).getName());
    }
}
