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
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.util.ReflectionHelpers;

/**
 * J25 and J28 (with J26 at a station): a car picked at a station is reserved at the station's
 * tariff; the reservation waits for its payment, counts down at the station, and is activated (the
 * rental starts and asks the PIN) or cancelled (the car is free again).
 */
@RunWith(RobolectricTestRunner.class)
public class StationBasedReservationTest {

    /** The station's cars (plate, virtual rental id); other tests may hold one of them. */
    private static final String[][] STATION_CARS = {{"FX107AA", "7007"}, {"EV108AA", "7008"}};

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() throws Exception {
        RentalScreens.closeAll();
        Backend.setPsd2Authorised(false);
        // a reservation a test left (its customer may have logged out) is over: the station's cars are free for the next test
        for (String[] car : STATION_CARS) {
            RentalFixture.release(car[0]);
        }
    }

    /** A free car of the station: its plate and virtual rental id. */
    private static String[] freeStationCar() {
        for (String[] car : STATION_CARS) {
            if (RentalFixture.isFree(car[0])) {
                return car;
            }
        }
        throw new AssertionError("no free station car");
    }

    private static String signIn(String mail) {
        return RentalScreens.signIn(mail);
    }

    @Test
    public void aCarPickedAtTheStationIsReservedAndWaitsForItsPayment() throws Exception {
        signIn("station@example.org");
        String plate = freeStationCar()[0];
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        services.selectTab(services.getTabAt(1));
        RentalScreens.await(() -> map.getCars() != null && RentalScreens.car(map, plate) != null);
        CarData car = RentalScreens.car(map, plate);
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

    @Test
    public void theAuthorisedPaymentOpensTheCountdownAndActivationStartsTheRental() throws Exception {
        String ticket = signIn("sb-activate@example.org");
        String[] car = freeStationCar();
        RentalFixture.call(ticket, "saveStationBasedReservationProposalService", "{\"virtualRentalID\": " + car[1] + "}");
        ReservationHistoryData saved = RentalScreens.currentStationBasedReservation();
        assertEquals(14, saved.getReservationSubStateId().intValue());
        // The payment page was shown before: the screen asks the backend about the payment.
        UserSessionManager.getSessionData().setPsd2UrlLoaded(true);
        ReservationStationBasedPsd2WaitingActivity waiting = RentalScreens.start(ReservationStationBasedPsd2WaitingActivity.class,
                RentalScreens.withReservation(ReservationStationBasedPsd2WaitingActivity.class, saved));

        Backend.setPsd2Authorised(true);
        Intent counter = handedOn(waiting);
        assertEquals(ReservationStationBasedCounterActivity.class.getName(), counter.getComponent().getClassName());

        // At the station, next to the car.
        UserSessionManager.getSessionData().setLastUserLocation(new LatLng(45.4852, 9.204));
        ReservationStationBasedCounterActivity screen = RentalScreens.start(ReservationStationBasedCounterActivity.class, counter);
        TextView label = screen.findViewById(R.id.activity_sb_reservation_info_minutes_progress_label);
        RentalScreens.await(() -> ReflectionHelpers.getField(screen, "countDownTimer") != null);
        ShadowCountDownTimer countdown = Shadow.extract(ReflectionHelpers.getField(screen, "countDownTimer"));
        assertTrue(countdown.hasStarted());
        // The paid minutes (20) come after the free ones: 30 minutes before the end, 10 free minutes are left.
        countdown.invokeTick(30 * 60000);
        assertEquals(screen.getString(R.string.sb_time_remaining_minutes), label.getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.activity_sb_reservation_info_minutes_progress_time_first_field)).getText().toString());
        countdown.invokeTick(5 * 60000);
        assertEquals(screen.getString(R.string.sb_time_extra_minutes), label.getText().toString());
        assertEquals(saved.getCarName(), ((TextView) screen.findViewById(R.id.activity_sb_reservation_info_name)).getText().toString());

        screen.findViewById(R.id.activity_sb_reservation_confirm_button).performClick();
        Intent map = handedOn(screen);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        ReservationHistoryData started = RentalScreens.currentStationBasedReservation();
        assertEquals(4, started.getReservationStateId().intValue());

