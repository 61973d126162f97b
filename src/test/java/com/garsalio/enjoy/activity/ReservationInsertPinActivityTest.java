package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J30 and J32: the PIN that starts the rental, and the PIN that lets it go on after a stopover.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationInsertPinActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void aWrongPinIsRefusedOnTheScreenAndTheRightOneStartsTheRental() throws Exception {
        String ticket = RentalScreens.signIn("pin@example.org");
        RentalScreens.startRental(ticket, 7002);
        ReservationHistoryData rental = RentalScreens.currentReservation();
        assertEquals(4, rental.getReservationStateId().intValue());

        ReservationInsertPinActivity screen = RentalScreens.start(ReservationInsertPinActivity.class, RentalScreens.withReservation(ReservationInsertPinActivity.class, rental));
        RentalScreens.typePin("1357", screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        assertTrue(screen.mContinueButton.isEnabled());
        screen.mContinueButton.performClick();
        RentalScreens.await(() -> screen.getString(R.string.stopover_pin_error).contentEquals(screen.mPinTitleTxt.getText()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        RentalScreens.typePin(RentalScreens.PIN, screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals("com.garsalio.enjoy.activity.ReservationMapActivity", next.getComponent().getClassName());
        assertEquals(4, RentalScreens.currentReservation().getUserActionStateId());
    }

    @Test
    public void theStopoverPinTakesTheDriverBackToTheRentalMapThatTellsOfIt() throws Exception {
        String ticket = RentalScreens.signIn("stopover@example.org");
        RentalScreens.startRental(ticket, 7003);
        ReservationStopoverPinActivity screen = RentalScreens.start(ReservationStopoverPinActivity.class, RentalScreens.withReservation(ReservationStopoverPinActivity.class, RentalScreens.currentReservation()));

        RentalScreens.typePin("0000", screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        RentalScreens.await(() -> screen.getString(R.string.stopover_pin_error).contentEquals(screen.mPinTitleTxt.getText()));
        assertFalse(screen.isPinSuccess2());

        RentalScreens.typePin(RentalScreens.PIN, screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals("com.garsalio.enjoy.activity.ReservationMapActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("com.garsalio.enjoy.STOPOVER_PIN_SUCCESS", false));
        assertTrue(screen.isPinSuccess2());
        assertTrue(screen.isFinishing());
    }
}
