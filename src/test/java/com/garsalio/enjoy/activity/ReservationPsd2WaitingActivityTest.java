/*
 * Checks that the payment wait screen for a free-floating reservation neither finishes nor opens
 * anything while the stub backend withholds authorisation. Once Backend.setPsd2Authorised(true) is
 * called, it must hand on to the countdown screen. Its web view must load the token carried in the
 * reservation extra.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The free-floating reservation confirmed on the map waits on its payment page, shown on the
 * first visit, until the payment provider authorises it; then the reservation routing opens its
 * countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationPsd2WaitingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        RentalScreens.release();
    }

    @Test
    public void aRefusedPaymentKeepsTheWaitingScreenAndAnAuthorisedOneOpensTheCountdown() throws Exception {
        Intent payment = RentalScreens.reserveOnTheMap("psd2@example.org", "FX101AA");
        assertEquals(ReservationPsd2WaitingActivity.class.getName(), payment.getComponent().getClassName());

        ReservationPsd2WaitingActivity screen = RentalScreens.start(ReservationPsd2WaitingActivity.class, payment);
        // The web view's last loaded URL must equal the reservation's psd2 token, so the token
        // itself is the page address.
        assertEquals(((ReservationHistoryData) payment.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getPsd2Token(),
                shadowOf(screen.mWebview).getLastLoadedUrl());
        // This three-second wait, with the payment still unauthorised, gives the screen time to
        // react if it were going to; await polls until the clock passes the deadline.
        long until = System.currentTimeMillis() + 3000;
        RentalScreens.await(() -> System.currentTimeMillis() > until);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // While the payment is outstanding, the backend keeps the reservation at sub-state 14.
        assertEquals(14, RentalScreens.currentReservation().getReservationSubStateId().intValue());

        // After authorisation the next screen is the countdown, and the reservation it carries is
        // at sub-state 1.
        Backend.setPsd2Authorised(true);
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals(ReservationCounterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((ReservationHistoryData) next.getSerializableExtra("com.garsalio.enjoy.reservation_history_data"))
                .getReservationSubStateId().intValue());
    }
}
