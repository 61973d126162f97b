package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J33 and J29: the end of the rental waits for the backend, then for the ticket, and back on the
 * map the ticket is shown; the car opened again during the rental takes the driver on to the
 * rental's next step; a cancelled reservation leaves its waiting screen and frees the car.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationEndReservationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void anEndedRentalWaitsForItsTicketThenTheMapShowsIt() throws Exception {
        String ticket = RentalScreens.signIn("end@example.org");
        RentalScreens.startRental(ticket, 7005);
        ReservationHistoryData rental = RentalScreens.currentReservation();
        // The end confirmed: the end request is sent, then this screen waits for the backend.
        RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + rental.getReservationID() + "}");
        ReservationEndReservationActivity ending = RentalScreens.start(ReservationEndReservationActivity.class, RentalScreens.withReservation(ReservationEndReservationActivity.class, rental));
        Intent waitTicket = RentalScreens.nextScreen(ending);
        assertEquals(ReservationWaitTicketReservationActivity.class.getName(), waitTicket.getComponent().getClassName());
        assertEquals(3, ((ReservationHistoryData) waitTicket.getSerializableExtra("com.garsalio.enjoy.reservation_history_data"))
                .getReservationStateId().intValue());

        ReservationWaitTicketReservationActivity waiting = RentalScreens.start(ReservationWaitTicketReservationActivity.class, waitTicket);
        Intent map = RentalScreens.nextScreen(waiting);
        assertEquals("com.garsalio.enjoy.activity.MapActivity", map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("com.garsalio.enjoy.SHOW_RESERVATION_RECEIPT", false));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void theCarOpenedAgainTakesTheDriverToTheRentalsNextStep() throws Exception {
        String ticket = RentalScreens.signIn("reopen@example.org");
        RentalScreens.startRental(ticket, 7006);
        ReservationVehicleOpenedActivity opened = RentalScreens.start(ReservationVehicleOpenedActivity.class, RentalScreens.withReservation(ReservationVehicleOpenedActivity.class, RentalScreens.currentReservation()));

        org.robolectric.Shadows.shadowOf(opened).clickMenuItem(com.garsalio.enjoy.R.id.activity_reservation_map_menu_reopen);
        Intent next = RentalScreens.nextScreen(opened);
        assertEquals(ReservationInsertPinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCancelledReservationLeavesItsWaitingScreenAndFreesTheCar() throws Exception {
        String ticket = RentalScreens.signIn("cancel@example.org");
        RentalScreens.reserve(ticket, 7004);
        ReservationHistoryData reservation = RentalScreens.currentReservation();
        assertTrue(!RentalFixture.isFree("EV104AA"));
        RentalFixture.call(ticket, "cancelReservationProposalService", "{\"reservationID\": " + reservation.getReservationID() + "}");

        ReservationWaitingActivity waiting = RentalScreens.start(ReservationWaitingActivity.class, RentalScreens.withReservation(ReservationWaitingActivity.class, reservation));
        RentalScreens.await(waiting::isFinishing);
        assertTrue(RentalFixture.isFree("EV104AA"));
    }
}
