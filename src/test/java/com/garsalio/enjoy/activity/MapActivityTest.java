/*
 * Drives the map screen end to end under Robolectric against a stub server started once for the
 * class, reading private fields by reflection to check what each screen shows. Most tests go
 * through openMapFromLauncher, which signs in, lets the splash screen route to the map and hands
 * it to zoomedOnFirstCar. That helper waits for cars, stations, cluster items and the active city,
 * then moves the camera until the chosen car has its own marker. Taps on the map are built by
 * projecting a LatLng to pixels and dispatching touch events, and shown finds visible fragments.
 * The Backend's static JSON is shared by all tests, so a test that edits it puts it back in a
 * finally block.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentEnjoyPointDetailBinding;
import app.databinding.VehicleDetailCompanyFormBinding;

import com.garsalio.enjoy.fragment.EnjoyPointDetailPanelFragment;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.adapter.FeeInfoListAdapter;
import com.garsalio.enjoy.fragment.MapFragment;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.VehicleDetailCompanyFormFragment;
import com.garsalio.enjoy.fragment.ReservationOnFlyFragment;
import com.garsalio.enjoy.fragment.VehicleDetailPanelFragment;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemCityData;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.StubServer;
import com.garsalio.stubserver.assistance.CompanyFormRoute;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Marker;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

/**
 * A stored session lands on the home map, which shows the server's cars; a car's
 * panel and its booking tariffs; one service's cars at a time; a station's panel; a car found by its plate;
 * a company offer asked from a car's panel; a heat-map answer coming after the map has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Every test's requests go to the stub server, so it must be running before the first test and
     * is started only once.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        // Runs after each test so that screens opened through RentalScreens in one test do not
        // remain for the next.
        RentalScreens.closeAll();
    }

    /** Signs in, starts the launcher and opens the map it routes to, with its cars, areas and ZTL texts loaded. */
    static MapActivity openMapFromLauncher(String mail) throws InterruptedException {
        // The sign-in must be stored before the launcher runs, so the splash screen routes to the
        // map instead of a login screen; the assert fails fast if that routing changes.
        RentalScreens.signIn(mail);
        Intent next = SplashscreenActivityTest.launch();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        return zoomedOnFirstCar(RentalScreens.start(MapActivity.class, next));
    }

    static MapActivity zoomedOnFirstCar(MapActivity map) throws InterruptedException {
        // Private fields are read by reflection, so renaming them in the app breaks these helpers
        // only when they run, not when they compile.
        MapFragment mapFragment = ReflectionHelpers.getField(map, "mapFragment");
        // the cars drawn, the map framing them: a zoom before that was undone when the ZTL texts came late;
        // the map's city in too (a city list coming after the station service's replaced its cities)
        RentalScreens.await(() -> map.getCars() != null && !map.getCars().isEmpty() && map.getStations() != null
                && ReflectionHelpers.getField(mapFragment, "carClusterItems") != null
                && com.garsalio.enjoy.UserSessionManager.getSessionData().getCurrentActiveCity() != null);
        // Panels opened later read the ZTL texts, so a map that drew its cars before those texts
        // arrived would make those panel checks fail.
        assertTrue("a car drawn before the ZTL texts its panel reads", com.garsalio.enjoy.UserSessionManager.getSessionData().getZtlapp() != null);
        // Zoomed in on the first car, as the user would, the markers stop being grouped.
        CarData car = firstCar(map);
        mapFragment.moveToCar(car, true);
        // While markers are clustered, no marker sits exactly at the car's LatLng, so this poll
        // only ends once the camera is close enough for the car to be drawn alone.
        RentalScreens.await(() -> markerOn(map, car) != null);
        return map;
    }

    private static com.google.android.m4b.maps.model.LatLng position(CarData car) {
        // markerOn compares positions with equals, so this LatLng must be built from exactly the
        // coordinates the map used; a rounded value would match no marker.
        return new com.google.android.m4b.maps.model.LatLng(car.getLocationData().getLat(), car.getLocationData().getLon());
    }

    static GoogleMap googleMap(MapActivity map) {
        MapFragment fragment = ReflectionHelpers.getField(map, "mapFragment");
        // The fragment's map field can still be null before the map is ready, which markers turns
        // into an empty list.
        return ReflectionHelpers.getField(fragment, "map");
    }

    /**
     * Returns the first marker whose position equals the car's, or null; if two markers share the
     * spot, the one listed first wins.
     */
    private static Marker markerOn(MapActivity map, CarData car) {
        for (Marker marker : markers(map)) {
            if (marker.getPosition().equals(position(car))) {
                return marker;
            }
        }
        return null;
    }

    private static java.util.List<Marker> markers(MapActivity map) {
        GoogleMap googleMap = googleMap(map);
        // The empty list lets await conditions keep polling before the map exists instead of
        // throwing a NullPointerException.
        return googleMap == null ? java.util.Collections.emptyList() : googleMap.getMarkers();
    }

    @Test
    public void aStoredSessionLandsOnTheMapWhereTheServersCarsAreMarkers() throws InterruptedException {
        MapActivity map = openMapFromLauncher("map-markers@example.org");

        // Plates go into a set, so the check below does not depend on the order or repetition of
        // the server's cars.
        Set<String> plates = new HashSet<>();
        for (CarData car : map.getCars()) {
            plates.add(car.getCarPlate());
        }
        assertTrue(plates.contains("FX101AA"));
        // A marker exactly at the car's position proves the zoom broke its cluster apart.
        assertTrue("the zoomed-in car has no marker of its own", markerOn(map, firstCar(map)) != null);
    }

    @Test
    public void withoutTheZtlTextsThePortalFailedToSendTheMapStillShowsTheCars() throws InterruptedException {
        // Reaches the stub Backend's static JSON and removes the cms entry for ztlapp; remove
        // returns the removed element so it can be put back.
        com.google.gson.JsonObject cms = ((com.google.gson.JsonObject) ReflectionHelpers.getStaticField(Backend.class, "data")).getAsJsonObject("cms");
        com.google.gson.JsonElement ztl = cms.remove("ztlapp");
        // The try/finally restores the entry even if an await or assert fails, because later tests
        // share the same static data.
        try {
            RentalScreens.signIn("map-no-ztl@example.org");
            // The map is started without zoomedOnFirstCar, since that helper asserts the ZTL texts
            // are present.
            MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
            MapFragment mapFragment = ReflectionHelpers.getField(map, "mapFragment");
            RentalScreens.await(() -> {
                java.util.List<?> drawn = ReflectionHelpers.getField(mapFragment, "carClusterItems");
                return drawn != null && !drawn.isEmpty();
            });
            // Confirms the cars were drawn while the ZTL texts really were missing from the
            // session.
            assertNull(com.garsalio.enjoy.UserSessionManager.getSessionData().getZtlapp());
        } finally {
            cms.add("ztlapp", ztl);
        }
    }

    /** A tap on the map view where the car's marker is drawn. */
    static void tapMarkerOf(MapActivity map, CarData car) {
        // Delegates to tapAt with the car's exact coordinates, where its marker is anchored once
        // unclustered.
        tapAt(map, position(car));
    }

    private static void tapAt(MapActivity map, com.google.android.m4b.maps.model.LatLng position) {
        // The map's projection converts the geographic position into pixel coordinates inside the
        // map view.
        Point at = googleMap(map).getProjection().toScreenLocation(position);
        View mapView = ((MapFragment) ReflectionHelpers.getField(map, "mapFragment")).getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up event with the same time and the same point form a zero-length tap,
        // placed 10 pixels above the projected point.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
    }

    /**
     * Same exact-position search as markerOn, used for markers that are not cars, such as a
     * station's.
     */
    static Marker markerAt(MapActivity map, com.google.android.m4b.maps.model.LatLng position) {
        for (Marker marker : markers(map)) {
            if (marker.getPosition().equals(position)) {
                return marker;
            }
        }
        return null;
    }

    /** The first car away from the station, whose marker (drawn after the cars') would take a tap on the car. */
    static CarData firstCar(MapActivity map) {
        // Skips cars close to the first station, measuring closeness as |Δlat| + |Δlon| in degrees
        // against 0.001. A car at 45.4640, 9.1900 and a station at 45.4642, 9.1901 give 0.0002 +
        // 0.0001 = 0.0003, so that car is skipped. With no station, the first car is taken.
        SystemParkingPoiLayerData station = firstStation(map);
        for (CarData car : map.getCars()) {
            if (station == null || Math.abs(car.getLocationData().getLat() - station.getLatitude())
                    + Math.abs(car.getLocationData().getLon() - station.getLongitude()) > 0.001) {
                return car;
            }
        }
        // If every car lies near the station, the first car is returned anyway.
        return map.getCars().get(0);
    }

    /** The first station of the stations the map holds, or null. */
    private static SystemParkingPoiLayerData firstStation(MapActivity map) {
        // Walks provinces, then cities, then parkings, and returns the first entry of the first
        // non-empty POI list; null stations or no POIs give null.
        if (map.getStations() != null) {
            for (SystemProvinceData province : map.getStations()) {
                for (SystemCityData city : province.getSystemCityData()) {
                    for (SystemParkingData parking : city.getSystemParkingData()) {
                        if (!parking.getSystemParkingPoiLayerData().isEmpty()) {
                            return parking.getSystemParkingPoiLayerData().get(0);
                        }
                    }
                }
            }
        }
        return null;
    }

    /** What the company form's captcha page posts, as its script does; the result it hands to the app. */
    private static String pagePosts(String fields) throws java.io.IOException {
        // Writing to the connection's output stream with doOutput set makes HttpURLConnection send
        // a POST.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL("https://carsharing.example/aziende/requests").openConnection();
        post.setDoOutput(true);
        // The caller passes lenient JSON with unquoted keys and values; Gson's parser accepts it,
        // and toString turns it into strict JSON, sent as UTF-8.
        post.getOutputStream().write(com.google.gson.JsonParser.parseString(fields).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the input stream sends the request and waits for the answer; the reader is
        // closed afterwards, and a missing result member makes the call throw.
        try (java.io.Reader answer = new java.io.InputStreamReader(post.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(answer).getAsJsonObject().get("result").getAsString();
        }
    }

    /** The first row of the list, laid out and tapped. */
    private static void tapFirstRow(RecyclerView list) {
        // A RecyclerView has no view holders until it is measured and laid out, so it is given
        // 1080 pixels exactly in width and up to 1920 in height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for an empty list, so calling this on an
        // empty list throws.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * Fragments without a view are skipped, so one that exists in the manager but is not on screen
     * does not count; null means none is shown.
     */
    static <T extends Fragment> T shown(MapActivity map, Class<T> type) {
        for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static VehicleDetailPanelFragment vehiclePanelWithTariffs(MapActivity map) {
        VehicleDetailPanelFragment panel = shown(map, VehicleDetailPanelFragment.class);
        // The panel counts only once its tariff list has an adapter, so waiting on this keeps
        // tests from reading fields before the tariffs are bound.
        return panel != null && ((RecyclerView) ReflectionHelpers.getField(panel, "mTariffList")).getAdapter() != null ? panel : null;
    }

    @Test
    public void tappingACarOpensItsPanelWithPlateTariffsPricesAndTheCitysZtlText() throws InterruptedException {
        MapActivity map = openMapFromLauncher("map-vehicle@example.org");
        CarData car = firstCar(map);

        tapMarkerOf(map, car);
        RentalScreens.await(() -> vehiclePanelWithTariffs(map) != null);

        VehicleDetailPanelFragment panel = vehiclePanelWithTariffs(map);
        String plate = ((TextView) ReflectionHelpers.getField(panel, "mVehiclePlate")).getText().toString();
        assertTrue(plate, plate.contains(car.getCarPlate()));
        assertTrue(((RecyclerView) ReflectionHelpers.getField(panel, "mTariffList")).getAdapter().getItemCount() > 0);
        // The ZTL label shown comes from the session's ZTL texts for the active city in the stub's
        // data.
        assertEquals("ZTL Area C", ((TextView) ReflectionHelpers.getField(panel, "mParkingTariffZtlLabel")).getText().toString());
        // the panel shows its detail page only: the tariff list waits on its own page
        assertTrue(((View) ReflectionHelpers.getField(panel, "mVehiclePlate")).isShown());
        // isShown also checks every ancestor, so the tariff list on a hidden page of the panel
        // reports false even if its own visibility is VISIBLE.
        assertFalse(((View) ReflectionHelpers.getField(panel, "mTariffList")).isShown());
        assertEquals(map.getString(R.string.ztl_parking_tariff_cta),
                ((TextView) ReflectionHelpers.getField(panel, "mZtlParkingTariffCta")).getText().toString());
        // the standard tariff's prices per minute and per km
        assertEquals("0,29 Euro min", ((TextView) ReflectionHelpers.getField(panel, "mSelectedTariffLabel")).getText().toString());
        // Leading and trailing spaces of the km price are ignored in the comparison.
        assertEquals("0,25 Euro km", ((TextView) ReflectionHelpers.getField(panel, "mMoreInfoKmMoreValue")).getText().toString().trim());

        // the change of reservation lists the free reservation, then the booking tariff plan's
        RentalScreens.await(() -> ReflectionHelpers.getField(panel, "bookingTariffs") != null);
        ((View) ReflectionHelpers.getField(panel, "mSelectedReservationEdit")).performClick();
        RecyclerView tariffs = ReflectionHelpers.getField(panel, "mTariffList");
        assertTrue(tariffs.isShown());
        // Laying out and tapping the first row creates the view holders that the label check below
        // reads.
        tapFirstRow(tariffs);
        // Three rows: the free reservation plus two from the booking tariff plan, so position 2 is
        // the plan's last row.
        assertEquals(3, tariffs.getAdapter().getItemCount());
        assertEquals("60 minutes", ((TextView) tariffs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.list_item_reservation_tariff_label)).getText().toString());
    }

    @Test
    public void theFreeFloatingTabChosenRightAfterTheStationBasedOneShowsOnlyFreeFloatingCars() throws InterruptedException {
        MapActivity map = openMapFromLauncher("map-services@example.org");
        // Tab 0 is the free-floating service and tab 1 the station-based one.
        com.google.android.material.tabs.TabLayout services = map.findViewById(R.id.activity_map_service_switch);
        // both services' answers handled, in whatever order they came
        RentalScreens.awaitAnswers(() -> {
            // Both tabs are switched inside awaitAnswers, so the check below runs only after both
            // answers are handled, whichever came last.
            services.selectTab(services.getTabAt(1));
            services.selectTab(services.getTabAt(0));
        });
        for (CarData car : map.getCars()) {
            // A free-floating car has no POI layer id; the plate is the failure message so a wrong
            // car can be identified.
            assertNull(car.getCarPlate(), car.getPoiLayerId());
        }
        // The number of drawn cluster items must equal the number of cars held, so no
        // station-based car remains drawn.
        assertEquals(map.getCars().size(), ((java.util.List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(map, "mapFragment"), "carClusterItems")).size());
    }

    /** The station-based service chosen (its tutorial started) and the first station's marker tapped: the station's panel. */
    static FragmentEnjoyPointDetailBinding tapFirstStation(MapActivity map) throws InterruptedException {
        // chooseStationBased returns the tutorial that the station-based service opens, and its
        // start button is pressed to close it.
        RentalScreens.chooseStationBased(map).findViewById(R.id.cms_tutorial_button_start).performClick();
        // the station's panel lists the station-based cars the map holds: their answer is in too
        RentalScreens.await(() -> firstStation(map) != null && map.getCars().stream().anyMatch(car -> firstStation(map).getPoiId().equals(car.getPoiLayerId())));
        SystemParkingPoiLayerData station = firstStation(map);
        com.google.android.m4b.maps.model.LatLng at = new com.google.android.m4b.maps.model.LatLng(station.getLatitude(), station.getLongitude());
        ((MapFragment) ReflectionHelpers.getField(map, "mapFragment")).moveToPoi(station, true);
        RentalScreens.await(() -> markerAt(map, at) != null);

        tapAt(map, at);
        RentalScreens.await(() -> shown(map, EnjoyPointDetailPanelFragment.class) != null);
        // Returns the panel's view binding so the caller can read and tap its views directly.
        return ReflectionHelpers.getField(shown(map, EnjoyPointDetailPanelFragment.class), "binding");
    }

    @Test
    public void aStationsPanelListsItsModelsAndPickingOneOfItsCarsOpensThePrice() throws InterruptedException {
        MapActivity map = openMapFromLauncher("map-station@example.org");
        FragmentEnjoyPointDetailBinding panel = tapFirstStation(map);
        SystemParkingPoiLayerData station = firstStation(map);
        assertEquals(station.getName(), panel.name.getText().toString());
        // Picks the first model in the station's list, then the first car of that model.
        tapFirstRow(panel.vehicleTypeList);
        tapFirstRow(panel.vehicleList.recyclerView);

        // The price screen is found through the intent the map started, and its extras keys must
        // match what the app writes.
        Intent price = RentalScreens.nextScreen(map);
        assertEquals(PriceInfoActivity.class.getName(), price.getComponent().getClassName());
        CarData car = price.getParcelableExtra("com.garsalio.enjoy.car_data");
        assertEquals(station.getPoiId(), car.getPoiLayerId());
        assertEquals(station.getPoiId(), ((SystemParkingPoiLayerData) price.getSerializableExtra("com.garsalio.enjoy.ENJOY_POINT")).getPoiId());
    }

    @Test
    public void aPlateAndTheEndOfItsIdentifierFindTheCarAndOpenItsPanel() throws InterruptedException {
        MapActivity map = openMapFromLauncher("map-onthefly@example.org");
        // Uses the second car, so the server must send at least two.
        CarData car = map.getCars().get(1);
        ((View) ReflectionHelpers.getField(map, "mRentButton")).performClick();
        RentalScreens.await(() -> shown(map, ReservationOnFlyFragment.class) != null);
        ReservationOnFlyFragment search = shown(map, ReservationOnFlyFragment.class);

        ((EditText) ReflectionHelpers.getField(search, "mCarPlateText")).setText(car.getCarPlate().toLowerCase());
        // Takes the identifier's last four characters, one per box: for an identifier ending in
        // 1234, box 1 gets 1 and box 4 gets 4.
        String identifier = car.getCarIdentifier().substring(car.getCarIdentifier().length() - 4);
        for (int box = 1; box <= 4; box++) {
            ((EditText) ReflectionHelpers.getField(search, "mCarIdentifierBox" + box)).setText(identifier.substring(box - 1, box));
        }
        ((View) ReflectionHelpers.getField(search, "mSearchButton")).performClick();
        RentalScreens.await(() -> vehiclePanelWithTariffs(map) != null);

        String plate = ((TextView) ReflectionHelpers.getField(vehiclePanelWithTariffs(map), "mVehiclePlate")).getText().toString();
        assertTrue(plate, plate.contains(car.getCarPlate()));
        // Finding the car also removes the search panel.
        assertTrue(shown(map, ReservationOnFlyFragment.class) == null);
    }

    @Test
    public void aHeatMapAnswerComingAfterTheMapHasEndedIsLeftAlone() throws InterruptedException {
        RentalScreens.signIn("map-late-heatmap@example.org");
        // The activity is built through an ActivityController so the test can drive its lifecycle
        // to destroy.
        org.robolectric.android.controller.ActivityController<MapActivity> screen =
                org.robolectric.Robolectric.buildActivity(MapActivity.class, SplashscreenActivityTest.launch()).setup();
        MapActivity map = zoomedOnFirstCar(screen.get());
        View page = MapSettingsFragmentTest.openSettings(map);
        page.findViewById(R.id.fragment_map_settings_change_city_button).performClick();
        // the city picked asks its heat maps; Android ends the map (a CLEAR_TOP back to the map) before they come
        RentalScreens.awaitAnswers(() -> {
            ((com.linearlistview.LinearListView) page.findViewById(R.id.fragment_map_settings_city_list)).getChildAt(0).performClick();
            // Destroying inside the block makes the heat-map answers arrive after the activity has
            // ended; the test passes if handling them throws nothing.
            screen.pause().stop().destroy();
        });
    }

    @Test
    public void aGuestAsksACarsPanelForACompanyOfferThroughTheCaptchaPage() throws Exception {
        // Restarting the session manager drops any stored session, and marking onboarding shown
        // sends the launcher to the login screen.
        UserSessionManagerAccess.restart(RuntimeEnvironment.getApplication());
        com.garsalio.enjoy.UserSessionManager.getSessionData().setOnboardingShown(true);
        SplashscreenUnifiedLoginActivity login = RentalScreens.start(SplashscreenUnifiedLoginActivity.class, SplashscreenActivityTest.launch());
        login.findViewById(R.id.fragment_splashscreen_unified_login_guest).performClick();
        // The guest button's next screen is the map, opened and zoomed like the signed-in ones.
        MapActivity map = zoomedOnFirstCar(RentalScreens.start(MapActivity.class, RentalScreens.nextScreen(login)));
        // the drawer offers the guest its login link
        TextView loginLink = ReflectionHelpers.getField(map.getSupportFragmentManager().findFragmentById(R.id.activity_map_left_drawer), "noLoginText");
        assertEquals(map.getString(R.string.layout_navigation_header_no_login_text), loginLink.getText().toString());
        // Waits for the fee info, which the panel's company rate list needs.
        RentalScreens.await(() -> com.garsalio.enjoy.UserSessionManager.getSessionData().getFeeInfo() != null);
        tapMarkerOf(map, firstCar(map));
        // Waits for the company form fragment to be shown with the guest's car panel.
        RentalScreens.await(() -> shown(map, VehicleDetailCompanyFormFragment.class) != null);
        VehicleDetailPanelFragment panel = shown(map, VehicleDetailPanelFragment.class);

        ((View) ReflectionHelpers.getField(panel, "mCorporateCta")).performClick();
        RecyclerView rates = ReflectionHelpers.getField(panel, "mFeeListView");
        tapFirstRow(rates);
        TextView box = ((FeeInfoListAdapter.FeeInfoViewHolder) rates.findViewHolderForAdapterPosition(0)).description;
        ((Spanned) box.getText()).getSpans(0, box.length(), ClickableSpan.class)[0].onClick(box);
        ViewFlipper pages = ReflectionHelpers.getField(panel, "mViewSwitcher");
        // Page 4 of the panel's flipper is the one holding the company form, which hides the rate
        // list.
        assertEquals(4, pages.getDisplayedChild());
        assertFalse(rates.isShown());

        VehicleDetailCompanyFormFragment form = shown(map, VehicleDetailCompanyFormFragment.class);
        VehicleDetailCompanyFormBinding fields = ReflectionHelpers.getField(form, "binding");
        // the employees picker opens its bands over the form; a tap on one fills the row and closes it
        fields.companyEmployeesLayout.performClick();
        RecyclerView bands = fields.popupListView.findViewById(R.id.dropdown_layout_list);
        assertTrue(bands.isShown());
        tapFirstRow(bands);
        // The first band's text fills the employees field, and the picker closes.
        assertEquals(map.getString(R.string.number_of_employees_10), fields.companyEmployeesText.getText().toString());
        assertFalse(bands.isShown());
        for (TextView field : new TextView[]{fields.companyEmployeesText, fields.contactNameText, fields.contactSurnameText,
                fields.contactEmailText, fields.contactPhoneText, fields.contactCityText, fields.contactVehicleText}) {
            field.setText("x");
        }
        // Leading and trailing spaces, an apostrophe and a backslash check how the name is trimmed
        // and escaped before the page is called.
        fields.companyNameText.setText(" O'Neil\\Co ");
        fields.companyCheckbox.setChecked(true);
        assertTrue(fields.sendMessageButton.isEnabled());
        // The captcha page is already loaded into the WebView before anything is sent.
        assertEquals("https://carsharing.example/aziende/captcha/ff/", shadowOf(fields.contactCaptchaWebview).getLastLoadedUrl());
        fields.sendMessageButton.performClick();
        // The Java literal expects O\'Neil\\Co inside the call: the spaces trimmed, the apostrophe
        // escaped with a backslash and the backslash doubled.
        assertTrue(shadowOf(fields.contactCaptchaWebview).getLastLoadedUrl(),
                shadowOf(fields.contactCaptchaWebview).getLastLoadedUrl().startsWith("javascript:handleIFrameCheckCA('O\\'Neil\\\\Co','x',"));

        // Robolectric runs no script: the page's post (captcha ticked), then its answer to the bridge;
        // the success message's button empties the form
        form.jsBridge.captchaCheckResult(pagePosts("{company: \"O'Neil\\\\Co\", employees: x, name: x, surname: x, mail: x,"
                + " phone: x, city: x, vehicles: x, message: \"\", captcha: true}"));
        // The JSON string written as O'Neil\\Co decodes to O'Neil\Co, and the last request the
        // stub's route recorded must carry that company name.
        assertEquals("O'Neil\\Co", CompanyFormRoute.requests().get(CompanyFormRoute.requests().size() - 1).get("company").getAsString());
        RentalScreens.await(() -> shown(map, MessageDialog.class) != null);
        shown(map, MessageDialog.class).getView().findViewById(R.id.dialog_message_positive_button).performClick();
        // The message dialog's positive button empties the form, starting with the company name.
        assertEquals("", fields.companyNameText.getText().toString());
        // After the reset the flipper shows page 3 instead of the form's page 4.
        assertEquals(3, pages.getDisplayedChild());
    }
}
