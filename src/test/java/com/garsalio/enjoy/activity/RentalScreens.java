package com.garsalio.enjoy.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.RequestProxy;
import com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceRequest;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryRequestBody;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.RentalFixture;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the rental tests share: a signed-in customer in the session, the reservation as the app
 * reads it from the backend, and waiting for the screens' requests and polls.
 */
public final class RentalScreens {
    static final String PIN = "2468";

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    /** The ticket of the customer signed in last. */
    private static String ticket;

    private RentalScreens() {
    }

    /** Starts the screen with the intent (kept, so that closeAll stops its polling). */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The intent handed to the open screen, as Android hands it to a screen it brings back on top: its onNewIntent. */
    static void bringBack(Activity screen, Intent intent) {
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.newIntent(intent);
            }
        }
    }

    /** Closes the screens a test started, as leaving them would: their polls stop. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        // an answer still on its way would reach the next test's main looper
        com.garsalio.enjoy.service.VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    /** A fresh session of a customer (with a PIN) signed in on the stand-in backend; the user ticket. */
    static String signIn(String mail) {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionManagerAccess.restart(app);
        String[] login = RentalFixture.signIn(mail, PIN);
        ticket = login[0];
        UserSessionManager.getSessionData().setUserTicket(login[0]);
        UserSessionManager.getSessionData().setUserData(GsonFactory.defaultGson().fromJson(login[1], UserData.class));
        // kept as the login keeps it, for the app to sign the customer in again
        UserSessionManager.getSessionData().setPassword(RentalFixture.PASSWORD);
        return login[0];
    }

    /** Runs the main looper (and its clock) until the condition holds; 20 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await("the condition", condition);
    }

    /** The same wait; its failure names what it waited for. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs what the user does, then waits until the requests it sent have been answered and their answers handled. */
    static void awaitAnswers(Runnable userAction) throws InterruptedException {
        java.util.Set<Object> before = inFlight();
        userAction.run();
        java.util.Set<Object> sent = inFlight();
        sent.removeAll(before);
        await(() -> java.util.Collections.disjoint(sent, inFlight()));
    }

    private static java.util.Set<Object> inFlight() {
        Object queue = com.garsalio.enjoy.service.VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        java.util.Set<?> current = org.robolectric.util.ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (current) {
            return new java.util.HashSet<>(current);
        }
    }

    /** The screen the activity opened next, waited for. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The customer's current free-floating reservation, asked of the backend as the app asks it. */
    static ReservationHistoryData currentReservation() throws InterruptedException {
        RetrieveReservationHistoryServiceRequest request = new RetrieveReservationHistoryServiceRequest();
        request.setPayload(new RetrieveReservationHistoryRequestBody());
        return current(listener -> new RequestProxy(RuntimeEnvironment.getApplication()).executeReservationHistoryRequest(request, listener));
    }

    /** The customer's current station-based reservation, asked of the backend as the station screens ask it. */
    static ReservationHistoryData currentStationBasedReservation() throws InterruptedException {
        RetrieveStationBasedReservationHistoryServiceRequest request = new RetrieveStationBasedReservationHistoryServiceRequest();
        request.setPayload(new RetrieveReservationHistoryRequestBody());
        return current(listener -> new RequestProxy(RuntimeEnvironment.getApplication()).executeStationBasedReservationHistoryRequest(request, listener));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ReservationHistoryData current(java.util.function.Consumer<NetworkRequestListener> history) throws InterruptedException {
        ReservationHistoryData[] current = new ReservationHistoryData[1];
        boolean[] done = new boolean[1];
        history.accept(new NetworkRequestListener() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
                done[0] = true;
            }

            @Override
            public void onResponseSuccess(com.garsalio.enjoy.service.ResponseBodyWrapper response) {
                current[0] = ReservationHistoryData.getCurrentReservationHistoryData(
                        ((RetrieveReservationHistoryResponseBody) response.getPayload()).getReservationHistoryData(),
                        UserSessionManager.getSessionData().getSystemSettings().EXIT_STATUS_TIMEOUT);
            }
        });
        await(() -> done[0]);
        return current[0];
    }

    /** The reservation the test leaves is cancelled, or its rental ended: its car is free for the tests after. */
    static void release() throws Exception {
        closeAll();
        Backend.setPsd2Authorised(false);
        for (ReservationHistoryData left : new ReservationHistoryData[]{currentReservation(), currentStationBasedReservation()}) {
            if (left != null && left.getReservationStateId() == 0) {
                RentalFixture.call(ticket, "cancelReservationProposalService", "{\"reservationID\": " + left.getReservationID() + "}");
            } else if (left != null && left.getReservationStateId() == 4) {
                RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + left.getReservationID() + "}");
            }
        }
    }

    /** Starts the screen the intent names. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The screen the screen opened; the screens started so far are closed (their polls stop), as leaving them does. */
    static Intent handedOn(Activity screen) throws InterruptedException {
        Intent next = nextScreen(screen);
        closeAll();
        return next;
    }

    /** Bluetooth on and the location granted: the price screen goes on without asking. */
    static void allowBluetoothAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * The customer signed in starts the app and picks the car on the home map: the screen its panel
     * opens (the price, or first an electric car's video and terms).
     */
    static Intent pickCar(String mail, String plate) throws InterruptedException {
        signIn(mail);
        allowBluetoothAndLocation();
        return pickCar(start(MapActivity.class, SplashscreenActivityTest.launch()), plate);
    }

    /** On the home map the car's marker tapped, its panel's continue and the question of a car far away confirmed. */
    static Intent pickCar(MapActivity map, String plate) throws InterruptedException {
        // the car's marker, once the texts its panel shows and the map's city (the rental's screens read its cities) are in
        await(() -> car(map, plate) != null && UserSessionManager.getSessionData().getZtlapp() != null
                && UserSessionManager.getSessionData().getCurrentActiveCity() != null);
        map.onCarsSelected(java.util.Collections.singletonList(car(map, plate)));
        await(() -> shown(map, com.garsalio.enjoy.fragment.VehicleDetailPanelFragment.class) != null
                && shown(map, com.garsalio.enjoy.fragment.VehicleDetailPanelFragment.class).findViewById(R.id.fragment_vehicle_detail_continue).isEnabled());
        shown(map, com.garsalio.enjoy.fragment.VehicleDetailPanelFragment.class).findViewById(R.id.fragment_vehicle_detail_continue).performClick();
        confirm(map);
        return handedOn(map);
    }

    /** The price confirmed: the screen the reservation saved opens (its payment). */
    static Intent confirmPrice(Intent price) throws Exception {
        Activity screen = open(price);
        screen.findViewById(R.id.activity_price_info_confirm_button).performClick();
        // the home map saves the free-floating reservation
        return handedOn(open(handedOn(screen)));
    }

    /** From the launcher to the payment of the car's reservation. */
    static Intent reserveOnTheMap(String mail, String plate) throws Exception {
        return confirmPrice(pickCar(mail, plate));
    }

    /** On the payment screen the payment provider authorises the payment: the screen the reservation goes on to. */
    static Intent pay(Intent payment) throws Exception {
        Activity screen = open(payment);
        Backend.setPsd2Authorised(true);
        try {
            return handedOn(screen);
        } finally {
            Backend.setPsd2Authorised(false);
        }
    }

    /**
     * On the countdown, open; far from the car (the position unknown) its identifier typed in the
     * force-open boxes, as read on the car: the screen the reservation goes on to.
     */
    static Intent openCar(Intent counter) throws Exception {
        ReservationCounterActivity screen = start(ReservationCounterActivity.class, counter);
        await(() -> screen.findViewById(R.id.fragment_reservation_counter_open_button) != null
                && screen.findViewById(R.id.fragment_reservation_counter_open_button).getVisibility() == android.view.View.VISIBLE);
        screen.findViewById(R.id.fragment_reservation_counter_open_button).performClick();
        confirm(screen);
        await(() -> dialog(screen, "reservation-force-open") != null);
        String identifier = ((ReservationHistoryData) counter.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getCarIdentifier();
        android.view.View sheet = dialog(screen, "reservation-force-open");
        typePin(identifier, sheet.findViewById(R.id.fragment_reservation_force_open_identifier_box_1), sheet.findViewById(R.id.fragment_reservation_force_open_identifier_box_2),
                sheet.findViewById(R.id.fragment_reservation_force_open_identifier_box_3), sheet.findViewById(R.id.fragment_reservation_force_open_identifier_box_4));
        sheet.findViewById(R.id.fragment_reservation_force_open_button).performClick();
        return handedOn(screen);
    }

    /** The PIN typed and confirmed on the PIN screen: the screen the rental goes on to. */
    static Intent enterPin(Intent pinScreen) throws Exception {
        ReservationInsertPinActivity screen = start(ReservationInsertPinActivity.class, pinScreen);
        typePin(PIN, screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        return handedOn(screen);
    }

    /** From the launcher to the PIN screen of the car, reserved, paid and opened. */
    static Intent reachPin(String mail, String plate) throws Exception {
        Intent waiting = openCar(pay(reserveOnTheMap(mail, plate)));
        Intent opened = handedOn(open(waiting));
        return handedOn(open(opened));
    }

    /** From the launcher to the rental map of the car, reserved, paid, opened and its PIN given. */
    static Intent drive(String mail, String plate) throws Exception {
        return enterPin(reachPin(mail, plate));
    }

    /** The end tapped on the rental map and its question confirmed: the end's confirm screen. */
    static ReservationEndReservationConfirmActivity endTapped(Intent rental) throws Exception {
        ReservationMapActivity map = start(ReservationMapActivity.class, rental);
        await(map.mEndReservationButton::isEnabled);
        map.mEndReservationButton.performClick();
        confirm(map);
        return start(ReservationEndReservationConfirmActivity.class, handedOn(map));
    }

    /** The positive button of the message dialog the screen shows, once it shows. */
    static void confirm(androidx.fragment.app.FragmentActivity screen) throws InterruptedException {
        await(() -> dialog(screen, "message_dialog") != null);
        dialog(screen, "message_dialog").findViewById(R.id.dialog_message_positive_button).performClick();
    }

    /** The view of the dialog the screen shows under the tag; null without one. */
    static android.view.View dialog(androidx.fragment.app.FragmentActivity screen, String tag) {
        androidx.fragment.app.Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /** The view of the fragment of the type the screen shows; null without one. */
    static android.view.View shown(androidx.fragment.app.FragmentActivity screen, Class<? extends androidx.fragment.app.Fragment> type) {
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The car with the plate among the map's cars; null before they come. */
    static com.garsalio.enjoy.service.reservation.model.CarData car(MapActivity map, String plate) {
        if (map.getCars() != null) {
            for (com.garsalio.enjoy.service.reservation.model.CarData car : map.getCars()) {
                if (plate.equals(car.getCarPlate())) {
                    return car;
                }
            }
        }
        return null;
    }

    /** Types the four characters into the four boxes. */
    static void typePin(String pin, android.widget.EditText... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(pin.substring(i, i + 1));
        }
    }

    /**
     * From the launcher, the station-based service on the home map and the car (by plate) picked in its
     * station's list: the map, which hands on its price screen.
     */
    static MapActivity pickAtStation(String plate) throws InterruptedException {
        allowBluetoothAndLocation();
        MapActivity map = start(MapActivity.class, SplashscreenActivityTest.launch());
        // the map's cars and city in first: their answers, coming after the station service's, would replace its cars and cities
        await(() -> map.getCars() != null && UserSessionManager.getSessionData().getCurrentActiveCity() != null);
        chooseStationBased(map).findViewById(R.id.cms_tutorial_button_start).performClick();
        // the station is drawn once the station service's cities (the station screens look the station up in them) are in
        await(() -> car(map, plate) != null && UserSessionManager.getSessionData().getStationBasedActiveCityList() != null);
        CarData car = car(map, plate);
        // the station panel reports the car picked in its list
        map.onCarModelSelected(car, car.getSystemParkingData().getSystemParkingPoiLayerData().get(0));
        return map;
    }

    /** The station-based service chosen on the map, once the map has the service's texts: the tutorial it opens first. */
    static CmsTutorialActivity chooseStationBased(MapActivity map) throws InterruptedException {
        await(() -> UserSessionManager.getSessionData().getStationBasedCMSData() != null);
        com.google.android.material.tabs.TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        services.selectTab(services.getTabAt(1));
        return SectionScreens.follow(map, CmsTutorialActivity.class);
    }

    /**
     * A rental of the station's car (by plate), reached as the customer signed in reaches it from the
     * launcher: the car picked at its station on the home map, its price, the payment, the countdown
     * at the station, the car opened, the PIN. The intent of the rental map the PIN screen opened.
     */
    static Intent stationRental(String plate) throws Exception {
        MapActivity map = pickAtStation(plate);
        CarData car = car(map, plate);
        Activity price = open(handedOn(map));
        price.findViewById(R.id.activity_price_info_confirm_button).performClick();
        Intent countdown = pay(handedOn(price));

        // at the station, next to the car
        UserSessionManager.getSessionData().setLastUserLocation(car.getLocationData().getLatLon());
        ReservationStationBasedCounterActivity counter = start(ReservationStationBasedCounterActivity.class, countdown);
        await(() -> org.robolectric.util.ReflectionHelpers.getField(counter, "countDownTimer") != null);
        counter.findViewById(R.id.activity_sb_reservation_confirm_button).performClick();
        return enterPin(handedOn(open(handedOn(counter))));
    }
}
