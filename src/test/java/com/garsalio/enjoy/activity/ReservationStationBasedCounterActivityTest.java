package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.RequestProxy;
import com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceResponse;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryRequestBody;
import com.garsalio.enjoy.service.reservation.model.RetrieveReservationHistoryResponseBody;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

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
 * J28 (and J26 for a station): the station-based reservation waits for its payment, counts down
 * at the station, and is activated (the rental starts and asks the PIN) or cancelled (the car is
 * free again).
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationStationBasedCounterActivityTest {

    /** The station's cars (plate, virtual rental id); other tests may hold one of them. */
    private static final String[][] STATION_CARS = {{"FX107AA", "7007"}, {"EV108AA", "7008"}};

    private static String ticket;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() throws Exception {
        RentalScreens.closeAll();
        Backend.setPsd2Authorised(false);
        release();
    }

    /** A free car of the station: its plate and virtual rental id. */
    static String[] freeStationCar() {
        for (String[] car : STATION_CARS) {
            if (RentalFixture.isFree(car[0])) {
                return car;
            }
        }
        throw new AssertionError("no free station car");
    }

    /** The test's station-based reservation, if any, is cancelled or its rental ended: its car is free for the next test. */
    static void release() throws Exception {
        if (ticket == null) {
            return;
        }
        ReservationHistoryData left = currentStationBasedReservation();
        if (left != null && left.getReservationStateId() == 0) {
            RentalFixture.call(ticket, "cancelStationBasedReservationProposalService", "{\"reservationID\": " + left.getReservationID() + "}");
        } else if (left != null && left.getReservationStateId() == 4) {
            RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + left.getReservationID() + "}");
        }
        ticket = null;
    }

    /** Signs the customer in; the reservation the test leaves is released after it. */
    static String signIn(String mail) {
        ticket = RentalScreens.signIn(mail);
        return ticket;
    }

    @Test
    public void theAuthorisedPaymentOpensTheCountdownAndActivationStartsTheRental() throws Exception {
        String ticket = signIn("sb-activate@example.org");
        String[] car = freeStationCar();
        RentalFixture.call(ticket, "saveStationBasedReservationProposalService", "{\"virtualRentalID\": " + car[1] + "}");
        ReservationHistoryData saved = currentStationBasedReservation();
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
        RentalScreens.await(() -> screen.findViewById(R.id.activity_sb_reservation_confirm_button).isEnabled());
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
        ReservationHistoryData started = currentStationBasedReservation();
        assertEquals(4, started.getReservationStateId().intValue());

        // The home map follows the station-based rental to its PIN.
        MapActivity home = RentalScreens.start(MapActivity.class, map);
        assertEquals(ReservationInsertPinActivity.class.getName(), RentalScreens.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void aCancelledStationReservationClosesItsCountdownAndFreesTheCar() throws Exception {
        String ticket = signIn("sb-cancel@example.org");
        String[] car = freeStationCar();
        ReservationStationBasedCounterActivity screen = RentalScreens.start(ReservationStationBasedCounterActivity.class,
                RentalScreens.withReservation(ReservationStationBasedCounterActivity.class, reserved(ticket, car[1])));
        RentalScreens.await(() -> screen.findViewById(R.id.activity_sb_reservation_cancel_button).isEnabled());

        screen.findViewById(R.id.activity_sb_reservation_cancel_button).performClick();
        RentalScreens.await(() -> dialog(screen) != null && dialog(screen).getView() != null);
        dialog(screen).getView().findViewById(R.id.dialog_message_positive_button).performClick();

        RentalScreens.await(screen::isFinishing);
        assertTrue(RentalFixture.isFree(car[0]));
        assertEquals(1, currentStationBasedReservation().getReservationStateId().intValue());
    }

    @Test
    public void theWaitingScreensHandTheReservationOnOnceTheBackendHasMovedIt() throws Exception {
        String ticket = signIn("sb-waiting@example.org");
        ReservationHistoryData reservation = reserved(ticket, freeStationCar()[1]);
        ReservationStationBasedWaitingActivity waiting = RentalScreens.start(ReservationStationBasedWaitingActivity.class,
                RentalScreens.withReservation(ReservationStationBasedWaitingActivity.class, reservation));
        assertEquals(waiting.getString(R.string.reservation_waiting_text),
                ((TextView) waiting.findViewById(R.id.activity_reservation_waiting_text)).getText().toString());
        assertEquals(ReservationStationBasedCounterActivity.class.getName(), handedOn(waiting).getComponent().getClassName());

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
        ReservationHistoryData reservation = currentStationBasedReservation();
        assertEquals(1, reservation.getReservationSubStateId().intValue());
        return reservation;
    }

    /** The customer's current station-based reservation, asked of the backend as the screens ask it. */
    static ReservationHistoryData currentStationBasedReservation() throws InterruptedException {
        ReservationHistoryData[] current = new ReservationHistoryData[1];
        boolean[] done = new boolean[1];
        RetrieveStationBasedReservationHistoryServiceRequest request = new RetrieveStationBasedReservationHistoryServiceRequest();
        request.setPayload(new RetrieveReservationHistoryRequestBody());
        new RequestProxy(RuntimeEnvironment.getApplication()).executeStationBasedReservationHistoryRequest(request,
                new NetworkRequestListener<RetrieveStationBasedReservationHistoryServiceResponse>() {
                    @Override
                    public void onNetworkRequestStarted() {
                    }

                    @Override
                    public void onNetworkRequestFinished() {
                        done[0] = true;
                    }

                    @Override
                    public void onResponseSuccess(RetrieveStationBasedReservationHistoryServiceResponse response) {
                        current[0] = ReservationHistoryData.getCurrentReservationHistoryData(
                                ((RetrieveReservationHistoryResponseBody) response.getPayload()).getReservationHistoryData(),
                                UserSessionManager.getSessionData().getSystemSettings().EXIT_STATUS_TIMEOUT);
                    }
                });
        RentalScreens.await(() -> done[0]);
        return current[0];
    }
}
