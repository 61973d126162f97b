/*
 * Reserves a van from the home map under Robolectric. The test finds the Fiat Doblò among the
 * map's cars, zooms to it, taps its marker with synthetic touch events and presses the vehicle
 * detail's continue. The CMS landing page that opens is checked for its title and subtitle. Its
 * confirm must open the price screen for the same plate while the landing page finishes.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MapFragment;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.stubserver.StubServer;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the home map: reserving a van passes the CMS's van sharing landing page, whose continue goes on to
 * the van's price with the map's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsLandingPageActivityTest {

    /**
     * One stub server, started before the first test, serves every test of the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Closes the screens each test opened, so the next test starts without them.
     */
    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    /**
     * Positions are compared with LatLng.equals, so the marker must sit exactly at the van's
     * coordinates, not merely near them.
     */
    private static boolean markerAt(GoogleMap map, LatLng position) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(position)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aVansReservationShowsTheLandingPageThenTheVansPrice() throws Exception {
        MapActivity map = SectionScreens.openMap("van@example.com");
        RentalScreens.await(() -> map.getCars() != null && !map.getCars().isEmpty());
        CarData van = null;
        for (CarData car : map.getCars()) {
            // The loop keeps the last car with this name; if there is none, van stays null and the
            // next line throws.
            van = car.getCarName().equals("Fiat Dobl\u00f2") ? car : van;
        }
        LatLng at = new LatLng(van.getLocationData().getLat(), van.getLocationData().getLon());
        // Puts the session's last user position on the van, converted to the app's own LatLng
        // wrapper type.
        UserSessionManager.getSessionData().setLastUserLocation(new com.garsalio.enjoy.wrapper.LatLng(at.latitude, at.longitude));

        // zoomed in on the van, its marker tapped
        MapFragment mapFragment = ReflectionHelpers.getField(map, "mapFragment");
        mapFragment.moveToCar(van, true);
        GoogleMap googleMap = ReflectionHelpers.getField(mapFragment, "map");
        // The test waits both for the van's marker to be drawn and for the session's getZtlapp
        // value to be loaded before tapping.
        RentalScreens.await(() -> markerAt(googleMap, at) && UserSessionManager.getSessionData().getZtlapp() != null);
        // Projects the van's position to screen pixels, so the tap can be aimed at its marker.
        Point point = googleMap.getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        // The touch lands 10 pixels above the anchor point, on the marker's icon, which is drawn
        // above its position; a down and an up at the same instant make a tap.
        mapFragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 10, 0));
        mapFragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 10, 0));
        // The vehicle detail panel appears inside the map activity after the tap, and its continue
        // is pressed only once it exists and is enabled.
        RentalScreens.await(() -> map.findViewById(R.id.fragment_vehicle_detail_continue) != null
                && map.findViewById(R.id.fragment_vehicle_detail_continue).isEnabled());
        map.findViewById(R.id.fragment_vehicle_detail_continue).performClick();

        CmsLandingPageActivity landing = SectionScreens.follow(map, CmsLandingPageActivity.class);
        assertEquals("Van sharing", ((TextView) landing.findViewById(R.id.activity_landing_title)).getText().toString());
        assertEquals("Furgoni a minuti", ((TextView) landing.findViewById(R.id.activity_landing_subtitle)).getText().toString());
        landing.findViewById(R.id.activity_landing_confirm).performClick();
        Intent price = RentalScreens.nextScreen(landing);
        assertEquals(PriceInfoActivity.class.getName(), price.getComponent().getClassName());
        // The price screen receives the van as a Parcelable extra, which is checked by its plate.
        assertEquals(van.getCarPlate(), ((CarData) price.getParcelableExtra("com.garsalio.enjoy.car_data")).getCarPlate());
        // The landing page finishes as it opens the price screen, so back does not return to it.
        assertTrue(landing.isFinishing());
    }
}
