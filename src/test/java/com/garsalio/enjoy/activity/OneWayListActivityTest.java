/*
 * Drives the app under Robolectric from the home map to the one-way list, then checks what the
 * list shows and the navigation intent its address row fires. MapActivityTest's helpers open the
 * map for the mail and tap the first station. SectionScreens.follow then takes the list screen the
 * map started, and RentalScreens.await runs until the list has rows. The two stations and the
 * address expected come from the stub server's data. RentalScreens.closeAll after each test closes
 * whatever screens the test left open.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentEnjoyPointDetailBinding;

import com.garsalio.enjoy.R;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A one-way station's link on the home map lists its parking's stations; an address opens navigation to it. */
@RunWith(RobolectricTestRunner.class)
public class OneWayListActivityTest {

    /**
     * JUnit runs this once, before any test of the class opens a screen.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void theParkingsStationsAreListedAndAnAddressOpensNavigation() throws InterruptedException {
        MapActivity map = MapActivityTest.openMapFromLauncher("one-way@example.org");
        // The binding of the station's detail panel is returned, so its one-way link can be
        // checked and clicked directly.
        FragmentEnjoyPointDetailBinding station = MapActivityTest.tapFirstStation(map);
        assertTrue(station.ctaOneWay.isShown());
        station.ctaOneWay.performClick();

        OneWayListActivity list = SectionScreens.follow(map, OneWayListActivity.class);
        RecyclerView rows = list.findViewById(R.id.poi_list);
        // The rows come in after the screen opens, so nothing is read until at least one child
        // exists; reading earlier would find an empty list.
        RentalScreens.await(() -> rows.getChildCount() > 0);

        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Stazione Centrale", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        TextView address = rows.getChildAt(0).findViewById(R.id.address);
        assertEquals("Piazza Duca d'Aosta 1, Milano", address.getText().toString());

        address.performClick();
        Intent navigation = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The geo URI carries the coordinates twice. The first copy is the map position. The
        // second is in the query, URL-encoded, with the station's title in parentheses as the
        // label: the comma becomes %2C and the space %20.
        assertEquals("geo:45.4852,9.204?q=45.4852%2C9.204(Stazione%20Centrale)", navigation.getData().toString());
    }
}
