/*
 * Checks the POI detail panel when hosted in a bare activity: after a POI is bound, it shows the
 * route distance from the user's last location and opens navigation on the POI. The test puts a
 * last location into the session, attaches the panel with commitNow and binds a parking POI built
 * by hand. It then polls for the distance text, which arrives from the maps service through the
 * stub server. The local await helper runs the main looper between checks, so posted callbacks get
 * their turn.
 */
package com.garsalio.enjoy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.BaseEnjoyActivity;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/** A POI's panel shows the route distance from the maps service and its drive-me button opens the navigation app on it. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailFragmentTest {

    /** Stands where the map screen hosts the panel. */
    public static class Host extends BaseEnjoyActivity {
    }

    /**
     * The stub server answers the route request that the panel makes for the distance.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void routeDistanceIsShownAndDriveMeOpensNavigationOnThePoi() {
        // The app session is initialised before the location is stored, since the panel reads the
        // location through it.
        UserSessionManager.getAppSession().initialize(RuntimeEnvironment.getApplication());
        // The route is measured from this stored location to the POI's coordinates.
        UserSessionManager.getSessionData().setLastUserLocation(new LatLng(45.4641, 9.1919));
        // The host goes through create, start and resume, so android.R.id.content exists for the
        // panel.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PoiDetailFragment panel = PoiDetailFragment.newInstance(true);
        // commitNow attaches the panel at once, so its views exist when bindPoi runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();

        // The POI is built by hand with a type, coordinates and one attribute instead of being
        // loaded from the server.
        ReservationPoiData parking = new ReservationPoiData();
        parking.setName("Parking Cadorna");
        parking.setAddress("Piazzale Cadorna, Milano");
        parking.setPoiTypeId(2);
        parking.setLatitude(45.468);
        parking.setLongitude(9.176);
        ReservationPoiAttributeData bays = new ReservationPoiAttributeData();
        bays.setName("bays");
        bays.setValue("20");
        parking.setAttributes(List.of(bays));
        // bindPoi fills the panel and starts the route request that produces the distance.
        panel.bindPoi(parking);

        TextView distance = host.findViewById(R.id.fragment_poi_detail_distance);
        // The distance is written only when the route answer arrives, so the test waits for the km
        // suffix.
        await(() -> distance.getText().toString().endsWith("km"));
        // One decimal digit with a dot separator, followed by a space and km.
        assertEquals("1.7 km", distance.getText().toString());
        assertEquals("Parking Cadorna", ((TextView) host.findViewById(R.id.fragment_poi_detail_name)).getText().toString());

        host.findViewById(R.id.fragment_poi_detail_directions_button).performClick();
        Intent navigation = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The POI's latitude and longitude appear twice: once as the geo point, and once in the
        // query, where the comma is encoded as %2C and the name's space as %20.
        assertEquals("geo:45.468,9.176?q=45.468%2C9.176(Parking%20Cadorna)", navigation.getData().toString());
    }

    /**
     * Polls the condition for up to 30 seconds; with a 20 ms sleep between checks that is at most
     * about 1500 tries, and fail ends the test when time runs out.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Running the main looper's pending tasks lets callbacks posted by background work
            // reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives background threads time to finish between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so the helper can be used without a throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
