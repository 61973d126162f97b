package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J26: the free-floating reservation waits on its payment page until the payment provider
 * authorises it; then the reservation routing opens its countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationPsd2WaitingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void refusePayments() {
        RentalScreens.closeAll();
        Backend.setPsd2Authorised(false);
    }

    @Test
    public void aRefusedPaymentKeepsTheWaitingScreenAndAnAuthorisedOneOpensTheCountdown() throws Exception {
        String ticket = RentalScreens.signIn("psd2@example.org");
        RentalScreens.reserve(ticket, 7001);
        ReservationHistoryData reservation = RentalScreens.currentReservation();
        assertEquals(14, reservation.getReservationSubStateId().intValue());
        // The payment page was shown before: the screen asks the backend about the payment.
        UserSessionManager.getSessionData().setPsd2PageShown(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationPsd2WaitingActivity.class)
                .putExtra("com.garsalio.enjoy.reservation_history_data", reservation);
        ReservationPsd2WaitingActivity screen = RentalScreens.start(ReservationPsd2WaitingActivity.class, intent);

        long until = System.currentTimeMillis() + 3000;
        RentalScreens.await(() -> System.currentTimeMillis() > until);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(14, RentalScreens.currentReservation().getReservationSubStateId().intValue());

        Backend.setPsd2Authorised(true);
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals("com.garsalio.enjoy.activity.ReservationCounterActivity", next.getComponent().getClassName());
        assertEquals(1, ((ReservationHistoryData) next.getSerializableExtra("com.garsalio.enjoy.reservation_history_data"))
                .getReservationSubStateId().intValue());
        assertTrue(screen.isFinishing());
    }
}
