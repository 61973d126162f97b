package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * J31: during a started rental the rental map shows it, keeps the rental while the car stands out of
 * its area, sends a driver with a licence no longer valid to the licence update; after a restart during a
 * station-based rental its SOS leads to the incident page (J44).
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationMapActivityTest {
    private String ticket;
    private int car;
    private double[] parked;
    private Integer stationRental;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() throws Exception {
        RentalScreens.closeAll();
        if (parked != null) {
            // back in its area, the car lets the rental end
            if (parked.length == 2) {
                RentalFixture.moveCar(car, parked[0], parked[1]);
            }
            RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + RentalScreens.currentReservation().getReservationID() + "}");
            parked = null;
        }
        if (stationRental != null) {
            RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + stationRental + "}");
            stationRental = null;
        }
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

    @Test
    public void anEndTapWithTheCarOutOfItsAreaWarnsAndKeepsTheRental() throws Exception {
        // the car stands in Bergamo, out of the Milan area it was taken from
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, drive("out-of-area@example.org", 45.698, 9.677));
        assertFalse(map.reservationData.isEnabledTermRental());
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
    }

    @Test
    public void aLicenceNoLongerValidOpensTheLicenceUpdate() throws Exception {
        Intent rentalMap = drive("licence-blocked@example.org", 0, 0);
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
        // a station-based rental runs, its PIN entered, when the app starts again (J44)
        ticket = RentalScreens.signIn("station-sos@example.org");
        RentalFixture.call(ticket, "saveStationBasedReservationProposalService", "{\"virtualRentalID\": " + (RentalFixture.isFree("FX107AA") ? 7007 : 7008) + "}");
        Backend.setPsd2Authorised(true);
        RentalFixture.call(ticket, "checkPsd2TokenService", "{}");
        RentalFixture.call(ticket, "retrieveStationBasedReservationHistoryService", "{}");
        Backend.setPsd2Authorised(false);
        stationRental = RentalScreens.currentStationBasedReservation().getReservationID();
        RentalFixture.call(ticket, "activateStationBasedReservationService", "{\"reservationID\": " + stationRental + "}");
        RentalFixture.call(ticket, "pinInsertionService", "{\"reservationID\": " + stationRental + ", \"pin\": \"" + RentalScreens.PIN + "\"}");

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

    /** A started rental of a free car (its PIN entered), GPS and Bluetooth on, the car moved to the point unless 0, 0: the rental map's intent. */
    private Intent drive(String mail, double lat, double lon) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        ticket = RentalScreens.signIn(mail);
        RentalScreens.start(MapActivity.class, new Intent(app, MapActivity.class));
        RentalScreens.await(() -> UserSessionManager.getSessionData().getActiveCityList() != null);
        car = RentalFixture.freeCar();
        RentalScreens.startRental(ticket, car);
        RentalFixture.call(ticket, "pinInsertionService", "{\"reservationID\": " + RentalScreens.currentReservation().getReservationID()
                + ", \"pin\": \"" + RentalScreens.PIN + "\"}");
        parked = lat == 0 && lon == 0 ? new double[0] : RentalFixture.moveCar(car, lat, lon);
        return RentalScreens.withReservation(ReservationMapActivity.class, RentalScreens.currentReservation());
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
