/*
 * Walks a customer to a PIN screen with the shared RentalScreens helpers and types PINs into its
 * four boxes. A wrong PIN must leave the screen open with the error title and nothing started;
 * RentalScreens.PIN must hand on to the rental map. The first test starts from a paid reservation
 * and passes through the generic waiting screen and the opened-car screen. The second starts from
 * a running rental, has the stub backend report a stopover, and checks two things: the stopover
 * PIN screen returns to the map with a success extra, and the map shows the confirmation text. The
 * server starts once per class, and each test releases its reservation afterwards.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The paid reservation's car opened by its identifier, through the screens of the
 * car opening (its waiting screen) and opened; the PIN that starts the rental, and the PIN that
 * lets it go on after a stopover.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationInsertPinActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class's tests, so every helper below has a backend to talk to.
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        // Runs after each test, even a failed one, so the car reserved here is free for the other
        // test.
        RentalScreens.release();
    }

    @Test
    public void theCarOpenedByItsIdentifierAsksThePinThatStartsTheRental() throws Exception {
        // reserveOnTheMap, pay and openCar are chained, each taking the intent the previous step
        // returned, so their order cannot change.
        Intent opening = RentalScreens.openCar(RentalScreens.pay(RentalScreens.reserveOnTheMap("pin@example.org", "FX102AA")));
        assertEquals(ReservationGenericPollingActivity.class.getName(), opening.getComponent().getClassName());
        // The waiting screen's text is checked before handedOn waits for the screen it opens next.
        Activity waiting = RentalScreens.open(opening);
        assertEquals(waiting.getString(R.string.activity_reservation_generic_text),
                ((TextView) waiting.findViewById(R.id.activity_reservation_generic_text)).getText().toString());
        Intent opened = RentalScreens.handedOn(waiting);
        assertEquals(ReservationVehicleOpenedActivity.class.getName(), opened.getComponent().getClassName());
        ReservationVehicleOpenedActivity vehicle = RentalScreens.start(ReservationVehicleOpenedActivity.class, opened);
        assertEquals(vehicle.getString(R.string.open_vehicle_new_title), vehicle.mCarTitle.getText().toString());

        // The PIN screen is started from the intent the opened-car screen hands on.
        ReservationInsertPinActivity screen = RentalScreens.start(ReservationInsertPinActivity.class, RentalScreens.handedOn(vehicle));
        // the PIN asked: the screen shows its texts, not its waiting overlay
        assertEquals(android.view.View.GONE, screen.mLoadingOverlay.getVisibility());
        assertEquals(screen.getString(R.string.insert_pin_car_open), screen.mPinTitleTxt.getText().toString());
        // 1357 differs from RentalScreens.PIN and is expected to be refused.
        RentalScreens.typePin("1357", screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        // The test polls because the error title appears only once the PIN check has answered. It
        // then confirms the screen is still open and started nothing.
        RentalScreens.await(() -> screen.getString(R.string.stopover_pin_error).contentEquals(screen.mPinTitleTxt.getText()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The same four boxes are typed again, this time with the accepted PIN.
        RentalScreens.typePin(RentalScreens.PIN, screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        assertEquals(ReservationMapActivity.class.getName(), RentalScreens.nextScreen(screen).getComponent().getClassName());
        // Once the PIN is accepted, the backend's user action state reads 4.
        assertEquals(4, RentalScreens.currentReservation().getUserActionStateId());
    }

    @Test
    public void afterAStopoverThePinTakesTheDriverBackToTheRentalMapThatTellsOfIt() throws Exception {
        // The rental map is running before the stopover is reported, so the stopover is what makes
        // it hand on the next screen.
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, RentalScreens.drive("stopover@example.org", "FX103AA"));
        // The stub backend is told of a stopover for this plate; handedOn then waits for the map
        // to open the stopover PIN screen.
        Backend.stopover("FX103AA");
        Intent next = RentalScreens.handedOn(map);
        assertEquals(ReservationStopoverPinActivity.class.getName(), next.getComponent().getClassName());
        ReservationStopoverPinActivity screen = RentalScreens.start(ReservationStopoverPinActivity.class, next);

        // 0000 must be refused, just as the wrong start PIN was.
        RentalScreens.typePin("0000", screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        RentalScreens.await(() -> screen.getString(R.string.stopover_pin_error).contentEquals(screen.mPinTitleTxt.getText()));

        RentalScreens.typePin(RentalScreens.PIN, screen.mPinBox1, screen.mPinBox2, screen.mPinBox3, screen.mPinBox4);
        screen.mContinueButton.performClick();
        next = RentalScreens.nextScreen(screen);
        assertEquals(ReservationMapActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a false default and must be true, which is what tells the
        // restarted map to confirm the stopover.
        assertTrue(next.getBooleanExtra("com.garsalio.enjoy.STOPOVER_PIN_SUCCESS", false));
        // the rental map tells of the stopover in its snackbar
        ReservationMapActivity back = RentalScreens.start(ReservationMapActivity.class, next);
        // findViewsWithText appends to this list on each poll, so the wait ends as soon as any
        // view in the window carries the confirmation text.
        ArrayList<View> told = new ArrayList<>();
        RentalScreens.await(() -> {
            back.getWindow().getDecorView().findViewsWithText(told, back.getString(R.string.layout_stopover_pin_confirm), View.FIND_VIEWS_WITH_TEXT);
            return !told.isEmpty();
        });
        // The rental goes on: the user action state is still 4 after the stopover PIN.
        assertEquals(4, RentalScreens.currentReservation().getUserActionStateId());
    }
}
