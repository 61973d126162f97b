/*
 * Drives the car reservation flow for two cases: the electric-car video and terms steps before a
 * first reservation, and picking a second car while a reservation is open. RentalScreens prepares
 * the customer and the car and returns the intent each step starts. The backend effects are read
 * back through RentalFixture: the user's recorded terms flag and whether the first car is free
 * again. The @After method releases whatever the test reserved so the next test starts with free
 * cars.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.YouTubePlayerFragment;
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
 * Before an electric car's first reservation the driver watches its video and accepts its
 * terms; the backend records them and the reservation goes on to the car's price. A car picked
 * with a reservation open changes that reservation.
 */
@RunWith(RobolectricTestRunner.class)
public class XevVehicleVideoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Reservations held in the stub backend outlive a test, so they are released after each one.
     */
    @After
    public void release() throws Exception {
        RentalScreens.release();
    }

    @Test
    public void theAcceptedTermsAreRecordedAndTheReservationGoesOnToThePrice() throws Exception {
        // Picking this car for this customer is expected to route to the video screen rather than
        // straight to the price.
        Intent video = RentalScreens.pickCar("ev@example.org", "EV109AA");
        assertEquals(XevVehicleVideoActivity.class.getName(), video.getComponent().getClassName());
        XevVehicleVideoActivity screen = RentalScreens.start(XevVehicleVideoActivity.class, video);

        // Step one's continue button swaps the container's fragment to the YouTube player; the
        // wait below polls until it is in place.
        screen.findViewById(R.id.fragment_xev_vehicle_video_step_one_continue_button).performClick();
        RentalScreens.await(() -> current(screen) instanceof YouTubePlayerFragment);
        // The player reports the end of the video.
        screen.onVideoEnded();
        // The step-two checkbox only exists once the fragment after the video has been attached,
        // so its presence marks that step.
        RentalScreens.await(() -> screen.findViewById(R.id.fragment_xev_vehicle_video_step_two_checkbox) != null);
        // The continue button is looked up before the checkbox is clicked and is clicked right
        // after it.
        View continueButton = screen.findViewById(R.id.fragment_xev_vehicle_video_step_two_continue_button);
        screen.findViewById(R.id.fragment_xev_vehicle_video_step_two_checkbox).performClick();
        continueButton.performClick();

        // the terms recorded, the dialog says so
        RentalScreens.await(() -> RentalScreens.dialog(screen, "message_dialog") != null);
        // The dialog's text must be the terms-accepted string, which confirms the backend call
        // succeeded.
        assertEquals(screen.getString(R.string.info_dialog_terms_accepted),
                ((TextView) RentalScreens.dialog(screen, "message_dialog").findViewById(R.id.dialog_message_text)).getText().toString());
        // Confirming the dialog lets the flow go on to the price screen checked below.
        RentalScreens.confirm(screen);
        // The check looks for the exact JSON field and value in the user data the stub backend
        // holds.
        assertTrue(RentalFixture.userData("ev@example.org").contains("\"isTermsConditionsBev\":true"));
        // The price screen gets the car in the car_data extra, and the video screen finishes so
        // back does not show it again.
        Intent next = RentalScreens.nextScreen(screen);
        assertEquals(PriceInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("com.garsalio.enjoy.car_data"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCarPickedWithAReservationOpenChangesThatReservation() throws Exception {
        // Leaves an open reservation on FX105AA before the second pick.
        RentalScreens.reserveOnTheMap("change@example.org", "FX105AA");
        // back on the home map, another car
        MapActivity map = RentalScreens.start(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        // confirmPrice confirms the price of the newly picked car and returns the intent started
        // after it.
        Intent payment = RentalScreens.confirmPrice(RentalScreens.pickCar(map, "FX106AA"));

        // With a reservation open the flow goes to the PSD2 waiting screen for the new car,
        // FX106AA, rather than a new booking.
        assertEquals(ReservationPsd2WaitingActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("FX106AA", ((ReservationHistoryData) payment.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getCarPlate());
        // The earlier car is released in the backend, which shows the reservation was changed, not
        // duplicated.
        assertTrue(RentalFixture.isFree("FX105AA"));
    }

    /**
     * Looks the fragment up by the container's id, so it reflects whichever step the screen shows
     * now.
     */
    private static Fragment current(XevVehicleVideoActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.activity_xwv_vehicle_video_fragment_container);
    }
}
