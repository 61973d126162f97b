package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J35: a customer blocked for an unpaid rental is told so and may pay again from the rental map;
 * going back without a reservation leads to the home map.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationBlackListUserActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    private static ReservationBlackListUserActivity open() {
        return RentalScreens.start(ReservationBlackListUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReservationBlackListUserActivity.class));
    }

    @Test
    public void anUnpaidRentalOffersToPayAgainOnTheRentalMap() throws Exception {
        RentalScreens.signIn("blocked@example.org");
        UserSessionManager.getSessionData().getUserData().setTransactionAmount(12.5);
        ReservationBlackListUserActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_reservation_black_list_user_retry_button).getVisibility());

        screen.findViewById(R.id.activity_reservation_black_list_user_retry_button).performClick();
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals("com.garsalio.enjoy.activity.ReservationMapActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("com.garsalio.enjoy.RETRY_TO_PAY", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backWithoutAReservationLeadsToTheHomeMap() throws Exception {
        RentalScreens.signIn("blocked-back@example.org");
        ReservationBlackListUserActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.activity_reservation_black_list_user_retry_button).getVisibility());

        screen.findViewById(R.id.activity_reservation_black_list_user_back_button).performClick();
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals("com.garsalio.enjoy.activity.MapActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("reload_map", false));
    }
}
