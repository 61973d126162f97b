/*
 * Drives AddressSearchViewNewStyle inside a bare AppCompatActivity against StubServer. Typing into
 * searchText fills predictionList, whose three visible rows are read and compared in order.
 * Clicking the third row must report its address and coordinates through the callback and also put
 * that address into searchText. await polls a condition while pumping the main looper, so
 * asynchronous results are delivered between checks. The server is started once for the class.
 */
package com.garsalio.enjoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** An address typed on the map's search view gets the maps service's predictions; picking one gives its place. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchViewNewStyleTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void typedAddressListsTheServersPlacesAndPickingOneGivesItsCoordinates() {
        UserSessionManager.getAppSession().initialize(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddressSearchViewNewStyle view = new AddressSearchViewNewStyle(activity, null);
        activity.setContentView(view);
        // One-element arrays let the callback lambda store results, since captured locals must be
        // effectively final.
        String[] pickedAddress = new String[1];
        LatLng[] pickedPlace = new LatLng[1];
        view.setCallback((address, latLng) -> {
            pickedAddress[0] = address;
            pickedPlace[0] = latLng;
        });

        view.searchText.setText("Piazza");
        RecyclerView list = view.predictionList;
        // The test waits for the laid-out child count as well as the adapter count, because the
        // rows are read through getChildAt, which sees only views already laid out.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_address_prediction)).getText().toString());
        }
        assertEquals(List.of("Piazza del Duomo, Milano", "Piazza Duca d'Aosta 1, Milano", "Piazza Castello, Torino"), shown);

        // Row 2 is "Piazza Castello, Torino", so the callback must report that prediction and its
        // place.
        list.getChildAt(2).findViewById(R.id.list_item_address_prediction).performClick();
        await(() -> pickedAddress[0] != null);

        assertEquals("Piazza Castello, Torino", pickedAddress[0]);
        // A tolerance of 1e-6 degrees allows for floating-point rounding in the parsed
        // coordinates.
        assertEquals(45.0712, pickedPlace[0].latitude, 1e-6);
        assertEquals(7.6856, pickedPlace[0].longitude, 1e-6);
        // Picking also writes the chosen address back into the search field.
        assertEquals("Piazza Castello, Torino", view.searchText.getText().toString());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        // The condition is checked before each pump, so an answer that is already in place returns
        // at once. After 30 seconds the test fails with "timed out", and an interrupt fails it
        // through IllegalStateException.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
