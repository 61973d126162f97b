package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * During a started rental the rental map shows it, keeps the rental while the car stands out of
 * its area (its alert gone once the car is back), sends a driver with a licence no longer valid to the licence update; after a restart during a
 * station-based rental its SOS leads to the incident page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationMapActivityTest {
    private double[] parked;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        if (parked != null) {
            // back in its area, the car lets the rental end
            RentalFixture.moveCar(7001, parked[0], parked[1]);
            parked = null;
        }
        RentalScreens.release();
    }

    @Test
    public void theRentalMapShowsTheStartedRental() throws Exception {
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, RentalScreens.drive("rental-map@example.org", "FX101AA"));
        assertEquals(4, RentalScreens.currentReservation().getReservationStateId().intValue());
        RentalScreens.await(() -> map.mStartRental.getVisibility() == View.VISIBLE);
        assertFalse(map.isFinishing());
    }

    @Test
    public void anEndTapWithTheCarOutOfItsAreaWarnsAndKeepsTheRental() throws Exception {
        Intent rental = RentalScreens.drive("out-of-area@example.org", "FX101AA");
        // the car's box reports it in Bergamo, out of the Milan area it was taken from
        parked = RentalFixture.moveCar(7001, 45.698, 9.677);
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, rental);
        // the rental map's poll reads the car where it stands
        RentalScreens.await(() -> !map.reservationData.isEnabledTermRental());
        assertEquals(map.getString(R.string.alert_out_area), map.mAlertText.getText().toString());

        // with the phone's GPS off only the GPS warning shows
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        map.mEndReservationButton.performClick();
        RentalScreens.await(() -> dialog(map, "message_dialog_ce") != null);
        assertEquals(map.getString(R.string.dialog_gps_title), dialogTitle(map));
        dialog(map, "message_dialog_ce").findViewById(R.id.dialog_message_positive_button).performClick();

        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        map.mEndReservationButton.performClick();
        RentalScreens.await(() -> dialog(map, "message_dialog_ce") != null && !map.getString(R.string.dialog_gps_title).equals(dialogTitle(map)));
        assertEquals(map.getString(R.string.dialog_out_of_coverage_title), dialogTitle(map));
        assertNull(shadowOf(map).getNextStartedActivity());
        assertEquals(4, RentalScreens.currentReservation().getReservationStateId().intValue());

        // back in its area, the car's alert goes, and its out-of-area text with it
        RentalFixture.moveCar(7001, parked[0], parked[1]);
        parked = null;
        RentalScreens.await("the out-of-area text hidden", () -> !map.mAlertText.isShown());
    }

    @Test
    public void aLicenceNoLongerValidOpensTheLicenceUpdate() throws Exception {
        Intent rentalMap = RentalScreens.drive("licence-blocked@example.org", "FX101AA");
        UserSessionManager.getSessionData().setUserData(GsonFactory.defaultGson().fromJson(
                RentalFixture.licenceInvalid("licence-blocked@example.org"), UserData.class));
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, rentalMap);

        RentalScreens.await(() -> dialog(map, "message_dialog") != null);
        dialog(map, "message_dialog").findViewById(R.id.dialog_message_positive_button).performClick();

        Intent next = RentalScreens.nextScreen(map);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("updateLicence", false));
    }

    @Test
    public void afterARestartDuringAStationRentalTheSosLeadsToTheIncidentPagesNumbers() throws Exception {
        // a station-based rental runs, its PIN entered, when the app starts again
        RentalScreens.signIn("station-sos@example.org");
        RentalScreens.stationRental("FX107AA");
        MapActivity home = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, RentalScreens.nextScreen(home));
        // the rental map finds the rental's station among the station cities
        RentalScreens.await(() -> ReflectionHelpers.getField(map, "stationPoiLayer") != null);

        map.findViewById(R.id.activity_reservation_map_sos_button).performClick();
        AssistanceFaqActivity hub = RentalScreens.start(AssistanceFaqActivity.class, RentalScreens.nextScreen(map));
        hub.binding.sosContainer.performClick();
        ActivityAssistanceReportIncident incident = RentalScreens.start(ActivityAssistanceReportIncident.class, RentalScreens.nextScreen(hub));
        assertEquals(incident.getString(R.string.call_support_it), incident.binding.text.getText().toString());
        incident.binding.callSupportItContainer.performClick();
        assertEquals("tel:800000001", RentalScreens.nextScreen(incident).getDataString());
        assertEquals(incident.getString(R.string.call_support_en), incident.binding.textEn.getText().toString());
        incident.binding.callSupportEnContainer.performClick();
        assertEquals("tel:+390200000001", RentalScreens.nextScreen(incident).getDataString());
        assertEquals(incident.getString(R.string.whatsapp_chat), incident.binding.textWhatsappCai.getText().toString());
    }

    /** The title of the rental alert the screen shows. */
    private static String dialogTitle(androidx.fragment.app.FragmentActivity screen) {
        return ((TextView) dialog(screen, "message_dialog_ce").findViewById(R.id.dialog_message_title)).getText().toString();
    }

    /** The view of the dialog the screen shows under the tag; null without one. */
    private static View dialog(androidx.fragment.app.FragmentActivity screen, String tag) {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }
}
