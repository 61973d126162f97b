package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * J21: the home map's settings page and, during a rental, the filter open the parking points' list.
 */
@RunWith(RobolectricTestRunner.class)
public class MapListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void theRentalFiltersParkingEntryListsTheParkingPoints() throws Exception {
        String ticket = RentalScreens.signIn("map-list@example.org");
        RentalScreens.start(MapActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MapActivity.class));
        RentalScreens.await(() -> com.garsalio.enjoy.UserSessionManager.getSessionData().getActiveCityList() != null);
        RentalScreens.startRental(ticket, RentalFixture.freeCar());
        ReservationHistoryData rental = RentalScreens.currentReservation();
        try {
            listParkingPoints(RentalScreens.start(ReservationMapActivity.class, RentalScreens.withReservation(ReservationMapActivity.class, rental)));
        } finally {
            // the car is free again for the other tests
            RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + rental.getReservationID() + "}");
        }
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
