/*
 * Drives the registration screen end to end under Robolectric against StubServer, checking both
 * the screens and the customer record the server keeps. Each test signs up a fresh customer, or
 * logs in one whose licence is invalid, and opens RegistrationActivity from the map's drawer or a
 * car's panel. It then walks the screen's fragments by filling fields, tapping views and handing
 * back camera and capture-activity results. The helpers build on each other: openRegistration,
 * then documentTypes, startTheCapture, checkTheDocument and verifyDocument, with each wait running
 * the main looper until its condition holds. The server, the session's onboarding flag and the
 * picture system properties are shared between tests, so each is set up or cleared around every
 * test.
 */
package com.garsalio.enjoy.activity;

import static com.garsalio.enjoy.activity.LoginFlowTest.enterPassword;
import static com.garsalio.enjoy.activity.LoginFlowTest.next;
import static com.garsalio.enjoy.activity.LoginFlowTest.open;
import static com.garsalio.enjoy.activity.LoginFlowTest.shown;
import static com.garsalio.enjoy.activity.LoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.RegistrationDocumentManualInsertionFragment;
import com.garsalio.enjoy.fragment.RegistrationDocumentVerificationFragment;
import com.garsalio.enjoy.fragment.RegistrationFaroErrorFragment;
import com.garsalio.enjoy.fragment.RegistrationResultFragment;
import com.garsalio.enjoy.fragment.RegistrationSelectDocumentTypeFragment;
import com.garsalio.enjoy.fragment.RegistrationSelfieInsertionFragment;
import com.garsalio.enjoy.fragment.VehicleDetailPanelFragment;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationResponse;
import com.garsalio.enjoy.ui.DrawableTappableEditText;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.garsalio.stubserver.liveness.LivenessRoute;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import it.jaldenor.faro.FaroActivity;
import it.jaldenor.faro.FaroDocumentCaptureTest;
import it.jaldenor.faro.FileImageDecoderShadow;

import java.io.OutputStream;
import java.time.Duration;
import java.util.UUID;

import app.support.CryptoUtils;
import java.util.function.BooleanSupplier;

