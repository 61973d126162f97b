/*
 * Drives the document-capture SDK through FaroHelper: the helper is configured, startActivity
 * records an Intent on the caller's shadow, and the FaroActivity is built from that Intent by
 * hand. Each side of the document is captured by clicking through instructions, camera and
 * confirmation; the test then waits for the server's verdict screen and its single button. On
 * success the result Intent is read with extractData and the session is ended with end. The stub
 * camera's picture is chosen through a system property, cleared after every test, and @Config
 * installs FileImageDecoderShadow for the whole class.
 */
package it.jaldenor.faro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsalio.stubserver.StubServer;

import it.dg.faro2.Enums.FaroEnvironment;
import it.jaldenor.faro.enums.FaroDocumentKind;
import it.jaldenor.faro.enums.FaroOperationType;
import it.jaldenor.faro.listeners.FaroConfigurationListener;
import it.jaldenor.faro.listeners.FaroEndListener;
import it.jaldenor.faro.models.FaroDocument;
import it.jaldenor.faro.models.FaroOperation;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The document-capture SDK driven as the app's FaroHelper drives it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class FaroDocumentCaptureTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class; each test builds its own caller and helper.
        StubServer.start();
    }

    @After
    public void lookAtTheDocument() {
        // Clears the picture the failure test chose, so the next test's camera shows the default
        // one.
        System.clearProperty("stub.camera.picture");
    }

    @Test
    public void bothSidesOfADrivingLicenceAreReadAndHandedBack() {
        // The caller started with setup; Robolectric records on its shadow the activity the helper
        // starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FaroHelper helper = configuredHelper(caller);

        FaroActivity faro = startCapture(helper, caller);
        // the instructions read words, not their keys
        assertEquals("Lay the document on a flat, well-lit surface.", ((TextView) faro.findViewById(R.id.instructionsTopText)).getText().toString());
        assertEquals("Keep the whole document in view, readable and without glare.", ((TextView) faro.findViewById(R.id.instructionsBottomText)).getText().toString());
        // A driving licence takes two sides, front then rear, which come back as frontId and
        // rearId.
        captureSide(faro);
        captureSide(faro);

        Button proceed = awaitResult(faro);
        // The drawable's source resource id shows the success icon, not the failure one.
        assertEquals(R.drawable.ubisivefaro_icon_success, shadowOf(((ImageView) faro.findViewById(R.id.image_status)).getDrawable()).getCreatedFromResId());
        proceed.performClick();
        // After proceed the activity finishes with its result; only then are result code and
        // Intent read from the shadow.
        await(faro::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(faro).getResultCode());
        Map<String, String> data = helper.extractData(shadowOf(faro).getResultIntent());
        assertEquals("dl", data.get("kind"));
        assertEquals("ita", data.get("country"));
        assertTrue(data.get("frontId"), data.get("frontId").endsWith("/dl_ita/front.jpg"));
        assertTrue(data.get("rearId"), data.get("rearId").endsWith("/dl_ita/rear.jpg"));

        String[] ended = new String[1];
        // The outcome is written as "ok" or as the error's code and message, as
        // requestConfiguration does.
        helper.end(caller, new FaroEndListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                ended[0] = errorCode + " " + errorMessage;
            }

            @Override
            public void onSuccess() {
                ended[0] = "ok";
            }
        });
        await(() -> ended[0] != null);
        assertEquals("ok", ended[0]);
    }

    @Test
    public void aPictureWithNoDocumentShowsTheFailureScreen() {
        // A blank picture: both sides go through, but the server recognises no document.
        System.setProperty("stub.camera.picture", "stubs/it/jaldenor/faro/cameraview/blank.png");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FaroActivity faro = startCapture(configuredHelper(caller), caller);
        captureSide(faro);
        captureSide(faro);

        Button retry = awaitResult(faro);
        assertEquals(R.drawable.ubisivefaro_icon_failure, shadowOf(((ImageView) faro.findViewById(R.id.image_status)).getDrawable()).getCreatedFromResId());
        assertEquals("The document was not recognized", ((TextView) faro.findViewById(R.id.text_result)).getText().toString());
        // One round of two blank sides counts as a single failure.
        assertEquals(1, faro.getCurrentFailures());

        // Retry goes back to the instructions, the only screen with photoButton.
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("back to the instructions", faro.findViewById(R.id.photoButton));
    }

    @Test
    public void credentialsTheServerRefusesLeaveTheSdkUnconfigured() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty secret is refused with code 2010, "Invalid uuid", and leaves the helper
        // unconfigured.
        FaroHelper helper = helper("");
        assertEquals("2010 Invalid uuid", requestConfiguration(helper, caller));
        assertFalse(helper.isConfigured());
    }

    private static FaroHelper configuredHelper(Activity caller) {
        FaroHelper helper = helper("c2VjcmV0");
        assertEquals("ok", requestConfiguration(helper, caller));
        assertTrue(helper.isConfigured());
        return helper;
    }

    private static FaroHelper helper(String secret) {
        // Camera and storage permission are granted to the application before each helper is
        // built, so no permission prompt interrupts the capture.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return new FaroHelper.Builder()
                .setEnvironment(FaroEnvironment.PRODUCTION)
                .setTenantId("tenant-7")
                .setSecret(secret)
                .setPersonId("1001")
                .setUuid("session-" + System.nanoTime())
                .build();
    }

    /** What the listener hears: "ok", or the error's code and message. */
    private static String requestConfiguration(FaroHelper helper, Activity caller) {
        // A one-element array lets the anonymous listener hand its outcome back; await polls it.
        String[] outcome = new String[1];
        helper.requestConfiguration(caller, new FaroConfigurationListener() {
            @Override
            public void onSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                outcome[0] = code + " " + message;
            }
        });
        await(() -> outcome[0] != null);
        return outcome[0];
    }

    private static FaroActivity startCapture(FaroHelper helper, Activity caller) {
        // startActivity only records the Intent under Robolectric; nothing is launched until the
        // controller below builds the activity.
        helper.startActivity(caller, new FaroOperation(FaroOperationType.DOCUMENT_ACQUISITION,
                new FaroDocument(FaroDocumentKind.DRIVING_LICENSE, "ita")), 5000);
        // getNextStartedActivityForResult takes the recorded start, so each call sees only the
        // newest one.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<FaroActivity> controller = Robolectric.buildActivity(FaroActivity.class, intent).setup();
        // Idle the main looper so what the activity posted while starting has run before the test
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Instructions, camera, confirmation: one side of the document. */
    public static void captureSide(FaroActivity faro) {
        // photoButton leaves the instructions for the camera; the shot is taken, and confirm
        // appears only once the capture ends, so it is awaited rather than idled for.
        faro.findViewById(R.id.photoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        faro.findViewById(R.id.button_take_photo).performClick();
        await(() -> faro.findViewById(R.id.button_confirm) != null);
        faro.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server's verdict on the document screen and gives its button. */
    public static Button awaitResult(FaroActivity faro) {
        // The status image exists on the result screen before it shows; only its being visible
        // means the verdict has arrived.
        await(() -> faro.findViewById(R.id.image_status) != null
                && faro.findViewById(R.id.image_status).getVisibility() == View.VISIBLE);
        // The same button proceeds after success and retries after failure.
        return faro.findViewById(R.id.button_proceed);
    }

    /**
     * This wait fails the test after 30 seconds; it idles the looper with no clock advance and
     * sleeps 20 ms between checks.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Callers declare no checked exception, so an interrupt is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
