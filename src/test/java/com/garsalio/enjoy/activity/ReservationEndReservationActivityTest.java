package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of the rental confirmed on the rental map waits for the ticket, and back on
 * the map the ended rental's receipt is shown; an end the car refuses out of its area opens the end
 * error; a reservation cancelled on its countdown leaves its waiting screen and frees the car.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationEndReservationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        RentalScreens.release();
    }

    @Test
    public void anEndedRentalWaitsForItsTicketThenTheMapShowsItsReceipt() throws Exception {
        ReservationEndReservationConfirmActivity confirm = RentalScreens.endTapped(RentalScreens.drive("end@example.org", "FX105AA"));
        confirm.mConfirmButton.performClick();
        Intent waitTicket = RentalScreens.handedOn(confirm);
        assertEquals(ReservationWaitTicketReservationActivity.class.getName(), waitTicket.getComponent().getClassName());
        ReservationHistoryData ended = (ReservationHistoryData) waitTicket.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        assertEquals(3, ended.getReservationStateId().intValue());

        Intent home = RentalScreens.handedOn(RentalScreens.open(waitTicket));
        assertTrue(home.getBooleanExtra("com.garsalio.enjoy.SHOW_RESERVATION_RECEIPT", false));
        android.app.Activity homeMap = RentalScreens.open(home);
        Intent receipt = RentalScreens.nextScreen(homeMap);
        assertEquals(ReservationTicketActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(String.valueOf(ended.getReservationID()), receipt.getStringExtra("com.garsalio.enjoy.RESERVATION_ID"));
    }

    @Test
    public void anEndTheCarRefusesOutOfItsAreaOpensTheEndError() throws Exception {
        ReservationEndReservationConfirmActivity confirm = RentalScreens.endTapped(RentalScreens.drive("end-refused@example.org", "FX106AA"));
        // meanwhile the car's box reports it in Bergamo, out of the Turin area it was taken from
        double[] parked = RentalFixture.moveCar(7006, 45.698, 9.677);
        try {
            confirm.mConfirmButton.performClick();
            Intent next = RentalScreens.handedOn(confirm);
            assertEquals(ReservationEndReservationErrorActivity.class.getName(), next.getComponent().getClassName());
            ReservationEndReservationErrorActivity error = RentalScreens.start(ReservationEndReservationErrorActivity.class, next);
            assertEquals(4, error.reservationData.getReservationStateId().intValue());
            assertEquals(5, error.reservationData.getUserActionStateId());
            // the warning the end waits on is listed above the retry
            assertEquals(1, error.mWarningList.getChildCount());

            // back in its area, the car ends the rental asked: the end's screen tells so
            RentalFixture.moveCar(7006, parked[0], parked[1]);
            Intent ending = RentalScreens.handedOn(error);
            ReservationEndReservationActivity screen = RentalScreens.start(ReservationEndReservationActivity.class, ending);
            assertTrue(shadowOf(screen.getWindow().getDecorView()).innerText().contains(screen.getString(R.string.activity_reservation_end_reservation_text)));
        } finally {
            RentalFixture.moveCar(7006, parked[0], parked[1]);
            // back in its area, the car ends the rental asked
            RentalScreens.closeAll();
            RentalScreens.currentReservation();
        }
    }

    @Test
    public void aReservationCancelledOnItsCountdownLeavesItsWaitingScreenAndFreesTheCar() throws Exception {
        Intent counter = RentalScreens.pay(RentalScreens.reserveOnTheMap("cancel@example.org", "EV104AA"));
        ReservationCounterActivity screen = RentalScreens.start(ReservationCounterActivity.class, counter);
        RentalScreens.await(() -> screen.findViewById(R.id.fragment_reservation_counter_cancel_button).getVisibility() == android.view.View.VISIBLE);
        screen.findViewById(R.id.fragment_reservation_counter_cancel_button).performClick();
        RentalScreens.confirm(screen);

        Intent waiting = RentalScreens.handedOn(screen);
        assertEquals(ReservationWaitingActivity.class.getName(), waiting.getComponent().getClassName());
        ReservationWaitingActivity leaving = RentalScreens.start(ReservationWaitingActivity.class, waiting);
        RentalScreens.await(leaving::isFinishing);
        assertTrue(RentalFixture.isFree("EV104AA"));
    }
}