/**
 * A customer just registered on the sign-in screens goes on from the map (the drawer's yellow
 * item or a car's "continue registration") to verify the driving licence against the stand-in
 * server, by hand or electronically; a driver whose licence is no longer valid updates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class RegistrationFlowTest {

    /**
     * The server is started once for the whole class; the network-failure tests stop it and start
     * it again in a finally block, so later tests still find it running.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Marks the onboarding as already shown in the session before every test, since the session
     * object outlives a single test.
     */
    @Before
    public void onboardingDone() {
        UserSessionManager.getSessionData().setOnboardingShown(true);
    }

    /**
     * Clears the picture properties that the blank-picture tests set, so later tests get the
     * default pictures. It also closes the screens started through RentalScreens.start and cancels
     * their pending requests, so no late answer reaches the next test.
     */
    @After
    public void forgetTheCameraPicture() {
        System.clearProperty("stub.camera.picture");
        System.clearProperty("stub.face.picture");
        RentalScreens.closeAll();
    }

    /** The drawer's yellow item, titled after the customer's state: the screen it opens. */
    private static Intent yellowItem(MapActivity map, int title) throws InterruptedException {
        // The drawer fills its items asynchronously, so the position is looked up again after the
        // wait; clicking a stale or negative position would select the wrong item.
        RentalScreens.await(() -> MapDrawerTest.drawerPosition(map, title) >= 0);
        ((ListView) map.findViewById(R.id.fragment_left_side_drawer_list)).performItemClick(null, MapDrawerTest.drawerPosition(map, title), 0);
        return MapDrawerTest.nextScreen(map, RegistrationActivity.class);
    }

    /** "Continue registration" on a car's panel: the screen it opens. */
    private static Intent continueOnTheVehiclePanel(MapActivity map) throws InterruptedException {
        // The car has to be zoomed on before its marker can be tapped; the panel fragment appears
        // only after the looper has run, hence the wait that follows.
        MapActivityTest.zoomedOnFirstCar(map);
        MapActivityTest.tapMarkerOf(map, MapActivityTest.firstCar(map));
        RentalScreens.await(() -> MapActivityTest.shown(map, VehicleDetailPanelFragment.class) != null);
        // The continue button is read from the panel's private field by reflection. The visibility
        // check is made on its parent, which shows or hides the button's whole row.
        View button = ReflectionHelpers.getField(MapActivityTest.shown(map, VehicleDetailPanelFragment.class), "mContinueRegisterBtn");
        assertEquals(View.VISIBLE, ((View) button.getParent()).getVisibility());
        button.performClick();
        return MapDrawerTest.nextScreen(map, RegistrationActivity.class);
    }

    /**
     * A customer just registered on the sign-in screens (its registration still to finish) goes on from the map,
     * through the drawer or a car's panel; a camera app is on the phone.
     */
    private static RegistrationActivity openRegistration(String email, boolean fromThePanel) throws InterruptedException {
        // signUp gives the intent that the sign-in flow hands to the map, so the customer starts
        // with the registration still to finish and the drawer titles its yellow item accordingly.
        MapActivity map = RentalScreens.start(MapActivity.class, LoginFlowTest.signUp(email));
        Intent registrationIntent = fromThePanel ? continueOnTheVehiclePanel(map) : yellowItem(map, R.string.menu_end_registration);
        // The camera permission is granted and an activity is registered for ACTION_IMAGE_CAPTURE
        // before the screen opens. This way a package-manager query for the capture intent
        // resolves to an app once the fragments ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.android.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        RegistrationActivity registration = open(RegistrationActivity.class, registrationIntent);
        // chooseNation searches the nation list, so the screen must first have received its
        // nations from the server.
        waitFor("the nations", () -> registration.nationsResponse != null);
        return registration;
    }

    private static String newEmail() {
        return "driver-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }

    /** Lets the main looper run and draw frames until the condition holds. */
    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        RentalScreens.await(what, condition);
    }

    private static void chooseNation(RegistrationActivity registration, String name) throws InterruptedException {
        // Opens the nation list in the expanded container and idles the looper so the list is
        // attached before the search text is typed.
        registration.findViewById(R.id.select_country_layout).performClick();
        View list = registration.findViewById(R.id.activity_fragment_container_expanded);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) list.findViewById(R.id.nation_searchbar)).setText(name);
        // The list shows names upper-cased, so "France" is searched as "FRANCE"; the entry appears
        // only once the filter has run on the looper.
        until(name + " in the list", () -> withText(list, name.toUpperCase()) != null);
        withText(list, name.toUpperCase()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the click's handling finish before the selected nation is read back from
        // the activity.
        assertEquals(name, registration.selectedNation.getName());
    }

    /** Taps the dropdown's entry at the position. */
    private static void pick(View dropdown, int position) throws InterruptedException {
        // Entries are found by their adapter position, so position 0 is the first entry whatever
        // its text.
        RecyclerView entries = dropdown.findViewById(R.id.dropdown_layout_list);
        // The list stands low in its form: it gets its own room to lay out its entries.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has bound that
        // position, so the wait also covers an adapter that fills itself late.
        until("the dropdown's entries", () -> entries.findViewHolderForAdapterPosition(position) != null);
        entries.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_layout).performClick();
    }

    /**
     * Depth-first search in child order, returning the first view whose text matches exactly.
     * contentEquals compares the characters of any CharSequence, so styled text matches as well;
     * the search returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The camera app answers the capture the fragment started with a picture in its output file. */
    private static void takePicture(Activity activity) throws Exception {
        // Consumes the next activity started for a result, so each capture must be answered in the
        // order it was started.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to the EXTRA_OUTPUT uri as a 4×4 JPEG at quality 90, and
        // RESULT_OK is delivered with no data intent. The fragment must therefore read the picture
        // from the file it named.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the middle of the view as the screen shows it: a view with no size, or a disabled one, takes no tap. */
    private static void tap(Activity screen, View view) {
        // Idles 100 ms so pending layout runs before positions are read. The centre is taken in
        // window coordinates: a view at (40, 200) sized 100×60 is tapped at (90, 230).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up are dispatched through the decor view, so normal hit testing and the view's
        // enabled state decide what takes the tap, unlike performClick.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapCamera(DrawableTappableEditText field) {
        // Sends only an ACTION_UP, straight to the field's own onTouchEvent, at its last pixel
        // column and half its height. A field not yet laid out gets x = −1.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, field.getHeight() / 2f, 0));
    }

    @Test
    public void aNewCustomerSendsTheLicenceByHandAndItWaitsForReview() throws Exception {
        // Opened from the drawer, so no nation is preset and France is chosen by hand.
        String email = newEmail();
        RegistrationActivity registration = openRegistration(email, false);
        chooseNation(registration, "France");

        registration.findViewById(R.id.next_button).performClick();
        // Dates are typed as eight digits with no separators into the form's fields.
        waitFor("the licence form", () -> shown(registration, R.id.activity_fragment_container_stepper) instanceof RegistrationDocumentManualInsertionFragment);
        Fragment form = shown(registration, R.id.activity_fragment_container_stepper);
        View page = form.requireView();
        ((EditText) page.findViewById(R.id.document_license_number_edit_text)).setText("FR1234567");
        ((EditText) page.findViewById(R.id.date_of_achievement_edit_text)).setText("01022015");
        ((EditText) page.findViewById(R.id.date_of_expiration_edit_text)).setText("01022035");
        // Each tapCamera starts a capture that the following takePicture answers, so the front
        // picture must be taken before the back one is requested.
        pick(page.findViewById(R.id.dropdown_layout), 0);
        tapCamera(page.findViewById(R.id.document_front_photo));
        takePicture(registration);
        tapCamera(page.findViewById(R.id.document_back_photo));
        takePicture(registration);
        page.findViewById(R.id.next_button).performClick();

        // The selfie target is tapped through a real touch, so it must be laid out and enabled.
        waitFor("the selfie screen", () -> shown(registration, R.id.activity_fragment_container_stepper) instanceof RegistrationSelfieInsertionFragment);
        View selfie = shown(registration, R.id.activity_fragment_container_stepper).requireView();
        tap(registration, selfie.findViewById(R.id.img_selfie_cta));
        takePicture(registration);
        // the photo in the picture tapped, the placeholder gone
        assertEquals(View.VISIBLE, selfie.findViewById(R.id.img_selfie_cta).getVisibility());
        assertEquals(View.GONE, selfie.findViewById(R.id.img_selfie).getVisibility());
        selfie.findViewById(R.id.next_button).performClick();

        // The result screen sits in the container under the toolbar rather than the stepper. The
        // server record then carries the typed number and a verified value of 2.
        waitFor("the result", () -> shown(registration, R.id.activity_fragment_container_uder_toolbar) instanceof RegistrationResultFragment);
        JsonObject licence = Customers.userData(email).getAsJsonObject("drivingLicenceData");
        assertNotNull(licence);
        assertEquals("FR1234567", licence.get("drivingLicenceNumber").getAsString());
        assertEquals(2, licence.get("verified").getAsInt());
        assertTrue(registration.isLoginCompleted());
    }

    /** Italy and electronic verification: the registration lists the documents it can capture. */
    private static View documentTypes(RegistrationActivity registration) throws InterruptedException {
        // tap is used rather than performClick so that a disabled or unsized option ignores the
        // touch, just as on the device. The idle after next lets the verification choice appear
        // before it is tapped.
        registration.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(registration, registration.findViewById(R.id.electronic_verification_layout));
        tap(registration, registration.findViewById(R.id.document_next_button));
        waitFor("the document types", () -> shown(registration, R.id.activity_fragment_container_stepper) instanceof RegistrationSelectDocumentTypeFragment);
        return shown(registration, R.id.activity_fragment_container_stepper).requireView();
    }

    /** The message dialog on the screen shows the text. */
    private static boolean says(RegistrationActivity registration, String text) {
        // Looks for the text anywhere in the dialog tagged message_dialog; it is false while the
        // dialog or its view is missing.
        Fragment dialog = registration.getSupportFragmentManager().findFragmentByTag("message_dialog");
        return dialog != null && dialog.getView() != null && withText(dialog.getView(), text) != null;
    }

    /** Italy and electronic verification of the document at the position (0 the driving licence, 1 the identity card): the registration starts the document SDK. */
    private static FaroActivity startTheCapture(RegistrationActivity registration, int document, ShadowActivity.IntentForResult[] started) throws InterruptedException {
        // The storage permission is granted after next is clicked but before the wait. The wait
        // stores each started intent in started[0] and drops any that do not target FaroActivity.
        // The caller keeps that array to deliver the capture's result to the right request.
        View types = documentTypes(registration);
        pick(types.findViewById(R.id.dropdown_layout), document);
        types.findViewById(R.id.next_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor("the document capture", () -> (started[0] = shadowOf(registration).getNextStartedActivityForResult()) != null
                && FaroActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        // The capture activity is built from the very intent the registration started, and two
        // sides are captured before the caller asks for its result.
        FaroActivity faro = Robolectric.buildActivity(FaroActivity.class, started[0].intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FaroDocumentCaptureTest.captureSide(faro);
        FaroDocumentCaptureTest.captureSide(faro);
        return faro;
    }

    /** The document at the position captured and its number confirmed; the selfie check then starts. */
    private static void verifyDocument(RegistrationActivity registration, int document, String number) throws Exception {
        // Submits the check page; the selfie check counts as started once a fragment tagged faro2
        // is added.
        checkTheDocument(registration, document, number).findViewById(R.id.next_button).performClick();
        waitFor("the selfie check", () -> registration.getSupportFragmentManager().findFragmentByTag("faro2") != null);
    }

    /** The document at the position captured and what it read filled in with its number: the check's page. */
    private static View checkTheDocument(RegistrationActivity registration, int document, String number) throws Exception {
        // awaitResult gives a view that, once clicked, finishes the capture activity. Its result
        // code and intent are then handed to the registration with receiveResult, because
        // Robolectric does not route results between activities on its own.
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        FaroActivity faro = startTheCapture(registration, document, capture);
        FaroDocumentCaptureTest.awaitResult(faro).performClick();
        waitFor("the document's bundle sent", faro::isFinishing);
        shadowOf(registration).receiveResult(capture[0].intent, shadowOf(faro).getResultCode(), shadowOf(faro).getResultIntent());

        // The check page's fields are filled but not submitted, so callers can act on the
        // configuration first.
        waitFor("the data check", () -> shown(registration, R.id.activity_fragment_container_stepper) instanceof RegistrationDocumentVerificationFragment);
        View check = shown(registration, R.id.activity_fragment_container_stepper).requireView();
        ((EditText) check.findViewById(R.id.document_number_edit_text)).setText(number);
        ((EditText) check.findViewById(R.id.date_of_issue_edit_text)).setText("01022015");
        ((EditText) check.findViewById(R.id.date_of_expiration_edit_text)).setText("01022035");
        return check;
    }

    /** Runs the main looper's tasks one at a time, the clock going on while it waits, until the condition holds: nothing after that has run. */
    private static void stepUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Unlike await, which idles in 100 ms batches, this runs one task at a time and tests the
        // condition between tasks, stopping right after the task that made it true. When the queue
        // is empty it sleeps 10 ms and advances the clock 50 ms so delayed tasks come due; it
        // gives up after 20 s of wall-clock time.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            if (main.isIdle()) {
                Thread.sleep(10);
                ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            } else {
                main.runOneTask();
            }
        }
    }

    @Test
    public void anItalianCustomerIsVerifiedElectronicallyByDocumentAndSelfie() throws Exception {
        String email = newEmail();
        // Opened from the car's panel, the screen already has Italy selected, so chooseNation is
        // not called here.
        RegistrationActivity registration = openRegistration(email, true);
        assertEquals("ITA", registration.selectedNation.getIsoCode());

        verifyDocument(registration, 0, "AB1234567");
        // The screen finishes on success, and the server's record then holds the document number
        // and a verified value of 4.
        waitFor("the verified licence", registration::isFinishing);
        JsonObject licence = Customers.userData(email).getAsJsonObject("drivingLicenceData");
        assertEquals("AB1234567", licence.get("drivingLicenceNumber").getAsString());
        assertEquals(4, licence.get("verified").getAsInt());
    }

    /** The document's step answered with the selfie step's configuration: the screen goes on with that one. */
    @Test
    public void theSelfieStepIsTakenWithTheConfigurationTheDocumentStepReturned() throws Exception {
        RegistrationActivity registration = openRegistration(newEmail(), false);

        verifyDocument(registration, 0, "AB1234567");
        // sdkConfiguration is private and read by reflection; after the document step it must hold
        // the configuration that step answered, whose step is "7".
        GetSdkConfigurationResponse configuration = ReflectionHelpers.getField(registration, "sdkConfiguration");
        assertEquals("7", configuration.getStep());
    }

    /** No face before the camera: the liveness server fails the check, the backend refuses the selfie step and the app shows the code's message. */
    @Test
    public void aBlankFaceFailsTheSelfieStepAndAnIdentityCardIsKeptAsOne() throws Exception {
        // The face picture property is set before the screen opens and cleared after the test, so
        // only this test's selfie is blank.
        System.setProperty("stub.face.picture", "stubs/it/jaldenor/faro/cameraview/blank.png");
        String email = newEmail();
        RegistrationActivity registration = openRegistration(email, false);

        // Position 1 picks the identity card. The server must keep it as an attachment of kind
        // "ic" and must not create driving licence data.
        verifyDocument(registration, 1, "CA12345AB");
        // The same check as says, but against the text of the LIC_OCR_403 resource rather than a
        // literal.
        waitFor("the refusal", () -> {
            Fragment dialog = registration.getSupportFragmentManager().findFragmentByTag("message_dialog");
            return dialog != null && dialog.getView() != null && withText(dialog.getView(), registration.getString(R.string.LIC_OCR_403)) != null;
        });
        assertFalse(registration.isFinishing());
        JsonObject customer = Customers.userData(email);
        assertFalse(customer.has("drivingLicenceData"));
        JsonObject card = customer.getAsJsonArray("licenceDocuments").get(0).getAsJsonObject().getAsJsonArray("attaches").get(0).getAsJsonObject();
        assertEquals("ic", card.get("kind").getAsString());
        assertEquals("CA12345AB", card.get("number").getAsString());
    }

    /** The liveness server refuses the device as the selfie check is to start: its configuration fails and the screen says so. */
    @Test
    public void aSelfieCheckTheServerRefusesShowsTheError() throws Exception {
        // The document is checked but not yet submitted, so the configuration's uuid is known and
        // can be blocked before next starts the selfie check.
        RegistrationActivity registration = openRegistration(newEmail(), false);
        View check = checkTheDocument(registration, 0, "AB1234567");
        GetSdkConfigurationResponse configuration = ReflectionHelpers.getField(registration, "sdkConfiguration");
        LivenessRoute.blockDevice(configuration.getUuid());
        check.findViewById(R.id.next_button).performClick();

        waitFor("the refusal", () -> says(registration, "Invalid uuid"));
        // With the uuid refused, the selfie fragment tagged faro2 must never be added.
        assertNull(registration.getSupportFragmentManager().findFragmentByTag("faro2"));
    }

    /** The selfie step taken, the network gone as the document SDK's session is to be closed: its configuration fails and the screen says so. */
    @Test
    public void aSessionTheNetworkCannotCloseShowsTheError() throws Exception {
        String email = newEmail();
        RegistrationActivity registration = openRegistration(email, false);
        // The looper is stepped only until livenessData is set, so the answers queued after it are
        // still waiting when the server goes away.
        verifyDocument(registration, 0, "AB1234567");
        // the selfie step's answer waits on the main looper while the network goes
        stepUntil("the selfie step sent", () -> ReflectionHelpers.getField(registration, "livenessData") != null);
        // Polls the server record without running the looper until verified is 4, which shows the
        // selfie step was taken; the assertion fails after 20 s.
        for (long end = System.currentTimeMillis() + 20000; Customers.userData(email).getAsJsonObject("drivingLicenceData").get("verified").getAsInt() != 4; Thread.sleep(10)) {
            assertTrue("the selfie step taken", System.currentTimeMillis() < end);
        }
        Thread.sleep(500);
        // Stopping the server makes the next request fail to connect. The finally block restarts
        // it even if the wait fails, so the later tests keep a running server.
        StubServer.stop();
        try {
            waitFor("the network error", () -> says(registration, "Failed to connect to prod.backend.example/127.0.0.1:443"));
        } finally {
            StubServer.start();
        }
        // The error leaves the screen open instead of finishing it.
        assertFalse(registration.isFinishing());
    }

    @Test
    public void aDriverLeavingTheLicenceUpdateIsAskedAndThenLoggedOut() throws Exception {
        // a driver whose licence the checks found no longer valid logs in: the drawer offers the update
        String email = newEmail();
        // The stored password is the MD5-based hash of the typed one, so the login with
        // "secret-10" matches it.
        Customers.register(email, CryptoUtils.md5Base64Safe("secret-10"));
        RentalFixture.licenceInvalid(email);
        SplashscreenUnifiedLoginActivity login = LoginFlowTest.atPassword(email);
        enterPassword(login, "secret-10");
        MapActivity map = RentalScreens.start(MapActivity.class, next(login));
        // Opened for an update, the screen hides its stepper.
        RegistrationActivity update = open(RegistrationActivity.class, yellowItem(map, R.string.menu_expired_documents));
        assertEquals(View.GONE, update.mStepper.getVisibility());

        // Closing asks a question first; the ticket is still in the session until the answer is
        // given.
        shadowOf(update).clickMenuItem(R.id.menu_web_content_close);
        waitFor("the question", () -> update.getSupportFragmentManager().findFragmentByTag("message_dialog") != null
                && update.getSupportFragmentManager().findFragmentByTag("message_dialog").getView() != null);
        assertNotNull(UserSessionManager.getSessionData().getUserTicket());
        update.getSupportFragmentManager().findFragmentByTag("message_dialog").getView()
                .findViewById(R.id.dialog_message_positive_button).performClick();

        // Confirming logs out, which clears the ticket, and the screen's next activity is the
        // splash screen.
        assertNull(UserSessionManager.getSessionData().getUserTicket());
        assertEquals(SplashscreenActivity.class.getName(), next(update).getComponent().getClassName());
    }

    /** The network gone when the document chosen is to be captured: the document SDK's configuration fails and the screen says so. */
    @Test
    public void aCaptureTheNetworkCannotStartShowsTheError() throws Exception {
        // The document is picked while the server still runs, so only the request sent on next
        // meets the stopped server.
        RegistrationActivity registration = openRegistration(newEmail(), false);
        View types = documentTypes(registration);
        pick(types.findViewById(R.id.dropdown_layout), 0);
        StubServer.stop();
        try {
            types.findViewById(R.id.next_button).performClick();
            waitFor("the network error", () -> says(registration, "Network error"));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void aDocumentNotRecognisedTwiceOffersTheManualPath() throws Exception {
        // A blank camera picture makes the capture fail to recognise the document on every try.
        System.setProperty("stub.camera.picture", "stubs/it/jaldenor/faro/cameraview/blank.png");
        RegistrationActivity registration = openRegistration(newEmail(), false);
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        FaroActivity faro = startTheCapture(registration, 0, capture);
        // The first attempt's result view is clicked to retry, and two more sides are captured;
        // the activity then finishes by itself with result code 429.
        FaroDocumentCaptureTest.awaitResult(faro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FaroDocumentCaptureTest.captureSide(faro);
        FaroDocumentCaptureTest.captureSide(faro);
        waitFor("the attempts used up", faro::isFinishing);
        assertEquals(429, shadowOf(faro).getResultCode());
        // That result, handed back to the registration, shows the error fragment in the expanded
        // container, whose manual button leads to the hand-typed licence form in the stepper
        // container.
        shadowOf(registration).receiveResult(capture[0].intent, shadowOf(faro).getResultCode(), shadowOf(faro).getResultIntent());

        waitFor("the error screen", () -> shown(registration, R.id.activity_fragment_container_expanded) instanceof RegistrationFaroErrorFragment);
        shown(registration, R.id.activity_fragment_container_expanded).requireView().findViewById(R.id.manual_button).performClick();
        waitFor("the licence form", () -> shown(registration, R.id.activity_fragment_container_stepper) instanceof RegistrationDocumentManualInsertionFragment);
    }
}
