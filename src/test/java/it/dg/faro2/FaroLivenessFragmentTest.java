package it.dg.faro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.garsalio.stubserver.StubServer;
import com.garsalio.stubserver.liveness.LivenessRoute;

import it.dg.faro2.Enums.FaroEnvironment;
import it.dg.faro2.Listeners.FaroConfigurationListener;
import it.dg.faro2.Listeners.FaroResultListener;
import it.dg.faro2.Model.FaroLivenessResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;


/** The selfie liveness check, driven as RegistrationActivity drives it. */
@RunWith(RobolectricTestRunner.class)
public class FaroLivenessFragmentTest {
    /**
     * An id set on the container by hand (setId below), so the fragment transaction can find its
     * parent; it is not one from the resources.
     */
    private static final int CONTAINER = 0x7f0b0001;

    private FragmentActivity activity;
    private String uuid;
    /**
     * A single listener serves both configuration and liveness, so errorCode and errorMessage hold
     * whichever error came last.
     */
    private final Listener listener = new Listener();

    /** Records what the SDK reports, like RegistrationActivity's listeners. */
    static class Listener implements FaroConfigurationListener, FaroResultListener<FaroLivenessResult> {
        boolean configured;
        Integer errorCode;
        String errorMessage;
        FaroLivenessResult result;
        boolean canceled;

        /**
         * The no-argument onSuccess answers configuration; the one taking a result answers the
         * liveness check.
         */
        @Override public void onSuccess() { configured = true; }
        @Override public void onSuccess(FaroLivenessResult data) { result = data; }
        /**
         * Every error code in order of arrival, where errorCode keeps only the last; the
         * denied-permission test compares the whole list.
         */
        final List<Integer> errorCodes = new ArrayList<>();

        @Override public void onError(int code, String message) { errorCode = code; errorMessage = message; errorCodes.add(code); }
        @Override public void onCanceled() { canceled = true; }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Camera permission is granted up front; one test denies it after configuration.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        // A fresh uuid per test: the server runs for the whole class, so time reports are told
        // apart by this value in their sessionId.
        uuid = UUID.randomUUID().toString();
    }

    private FaroFragmentHelper helper(String secret) {
        return new FaroFragmentHelper.Builder()
                .setEnvironment(FaroEnvironment.DEVELOPMENT)
                .setTenantId("YOUR_FARO_TENANT_ID")
                .setSecret(secret)
                .setPersonId("42")
                .setUuid(uuid)
                .build();
    }

    /**
     * Unlike the other tests' waits, this one does not fail on timeout: after 20 seconds it
     * returns, and the assertions that follow show what is missing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /**
     * Fails unless configuration succeeded, so each liveness test starts from a configured helper.
     */
    private FaroFragmentHelper configured() throws InterruptedException {
        FaroFragmentHelper helper = helper("YOUR_FARO_SECRET");
        helper.requestConfiguration(activity, listener);
        await(() -> listener.configured || listener.errorCode != null);
        assertTrue(listener.configured);
        assertTrue(helper.isConfigured());
        return helper;
    }

    private void showLiveness(FaroFragmentHelper helper) throws InterruptedException {
        // commitNow adds the fragment at once; the wait then ends on the first of result, error or
        // cancel.
        activity.getSupportFragmentManager().beginTransaction()
                .add(CONTAINER, helper.getLivenessFragment(listener), "faro2").commitNow();
        await(() -> listener.result != null || listener.errorCode != null || listener.canceled);
    }

    @Test
    public void livenessCheckEndsWithTheServersResultOfANewSession() throws Exception {
        showLiveness(configured());

        assertNull(listener.errorMessage);
        assertNotNull(listener.result);
        Map<String, String> data = listener.result.getData();
        String sessionId = data.get("sessionId");
        // The result map holds the server's answer as text, which must carry the same non-empty
        // sessionId the map reports, and SUCCEEDED.
        assertFalse(sessionId.isEmpty());
        assertTrue(data.get("result"), data.get("result").contains("\"sessionId\":\"" + sessionId + "\""));
        assertTrue(data.get("result").contains("SUCCEEDED"));

        // The time reports may arrive after the result, so the test waits until two carry this
        // test's uuid as sessionId.
        await(() -> LivenessRoute.timeReports().stream().filter(r -> uuid.equals(r.get("sessionId"))).count() == 2);
        // Both reports must be successes ("t") with userId "42", the person id the helper was
        // built with.
        long reports = LivenessRoute.timeReports().stream()
                .filter(r -> uuid.equals(r.get("sessionId")) && "t".equals(r.get("isSuccess")) && "42".equals(r.get("userId")))
                .count();
        assertEquals("init and liveness time reports", 2, reports);
    }

    @Test
    public void aRefusedSessionReportsTheServersErrorAndNoResult() throws Exception {
        FaroFragmentHelper helper = configured();
        // The device is blocked after configuration, so configuration passes and only the liveness
        // session is refused: 2010, "Invalid uuid".
        LivenessRoute.blockDevice(uuid);

        showLiveness(helper);

        assertNull(listener.result);
        assertEquals(Integer.valueOf(2010), listener.errorCode);
        assertEquals("Invalid uuid", listener.errorMessage);
    }

    @Test
    public void aDeniedCameraPermissionReportsBothPermissionErrorsAndNoResult() throws Exception {
        FaroFragmentHelper helper = configured();
        // Denied after configuration, so the helper is configured but the fragment must ask for
        // the camera.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        activity.getSupportFragmentManager().beginTransaction()
                .add(CONTAINER, helper.getLivenessFragment(listener), "faro2").commitNow();
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial is answered with the request's own code and permissions, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // the failure's time report goes out after the session's results are asked for; any error
        // about those results comes within moments
        await(() -> LivenessRoute.timeReports().stream().anyMatch(r -> uuid.equals(r.get("sessionId")) && "f".equals(r.get("isSuccess"))));
        // A two second settling window: the wait ends early only on a third error, so an extra
        // error would show in the list compared below, which must hold exactly 100 then 2100.
        long settled = System.currentTimeMillis() + 2000;
        await(() -> listener.errorCodes.size() > 2 || System.currentTimeMillis() > settled);

        assertNull(listener.result);
        assertEquals("[100, 2100]", listener.errorCodes.toString());
    }

    @Test
    public void aFailedFaceStreamIsReportedAsAnErrorAndNotAsACancel() throws Exception {
        FaroFragmentHelper helper = configured();
        // the camera gives the detector no picture to stream
        System.setProperty("stub.face.picture", "target/no-picture.png");
        try {
            showLiveness(helper);
        } finally {
            System.clearProperty("stub.face.picture");
        }

        // A failed stream must come as error 2010, with neither a cancel nor a result.
        assertFalse(listener.canceled);
        assertNull(listener.result);
        assertEquals(Integer.valueOf(2010), listener.errorCode);
    }

    @Test
    public void aRefusedConfigurationLeavesTheHelperUnconfigured() throws Exception {
        FaroFragmentHelper helper = helper("WRONG_SECRET");
        helper.requestConfiguration(activity, listener);
        await(() -> listener.configured || listener.errorCode != null);

        assertFalse(listener.configured);
        assertEquals(Integer.valueOf(2010), listener.errorCode);
        assertFalse(helper.isConfigured());
        // The AssertionError thrown inside try is an Error, not an Exception, so the catch cannot
        // swallow it; only the SDK's exception with message "Faro not configured" passes.
        try {
            helper.getLivenessFragment(listener);
            throw new AssertionError("a fragment without configuration");
        } catch (Exception e) {
            assertEquals("Faro not configured", e.getMessage());
        }
    }
}
