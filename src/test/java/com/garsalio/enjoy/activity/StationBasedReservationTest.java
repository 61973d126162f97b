/*
 * Takes a customer from the station-based map through the price screen to the station
 * reservation's payment wait, countdown, activation or cancellation. freeStationCar picks
 * whichever of the two station cars the stub server reports free, since other test classes may
 * hold one. reserveAtTheStation signs in, picks that car and confirms the price, returning the
 * intent the price screen hands on. After each test, RentalScreens.release frees what the app
 * still holds, and both plates are then freed directly on the fixture, because a logged-out
 * customer's reservation cannot be released through the app. The countdown tests reach the
 * screen's countDownTimer by reflection and drive its ticks through Robolectric's shadow.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.utility.Macros;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.util.ReflectionHelpers;

/**
 * A car picked at a station is reserved at the station's
 * tariff; the reservation waits for its payment, counts down at the station, and is activated (the
 * rental starts and asks the PIN) or cancelled (the car is free again).
 */
@RunWith(RobolectricTestRunner.class)
public class StationBasedReservationTest {

    /** The station's cars (plate, virtual rental id); other tests may hold one of them. */
    private static final String[][] STATION_CARS = {{"FX107AA", "7007"}, {"EV108AA", "7008"}};

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class's tests, so the map, price and payment screens have a backend
        // to answer them.
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        // Lets go of whatever reservation the signed-in customer's session still holds.
        RentalScreens.release();
        // a station car still held (its customer logged out, so the app can no longer release it) is freed by plate
        for (String[] car : STATION_CARS) {
            // Both plates are freed after every test, whether or not this test used them.
            RentalFixture.release(car[0]);
        }
    }

    /** A free car of the station: its plate and virtual rental id. */
    private static String[] freeStationCar() {
        // Returns the first free car in array order, so FX107AA is preferred while it is free.
        for (String[] car : STATION_CARS) {
            if (RentalFixture.isFree(car[0])) {
                return car;
            }
        }
        // Fails the test rather than reserving a car someone else holds.
        throw new AssertionError("no free station car");
    }

    /**
     * From the launcher: the car picked in the station's list on the station-based map, at the
     * station's tariff, and its price confirmed: the screen the price screen opens.
     */
    private static Intent reserveAtTheStation(String mail, String plate) throws Exception {
        RentalScreens.signIn(mail);
        // pickAtStation leaves the map with the plate chosen in the station's list, and handedOn
        // reads the screen it opens.
        MapActivity map = RentalScreens.pickAtStation(plate);
        Intent price = RentalScreens.handedOn(map);
        assertEquals(PriceInfoActivity.class.getName(), price.getComponent().getClassName());
        // The price intent must carry the station's tariff extra before the price screen is opened
        // with it.
        assertNotNull(price.getSerializableExtra("com.garsalio.enjoy.RESERVATION_TARIFF"));

        PriceInfoActivity screen = RentalScreens.start(PriceInfoActivity.class, price);
        // Confirming the price is what creates the reservation; the returned intent is whatever
        // screen follows it.
        screen.findViewById(R.id.activity_price_info_confirm_button).performClick();
        return RentalScreens.handedOn(screen);
    }

    @Test
    public void aCarPickedAtTheStationIsReservedAndWaitsForItsPayment() throws Exception {
        String plate = freeStationCar()[0];
        Intent next = reserveAtTheStation("station@example.org", plate);
        assertEquals(ReservationStationBasedPsd2WaitingActivity.class.getName(), next.getComponent().getClassName());
        // The reservation is read from the handed-on intent's extra, not from the backend.
        ReservationHistoryData reservation = (ReservationHistoryData) next.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        assertTrue(reservation.isStationBased());
        assertEquals(plate, reservation.getCarPlate());
        // Sub-state 14 is what the backend holds while the payment is outstanding, the same value
        // the free-floating wait test sees.
        assertEquals(14, reservation.getReservationSubStateId().intValue());
        // The car must already be held in the fixture before any payment is made.
        assertFalse(RentalFixture.isFree(plate));
    }

    /** The payment page's host asks for HTTP authentication: the screen answers with the web pages' account. */
    @Test
    public void thePaymentPageAskingForAuthenticationGetsTheWebAccount() throws Exception {
        Intent payment = reserveAtTheStation("sb-auth@example.org", freeStationCar()[0]);
        ReservationStationBasedPsd2WaitingActivity screen = RentalScreens.start(ReservationStationBasedPsd2WaitingActivity.class, payment);
        // The page's host is taken from the URL the web view loaded, so the auth request below
        // comes from that same host.
        String page = shadowOf(screen.mWebview).getLastLoadedUrl();
        String[] answer = new String[2];
        // Calls the web view client's auth callback directly with a handler that records what
        // proceed receives; no network request is made.
        shadowOf(screen.mWebview).getWebViewClient().onReceivedHttpAuthRequest(screen.mWebview, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer[0] = username;
                answer[1] = password;
            }
        }, Uri.parse(page).getHost(), "psd2");
        // The screen must answer with the configured web account, both name and password.
        assertEquals(Macros.Configuration.httpAuthUsername, answer[0]);
        assertEquals(Macros.Configuration.httpAuthPassword, answer[1]);
    }

    @Test
    public void onADeviceWithoutBluetoothTheCarIsReservedOnceItsRequestIsPutOff() throws Exception {
        String plate = freeStationCar()[0];
        RentalScreens.signIn("sb-no-bluetooth@example.org");
        MapActivity map = RentalScreens.pickAtStation(plate);
        // Bluetooth support is switched off after the pick and before the price screen starts, so
        // the confirm tap runs on a device without it.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        PriceInfoActivity screen = RentalScreens.start(PriceInfoActivity.class, RentalScreens.handedOn(map));
        screen.findViewById(R.id.activity_price_info_confirm_button).performClick();
        // The confirm raises a message dialog; tapping its negative button puts the request off.
        RentalScreens.await(() -> RentalScreens.dialog(screen, "message_dialog") != null);
        RentalScreens.dialog(screen, "message_dialog").findViewById(R.id.dialog_message_negative_button).performClick();

        // Even with the request put off, the price screen goes on to the payment wait and the car
        // is held.
        Intent next = RentalScreens.handedOn(screen);
        assertEquals(ReservationStationBasedPsd2WaitingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(RentalFixture.isFree(plate));
    }

    @Test
    public void theAuthorisedPaymentOpensTheCountdownAndActivationStartsTheRental() throws Exception {
        // pay turns the payment-wait intent into the one for the station countdown screen.
        Intent counter = RentalScreens.pay(reserveAtTheStation("sb-activate@example.org", freeStationCar()[0]));
        assertEquals(ReservationStationBasedCounterActivity.class.getName(), counter.getComponent().getClassName());
        // The reservation is kept from the intent so the car name shown can be checked against it.
        ReservationHistoryData saved = (ReservationHistoryData) counter.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");

        // At the station, next to the car.
        UserSessionManager.getSessionData().setLastUserLocation(new LatLng(45.4852, 9.204));
        ReservationStationBasedCounterActivity screen = RentalScreens.start(ReservationStationBasedCounterActivity.class, counter);
        TextView label = screen.findViewById(R.id.activity_sb_reservation_info_minutes_progress_label);
        // The timer exists only after the screen has loaded, so its field is polled through
        // reflection before its shadow is extracted.
        RentalScreens.await(() -> ReflectionHelpers.getField(screen, "countDownTimer") != null);
        ShadowCountDownTimer countdown = Shadow.extract(ReflectionHelpers.getField(screen, "countDownTimer"));
        assertTrue(countdown.hasStarted());
        // The paid minutes (20) come after the free ones: 30 minutes before the end, 10 free minutes are left.
        countdown.invokeTick(30 * 60000);
        // At 30 minutes left, with 20 paid minutes at the end, 30 − 20 = 10 free minutes remain,
        // shown under the remaining-minutes label.
        assertEquals(screen.getString(R.string.sb_time_remaining_minutes), label.getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.activity_sb_reservation_info_minutes_progress_time_first_field)).getText().toString());
        // At 5 minutes left the tick falls inside the paid 20, so the label switches to the
        // extra-minutes text.
        countdown.invokeTick(5 * 60000);
        assertEquals(screen.getString(R.string.sb_time_extra_minutes), label.getText().toString());
        assertEquals(saved.getCarName(), ((TextView) screen.findViewById(R.id.activity_sb_reservation_info_name)).getText().toString());

        // Confirming activates the reservation and hands on to the home map rather than straight
        // to the PIN screen.
        screen.findViewById(R.id.activity_sb_reservation_confirm_button).performClick();
        Intent map = RentalScreens.handedOn(screen);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());

        // The home map follows the station-based rental to its PIN.
        MapActivity home = RentalScreens.start(MapActivity.class, map);
        // The home map then routes the running station rental to its PIN screen, and the backend
        // reports state 4 for it.
        assertEquals(ReservationInsertPinActivity.class.getName(), RentalScreens.nextScreen(home).getComponent().getClassName());
        assertEquals(4, RentalScreens.currentStationBasedReservation().getReservationStateId().intValue());
        assertTrue(UserSessionManager.getAppSession().isReservationInProgress());

        // The customer logs out: the reservation held goes with the session; the next start is signed out.
        home.performLogout(null);
        // performLogout(null) ends on the launcher. A fresh launch then goes to onboarding, which
        // shows no session is left, and no reservation counts as in progress.
        assertEquals(SplashscreenActivity.class.getName(), RentalScreens.nextScreen(home).getComponent().getClassName());
        assertEquals(OnboardingActivity.class.getName(), SplashscreenActivityTest.launch().getComponent().getClassName());
        assertFalse(UserSessionManager.getAppSession().isReservationInProgress());
    }

    @Test
    public void cancellingOnTheCountdownFreesTheCar() throws Exception {
        String plate = freeStationCar()[0];
        Intent counter = RentalScreens.pay(reserveAtTheStation("sb-cancel@example.org", plate));
        ReservationStationBasedCounterActivity screen = RentalScreens.start(ReservationStationBasedCounterActivity.class, counter);
        // The cancel button is tapped only once the countdown has started, so the screen is fully
        // loaded.
        RentalScreens.await(() -> ReflectionHelpers.getField(screen, "countDownTimer") != null);
        screen.findViewById(R.id.activity_sb_reservation_cancel_button).performClick();
        // The test waits until both the dialog fragment and its view exist before tapping the
        // positive button.
        RentalScreens.await(() -> dialog(screen) != null && dialog(screen).getView() != null);
        dialog(screen).getView().findViewById(R.id.dialog_message_positive_button).performClick();

        // The cancelled screen finishes; the car is free again, and the station reservation's
        // state reads 1.
        RentalScreens.await(screen::isFinishing);
        assertTrue(RentalFixture.isFree(plate));
        assertEquals(1, RentalScreens.currentStationBasedReservation().getReservationStateId().intValue());
    }

    /**
     * Casts the fragment shown under the message dialog's tag to MessageDialog; the result is null
     * while no dialog is shown.
     */
    private static MessageDialog dialog(ReservationStationBasedCounterActivity screen) {
        return (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("message_dialog");
    }
}
