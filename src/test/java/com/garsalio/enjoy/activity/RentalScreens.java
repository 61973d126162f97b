package com.garsalio.enjoy.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
final class RentalScreens {
    static final String PIN = "2468";

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    private RentalScreens() {
    }

    /** Starts the screen with the intent (kept, so that closeAll stops its polling). */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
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
        UserSessionManager.getSessionData().setUserTicket(login[0]);
        UserSessionManager.getSessionData().setUserData(GsonFactory.defaultGson().fromJson(login[1], UserData.class));
        return login[0];
    }

    /** Runs the main looper (and its clock) until the condition holds; 20 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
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

    /** Saves a free-floating reservation of the car, as the map does after the price screen. */
    static int reserve(String ticket, int virtualRentalId) throws Exception {
        return RentalFixture.call(ticket, "saveReservationProposalService", "{\"virtualRentalID\": " + virtualRentalId + "}")
                .getAsJsonObject("reservationData").get("reservationID").getAsInt();
    }

    /** A reserved car, paid and opened by the open command: the rental has started and asks the PIN. */
    static void startRental(String ticket, int virtualRentalId) throws Exception {
        reserve(ticket, virtualRentalId);
        Backend.setPsd2Authorised(true);
        RentalFixture.call(ticket, "checkPsd2TokenService", "{}");
        RentalFixture.call(ticket, "retrieveReservationHistoryService", "{}");
        Backend.setPsd2Authorised(false);
        int id = currentReservation().getReservationID();
        RentalFixture.call(ticket, "executeCommandService", "{\"reservationID\": " + id + ", \"commandID\": 1}");
    }

    /** Types the four digits into the four PIN boxes. */
    static void typePin(String pin, android.widget.EditText... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(pin.substring(i, i + 1));
        }
    }

    /**
     * A rental of the station's car (by plate), reached as the customer reaches it from the launcher:
     * the car picked at its station on the home map, its price, the payment, the countdown at the
     * station, the car opened, the PIN. The intent of the rental map the PIN screen opened.
     */
    static Intent stationRental(String plate) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        MapActivity map = start(MapActivity.class, SplashscreenActivityTest.launch());
        com.google.android.material.tabs.TabLayout services = map.findViewById(com.garsalio.enjoy.R.id.activity_map_service_switch);
        services.selectTab(services.getTabAt(1));
        CarData[] car = new CarData[1];
        await(() -> (car[0] = car(map, plate)) != null);
        // the station panel reports the car picked in its list
        map.onCarModelSelected(car[0], car[0].getSystemParkingData().getSystemParkingPoiLayerData().get(0));
        PriceInfoActivity price = start(PriceInfoActivity.class, handedOn(map));
        price.findViewById(com.garsalio.enjoy.R.id.activity_price_info_confirm_button).performClick();

        org.robolectric.android.controller.ActivityController<ReservationStationBasedPsd2WaitingActivity> payment =
                org.robolectric.Robolectric.buildActivity(ReservationStationBasedPsd2WaitingActivity.class, handedOn(price)).setup();
        started.add(payment);
        await(() -> UserSessionManager.getSessionData().isPsd2UrlLoaded());
        // the customer pays on the page; the screen, shown again (as turning the phone recreates it), goes on
        Backend.setPsd2Authorised(true);
        payment.recreate();
        Intent countdown = handedOn(payment.get());
        Backend.setPsd2Authorised(false);

        // at the station, next to the car
        UserSessionManager.getSessionData().setLastUserLocation(car[0].getLocationData().getLatLon());
        ReservationStationBasedCounterActivity counter = start(ReservationStationBasedCounterActivity.class, countdown);
        await(() -> org.robolectric.util.ReflectionHelpers.getField(counter, "countDownTimer") != null);
        counter.findViewById(com.garsalio.enjoy.R.id.activity_sb_reservation_confirm_button).performClick();
        MapActivity home = start(MapActivity.class, handedOn(counter));
        ReservationInsertPinActivity pin = start(ReservationInsertPinActivity.class, handedOn(home));
        typePin(PIN, pin.mPinBox1, pin.mPinBox2, pin.mPinBox3, pin.mPinBox4);
        pin.mContinueButton.performClick();
        return handedOn(pin);
    }

    /** The map's car with the plate; null while the map has not got it. */
    static CarData car(MapActivity map, String plate) {
        for (CarData car : map.getCars() == null ? java.util.List.<CarData>of() : map.getCars()) {
            if (plate.equals(car.getCarPlate())) {
                return car;
            }
        }
        return null;
    }

    /** The screen the screen opened; the screens started so far are closed (their polls stop), as leaving them does. */
    static Intent handedOn(Activity screen) throws InterruptedException {
        Intent next = nextScreen(screen);
        closeAll();
        return next;
    }

    /** The intent that opens the screen on the reservation, as the reservation routing opens it. */
    static Intent withReservation(Class<?> screen, ReservationHistoryData reservation) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("com.garsalio.enjoy.reservation_history_data", reservation);
    }
}
