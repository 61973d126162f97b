package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.garsalio.enjoy.BlueCarSession;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubdevice.BluecarBox;
import com.garsalio.stubserver.Backend;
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
 * The rental of the car with a Bluecar box, reached through the app's screens from the
 * launcher (the car stands at a station), connects to the box from the rental map, and its end is
 * confirmed over Bluetooth, or through the backend without the link; both reach the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRentalTest {
    private static final String IMEI = "350000000000108";
    private static final String PLATE = "EV108AA";
    private BluecarBox box;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        forgetTheCar();
    }

    @After
    public void closeScreens() throws Exception {
        RentalScreens.closeAll();
        Backend.setPsd2Authorised(false);
        RentalFixture.release(PLATE);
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
    public void theRentalMapConnectsToTheCarsBoxAndTheEndConfirmedOverBluetoothReachesTheTicket() throws Exception {
        ReservationMapActivity map = rentalMap("bt-end@example.org", true);
        RentalScreens.await(() -> BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED);
        assertEquals(View.VISIBLE, map.mBtButton.getVisibility());
        assertEquals(R.drawable.ic_bt_on, shadowOf(map.mBtButton.getDrawable()).getCreatedFromResId());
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
    public void withBluetoothOffTheRentalMapHasItTurnedOnThenConnectsAndTheCarRefusingTheEndIsToldToTheDriver() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Intent rental = reachRental("bt-enable@example.org", true);
        shadowOf(adapter).setEnabled(false);
        ReservationMapActivity map = RentalScreens.start(ReservationMapActivity.class, rental);
        tapDialog(map);

        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(map).getNextStartedActivityForResult().intent.getAction());
        // the user allows it: the system turns Bluetooth on and tells the apps
        shadowOf(adapter).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        RentalScreens.await(() -> BlueCarSession.getInstance().getLinkStatus() == BluetoothLinkStatus.CONNECTED);

        box.setEngineRunning(true);
        box.setEngineRunning(false);
        RentalScreens.await(() -> BlueCarSession.getInstance().getEndRentalStatus() == EndRentalStatus.AUTHORIZED);
        ReservationEndReservationConfirmActivity confirm = confirmEnd(map);
        // the driver starts the engine again before confirming: the car may not be released
        box.setEngineRunning(true);
        confirm.mConfirmButton.performClick();
        RentalScreens.await(() -> shows(dialogView(confirm), confirm.getString(R.string.bt_failed_error)));
        assertEquals(BluecarBox.RUNNING, box.operativeStatus());
    }

    @Test
    public void withoutTheLinkTheEndGoesToTheBackendAndTheHomeMapOpensTheTicket() throws Exception {
        ReservationMapActivity map = rentalMap("bt-off@example.org", false);

        ReservationEndReservationConfirmActivity confirm = confirmEnd(map);
        confirm.mConfirmButton.performClick();

        MapActivity home = RentalScreens.start(MapActivity.class, RentalScreens.handedOn(confirm));
        assertEquals(ReservationWaitTicketReservationActivity.class.getName(), RentalScreens.nextScreen(home).getComponent().getClassName());
    }

    /**
     * The customer's rental of the car with the box, from the launcher to the rental map the PIN
     * screen opens; the backend gives the rental's context to the box, within reach or not.
     */
    private Intent reachRental(String mail, boolean boxInReach) throws Exception {
        RentalScreens.signIn(mail);
        Intent rentalMap = RentalScreens.stationRental(PLATE);
        ReservationHistoryData rental = (ReservationHistoryData) rentalMap.getSerializableExtra("com.garsalio.enjoy.reservation_history_data");
        box = new BluecarBox(IMEI, "1357");
        if (boxInReach) {
            box.switchOn();
            BluecarBackend.openContext(rental.getBtToken(), box);
        }
        return rentalMap;
    }

    private ReservationMapActivity rentalMap(String mail, boolean boxInReach) throws Exception {
        return RentalScreens.start(ReservationMapActivity.class, reachRental(mail, boxInReach));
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
