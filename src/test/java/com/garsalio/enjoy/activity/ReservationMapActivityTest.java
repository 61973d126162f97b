package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: during a started rental the rental map shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationMapActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void theRentalMapShowsTheStartedRental() throws Exception {
        String ticket = RentalScreens.signIn("rental-map@example.org");
        // The rental comes from the home map, which has loaded the cities.
        RentalScreens.start(MapActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MapActivity.class));
        RentalScreens.await(() -> com.garsalio.enjoy.UserSessionManager.getSessionData().getActiveCityList() != null);
        RentalScreens.startRental(ticket, 7007);
        ReservationHistoryData rental = RentalScreens.currentReservation();
        assertEquals(4, rental.getReservationStateId().intValue());

        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class,
                RentalScreens.withReservation(ReservationMapActivity.class, rental));
        RentalScreens.await(() -> map.mStartRental.getVisibility() == View.VISIBLE);
        assertFalse(map.isFinishing());
    }
}
