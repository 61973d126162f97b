/*
 * Drives a customer through the photo step of a rental in one Robolectric test. The shared
 * RentalScreens helpers bring the customer to the screen that asks for photos, and the test fakes
 * a camera app and its four captures. It then reads back from the stub server what was stored, and
 * checks that the start button moves the reservation on. The server starts once for the class, and
 * each test ends with RentalScreens.release so the car is not left held. The order matters: the
 * camera permission and the resolver entry must exist before the screen launches, and the captures
 * begin only after its progress fragment is gone.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

/**
 * The car that asks for photos before the drive; the four photos taken with the camera go to
 * the server with the report, and the report starts the rental.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationFaultAndDamageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class's tests, so the screens' requests have a backend to answer
        // them.
        StubServer.start();
    }

    @After
    public void release() throws Exception {
        // JUnit runs this after every test, whether it passed or failed, so the reservation the
        // test made is let go for later tests.
        RentalScreens.release();
    }

    @Test
    public void theFourPhotosTakenWithTheCameraAreKeptByTheServerAndTheReportStartsTheRental() throws Exception {
        // the PIN given, the screen of the car that asks for photos opens
        Intent afterPin = RentalScreens.drive("photos@example.org", "EV104AA");
        // drive leaves the customer just past the PIN, and the intent it returns must point at the
        // photo screen.
        assertEquals(ReservationFaultAndDamageActivity.class.getName(), afterPin.getComponent().getClassName());
        ReservationHistoryData check = RentalScreens.currentReservation();
        // The id is kept so the stored report can be asked for by reservation once the captures
        // are done.
        int id = check.getReservationID();
        assertEquals(2, check.getUserActionStateId());
        // The photo flag must be set now, so that the later assertFalse shows the upload is what
        // cleared it.
        assertTrue(check.isPhotoRequested());

        // The CAMERA permission is granted up front so the test does not depend on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A fake activity is registered to resolve ACTION_IMAGE_CAPTURE; without one,
        // Robolectric's package manager finds no camera app for the capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ReservationFaultAndDamageActivity screen = RentalScreens.start(ReservationFaultAndDamageActivity.class, afterPin);
        // The photo panel must already be showing before any tap on the capture button.
        assertEquals(View.VISIBLE, screen.binding.photoAcquisitionView.getVisibility());
        // the photos are taken once the screen's report (its step) has come: a later answer puts the photo step back
        RentalScreens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("progress") == null);
        // There are four rounds, one per photo. getNextStartedActivityForResult consumes the
        // request it returns, so each tap has to produce a fresh capture request.
        for (int photo = 1; photo <= 4; photo++) {
            screen.binding.takePhotoButton.performClick();
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The screen chooses the output Uri and passes it in EXTRA_OUTPUT; the test writes the
            // image there, as a real camera app would.
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
                // A 40x30 PNG gives the screen a real, non-empty image to read; the later check
                // asks only that each stored photo string is non-empty.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The result comes back as RESULT_OK with a null data intent, so the screen has to
            // take the image from the Uri it chose.
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        }
        // The test polls instead of asserting at once, because the success view shows only after
        // the last capture has been handled.
        RentalScreens.await(() -> screen.binding.photoSuccessView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.binding.photoUploadedContainer.getVisibility());

        // Asks the fixture's report service for this reservation with the session's ticket; the
        // photoBundle in its answer holds what the server kept.
        JsonObject report = RentalFixture.call(UserSessionManager.getSessionData().getUserTicket(), "faultAndDamageReportingService", "{\"reservationID\": " + id + ", \"postData\": false}");
        JsonArray photos = report.getAsJsonArray("photoBundle");
        assertEquals(4, photos.size());
        // The four stored photos are expected in capture order: the first capture is typed ADX and
        // the fourth PSX.
        String[] sides = {"ADX", "ASX", "PDX", "PSX"};
        for (int i = 0; i < 4; i++) {
            assertEquals(sides[i], photos.get(i).getAsJsonObject().get("type").getAsString());
            assertFalse(photos.get(i).getAsJsonObject().get("photo").getAsString().isEmpty());
        }
        // Once the upload is done, the reservation the backend reports no longer asks for photos.
        assertFalse(RentalScreens.currentReservation().isPhotoRequested());

        // The start button hands on to the next screen, after which the backend reports 4 for both
        // the reservation state and the user action state.
        screen.binding.startRentButton.performClick();
        RentalScreens.nextScreen(screen);
        ReservationHistoryData rental = RentalScreens.currentReservation();
        assertEquals(4, rental.getReservationStateId().intValue());
        assertEquals(4, rental.getUserActionStateId());
    }
}
