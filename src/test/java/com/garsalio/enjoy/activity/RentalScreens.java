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

    /** The intent that opens the screen on the reservation, as the reservation routing opens it. */
    static Intent withReservation(Class<?> screen, ReservationHistoryData reservation) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("com.garsalio.enjoy.reservation_history_data", reservation);
    }
}
