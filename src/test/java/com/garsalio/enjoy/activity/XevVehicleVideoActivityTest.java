package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.YouTubePlayerFragment;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J24: before an electric car's first reservation the driver watches its video and accepts its
 * terms; the backend records them and the reservation goes on to the car's price.
 */
@RunWith(RobolectricTestRunner.class)
public class XevVehicleVideoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void theAcceptedTermsAreRecordedAndTheReservationGoesOnToThePrice() throws Exception {
        RentalScreens.signIn("ev@example.org");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XevVehicleVideoActivity.class)
                .putExtra("com.garsalio.enjoy.IS_RESERVE_AND_PICKUP", false);
        XevVehicleVideoActivity screen = RentalScreens.start(XevVehicleVideoActivity.class, intent);

        screen.findViewById(R.id.fragment_xev_vehicle_video_step_one_continue_button).performClick();
        RentalScreens.await(() -> current(screen) instanceof YouTubePlayerFragment);
        // The player reports the end of the video.
        screen.onVideoEnded();
        RentalScreens.await(() -> screen.findViewById(R.id.fragment_xev_vehicle_video_step_two_checkbox) != null);
        View continueButton = screen.findViewById(R.id.fragment_xev_vehicle_video_step_two_continue_button);
        screen.findViewById(R.id.fragment_xev_vehicle_video_step_two_checkbox).performClick();
        continueButton.performClick();

        RentalScreens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("message_dialog").getView() != null);
        assertTrue(RentalFixture.userData("ev@example.org").contains("\"isTermsConditionsBev\":true"));
        screen.getSupportFragmentManager().findFragmentByTag("message_dialog").getView()
                .findViewById(R.id.dialog_message_positive_button).performClick();

        Intent next = RentalScreens.nextScreen(screen);
        assertEquals("com.garsalio.enjoy.activity.PriceInfoActivity", next.getComponent().getClassName());
        assertTrue(next.hasExtra("com.garsalio.enjoy.car_data"));
        assertTrue(screen.isFinishing());
    }

    private static Fragment current(XevVehicleVideoActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.activity_xwv_vehicle_video_fragment_container);
    }
}