        // The home map follows the station-based rental to its PIN.
        MapActivity home = RentalScreens.start(MapActivity.class, map);
        assertEquals(ReservationInsertPinActivity.class.getName(), RentalScreens.nextScreen(home).getComponent().getClassName());
        assertTrue(UserSessionManager.getAppSession().isReservationInProgress());

        // The customer logs out: the reservation held goes with the session; the next start is signed out.
        home.performLogout(null);
        assertEquals(SplashscreenActivity.class.getName(), RentalScreens.nextScreen(home).getComponent().getClassName());
        assertEquals(OnboardingActivity.class.getName(), SplashscreenActivityTest.launch().getComponent().getClassName());
        assertFalse(UserSessionManager.getAppSession().isReservationInProgress());
    }

    @Test
    public void theWaitingScreenHandsTheReservationToItsCountdownWhereCancellingFreesTheCar() throws Exception {
        String ticket = signIn("sb-cancel@example.org");
        String[] car = freeStationCar();
        ReservationStationBasedWaitingActivity waiting = RentalScreens.start(ReservationStationBasedWaitingActivity.class,
                RentalScreens.withReservation(ReservationStationBasedWaitingActivity.class, reserved(ticket, car[1])));
        assertEquals(waiting.getString(R.string.reservation_waiting_text),
                ((TextView) waiting.findViewById(R.id.activity_reservation_waiting_text)).getText().toString());
        Intent counter = handedOn(waiting);
        assertEquals(ReservationStationBasedCounterActivity.class.getName(), counter.getComponent().getClassName());

        ReservationStationBasedCounterActivity screen = RentalScreens.start(ReservationStationBasedCounterActivity.class, counter);
        RentalScreens.await(() -> ReflectionHelpers.getField(screen, "countDownTimer") != null);
        screen.findViewById(R.id.activity_sb_reservation_cancel_button).performClick();
        RentalScreens.await(() -> dialog(screen) != null && dialog(screen).getView() != null);
        dialog(screen).getView().findViewById(R.id.dialog_message_positive_button).performClick();

        RentalScreens.await(screen::isFinishing);
        assertTrue(RentalFixture.isFree(car[0]));
        assertEquals(1, RentalScreens.currentStationBasedReservation().getReservationStateId().intValue());
    }

    @Test
    public void aStartedRentalLeavesTheGenericWaitingScreenForItsPin() throws Exception {
        String ticket = signIn("sb-waiting@example.org");
        ReservationHistoryData reservation = reserved(ticket, freeStationCar()[1]);
        RentalFixture.call(ticket, "activateStationBasedReservationService", "{\"reservationID\": " + reservation.getReservationID() + "}");
        ReservationStationBasedGenericPollingActivity generic = RentalScreens.start(ReservationStationBasedGenericPollingActivity.class,
                RentalScreens.withReservation(ReservationStationBasedGenericPollingActivity.class, reservation));
        assertFalse(generic.isFinishing());
        assertEquals(ReservationInsertPinActivity.class.getName(), RentalScreens.nextScreen(generic).getComponent().getClassName());
        assertTrue(generic.isFinishing());
    }

    private static MessageDialog dialog(ReservationStationBasedCounterActivity screen) {
        return (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("message_dialog");
    }

    /** The screen the screen opened; the screens started so far are closed (their polls stop), as leaving them does. */
    private static Intent handedOn(android.app.Activity screen) throws InterruptedException {
        Intent next = RentalScreens.nextScreen(screen);
        assertTrue(screen.isFinishing());
        RentalScreens.closeAll();
        return next;
    }

    /** A station-based reservation of the car, paid: it counts down at the station. */
    private static ReservationHistoryData reserved(String ticket, String virtualRentalId) throws Exception {
        RentalFixture.call(ticket, "saveStationBasedReservationProposalService", "{\"virtualRentalID\": " + virtualRentalId + "}");
        Backend.setPsd2Authorised(true);
        RentalFixture.call(ticket, "checkPsd2TokenService", "{}");
        RentalFixture.call(ticket, "retrieveStationBasedReservationHistoryService", "{}");
        Backend.setPsd2Authorised(false);
        ReservationHistoryData reservation = RentalScreens.currentStationBasedReservation();
        assertEquals(1, reservation.getReservationSubStateId().intValue());
        return reservation;
    }


    /** Bluetooth on and the location granted: the price screen goes on without asking. */
    private static void allowBluetoothAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
    }
}
