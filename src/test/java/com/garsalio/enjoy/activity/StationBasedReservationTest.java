package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J25: a car picked at a station is reserved at the station's tariff; the saved reservation waits
 * for its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class StationBasedReservationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() throws Exception {
        RentalScreens.closeAll();
        ReservationStationBasedCounterActivityTest.release();
    }

    @Test
    public void aCarPickedAtTheStationIsReservedAndWaitsForItsPayment() throws Exception {
        ReservationStationBasedCounterActivityTest.signIn("station@example.org");
        String plate = ReservationStationBasedCounterActivityTest.freeStationCar()[0];
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        services.selectTab(services.getTabAt(1));
        RentalScreens.await(() -> map.getCars() != null && plate(map, plate) != null);
        CarData car = plate(map, plate);
        SystemParkingPoiLayerData station = car.getSystemParkingData().getSystemParkingPoiLayerData().get(0);

        // The station panel reports the car picked in its list.
        map.onCarModelSelected(car, station);
        Intent price = RentalScreens.nextScreen(map);
        assertEquals(PriceInfoActivity.class.getName(), price.getComponent().getClassName());
        assertNotNull(price.getSerializableExtra("com.garsalio.enjoy.RESERVATION_TARIFF"));

        allowBluetoothAndLocation();
        PriceInfoActivity screen = RentalScreens.start(PriceInfoActivity.class, price);
        screen.findViewById(R.id.activity_price_info_confirm_button).performClick();

        Intent next = RentalScreens.nextScreen(screen);
        assertEquals(ReservationStationBasedPsd2WaitingActivity.class.getName(), next.getComponent().getClassName());
        ReservationHistoryData reservation = (ReservationHistoryData) next.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        assertTrue(reservation.isStationBased());
        assertEquals(plate, reservation.getCarPlate());
        assertEquals(14, reservation.getReservationSubStateId().intValue());
        assertFalse(RentalFixture.isFree(plate));
    }

    private static CarData plate(MapActivity map, String plate) {
        for (CarData car : map.getCars()) {
            if (plate.equals(car.getCarPlate())) {
                return car;
            }
        }
        return null;
    }

    /** Bluetooth on and the location granted: the price screen goes on without asking. */
    static void allowBluetoothAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
    }
}
