package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubdevice.BluecarBox;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.garsalio.stubserver.bluetooth.BluecarBackend;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.EndRentalStatus;
import com.telnono.bluecarenjoy2.manager.BluecarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * J62, J63: a rental of a car with a Bluecar box connects to it from the rental map, and its end is
 * confirmed over Bluetooth, or through the backend without the link.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRentalTest {
    private static final String IMEI = "350000000000108";

    private String ticket;
    private ReservationHistoryData rental;
    private BluecarBox box;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        forgetTheCar();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void closeScreens() throws Exception {
        RentalScreens.closeAll();
        ReservationHistoryData current = rental == null ? null : RentalScreens.currentReservation();
        if (current != null && current.getReservationStateId() == 4) {
            RentalFixture.call(ticket, "endReservationService", "{\"reservationID\": " + rental.getReservationID() + "}");
        }
        forgetTheCar();
    }

    /** A fresh car SDK and session, and a Bluecar backend that knows no box. */
    private static void forgetTheCar() throws Exception {
        Field instance = BluecarManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BlueCarSession.getInstance().clearSession();
        BluecarBackend.reset();
    }

    @Test
    public void theRentalMapConnectsToTheCarsBox() throws Exception {
        ReservationMapActivity map = rentalMap("bt-link@example.org", true);

        RentalScreens.await(() -> BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED);
        assertEquals(View.VISIBLE, map.mBtButton.getVisibility());
        assertEquals(R.drawable.ic_bt_on, shadowOf(map.mBtButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theEndConfirmedOverBluetoothReleasesTheCar() throws Exception {
        ReservationMapActivity map = rentalMap("bt-end@example.org", true);
        RentalScreens.await(() -> BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED);
        box.setEngineRunning(true);
        box.setEngineRunning(false);
        RentalScreens.await(() -> BlueCarSession.getInstance().getEndRentalStatus() == EndRentalStatus.AUTHORIZED);

        ReservationEndReservationConfirmActivity confirm = confirmEnd(map);
        confirm.mConfirmButton.performClick();

        RentalScreens.await(() -> box.operativeStatus() == BluecarBox.IDLE);
        // the box's record of the release reaches the backend, which ends the rental: the screen goes on to its ticket
        Intent next = RentalScreens.nextScreen(confirm);
        assertEquals(ReservationWaitTicketReservationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withBluetoothOffTheRentalMapHasItTurnedOnThenConnects() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        ReservationMapActivity map = rentalMap("bt-enable@example.org", true);
        tapDialog(map);

        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(map).getNextStartedActivityForResult().intent.getAction());
        // the user allows it: the system turns Bluetooth on and tells the apps
        shadowOf(adapter).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        RentalScreens.await(() -> BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED);
    }

    @Test
    public void theCarRefusingTheEndIsToldToTheDriver() throws Exception {
        rentalMap("bt-refused@example.org", true);
        RentalScreens.await(() -> BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED);
        // the engine was never unlocked: the car may not be released
        ReservationEndReservationConfirmActivity confirm = RentalScreens.start(ReservationEndReservationConfirmActivity.class,
                RentalScreens.withReservation(ReservationEndReservationConfirmActivity.class, rental));
        confirm.mConfirmButton.performClick();

        RentalScreens.await(() -> shows(dialogView(confirm), confirm.getString(R.string.bt_failed_error)));
        assertEquals(BluecarBox.WAIT_UNLOCK_ENGINE, box.operativeStatus());
    }

    @Test
    public void withoutTheLinkTheEndGoesToTheBackend() throws Exception {
        ReservationMapActivity map = rentalMap("bt-off@example.org", false);

        ReservationEndReservationConfirmActivity confirm = confirmEnd(map);
        confirm.mConfirmButton.performClick();

        Intent next = RentalScreens.nextScreen(confirm);
        assertEquals(ReservationWaitTicketReservationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A started rental of the car with the box (its PIN entered), on the rental map; the box within reach or not. */
    private ReservationMapActivity rentalMap(String mail, boolean boxInReach) throws Exception {
        ticket = RentalScreens.signIn(mail);
        RentalScreens.start(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        RentalScreens.await(() -> com.garsalio.enjoy.UserSessionManager.getSessionData().getActiveCityList() != null);
        RentalScreens.startRental(ticket, 7008);
        rental = RentalScreens.currentReservation();
        RentalFixture.call(ticket, "pinInsertionService", "{\"reservationID\": " + rental.getReservationID() + ", \"pin\": \"" + RentalScreens.PIN + "\"}");
        rental = RentalScreens.currentReservation();
        // the backend gives the rental's context to the car's box
        box = new BluecarBox(IMEI, "1357");
        if (boxInReach) {
            box.switchOn();
            BluecarBackend.openContext(rental.getBtToken(), box);
        }
        return RentalScreens.start(ReservationMapActivity.class, RentalScreens.withReservation(ReservationMapActivity.class, rental));
    }

    /** Taps the map's end of rental and confirms its dialog: the confirm screen opens. */
    private ReservationEndReservationConfirmActivity confirmEnd(ReservationMapActivity map) throws Exception {
        map.mEndReservationButton.performClick();
        tapDialog(map);
        Intent next = RentalScreens.nextScreen(map);
        assertEquals(ReservationEndReservationConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("com.garsalio.enjoy.reservation_history_data"));
        return RentalScreens.start(ReservationEndReservationConfirmActivity.class, next);
    }

    /** Taps the positive button of the dialog the screen shows, once shown. */
    private static void tapDialog(androidx.fragment.app.FragmentActivity screen) throws Exception {
        RentalScreens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("message_dialog").getView() != null);
        screen.getSupportFragmentManager().findFragmentByTag("message_dialog").getView()
                .findViewById(R.id.dialog_message_positive_button).performClick();
    }

    /** The view of the dialog the screen shows; null without one. */
    private static View dialogView(androidx.fragment.app.FragmentActivity screen) {
        androidx.fragment.app.Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("message_dialog");
        return dialog == null ? null : dialog.getView();
    }

    /** Whether a text in the view (or under it) reads the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
