package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * During the rental a customer blocked for a payment left to make is told so and may pay again
 * from the rental map; a rental alert opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationBlackListUserActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        RentalScreens.release();
    }

    @Test
    public void aBlockedCustomerIsToldOnTheRentalMapAndMayPayAgain() throws Exception {
        // a card on file: the payment left to make still waits for the payment provider
        Customers.withCard("blocked@example.org");
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, RentalScreens.drive("blocked@example.org", "FX101AA"));
        Intent blocked = RentalScreens.nextScreen(map);
        assertEquals(ReservationBlackListUserActivity.class.getName(), blocked.getComponent().getClassName());
        ReservationBlackListUserActivity screen = RentalScreens.start(ReservationBlackListUserActivity.class, blocked);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_reservation_black_list_user_retry_button).getVisibility());
        // the screen does not poll: while the rental map polls twice it stays, until Retry
        int polls = map.finishedCount;
        RentalScreens.await(() -> map.finishedCount >= polls + 2);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // with the payment provider allowing it now, Retry goes back to the open rental map, which pays again
        Backend.setPsd2Authorised(true);
        screen.findViewById(R.id.activity_reservation_black_list_user_retry_button).performClick();
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals(ReservationMapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
        RentalScreens.bringBack(map, next);
        RentalScreens.await(() -> !Customers.userData("blocked@example.org").has("userTransactionData"));
        // paid, the customer is blocked no more: the map's next refresh lifts its alert
        RentalScreens.await(() -> map.mAlertLayout.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theOutOfAreaAlertOpensItsDetail() throws Exception {
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, RentalScreens.drive("alert@example.org", "FX102AA"));
        // the car's box reports it in Bergamo, out of the Milan area it was taken from
        double[] parked = RentalFixture.moveCar(7002, 45.698, 9.677);
        try {
            RentalScreens.await(() -> map.getString(R.string.alert_out_area).contentEquals(map.mAlertText.getText()));
            map.mAlertLayout.performClick();
            ReservationErrorActivity detail = RentalScreens.start(ReservationErrorActivity.class, RentalScreens.nextScreen(map));
            assertEquals(detail.getString(R.string.tem_not_allowed_area), detail.mErrorTitle.getText().toString());
            assertEquals(detail.getString(R.string.term_vehicle_area), detail.mErrorText.getText().toString());
        } finally {
            RentalFixture.moveCar(7002, parked[0], parked[1]);
        }
    }
}
