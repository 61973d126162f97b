/*
 * Starts the launcher through launch and checks which screen it routes to in four cases. Without a
 * session it goes to onboarding, then to login. With a rental in progress it goes to that rental's
 * PIN screen. With version code 0 it goes to the unsupported-version screen, and with Build.TAGS
 * set to test-keys it goes to the blocked screen. Other test classes also call launch to reach the
 * home map. Build.TAGS is saved when each test instance is built and written back after each test,
 * because one test overwrites that static field.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launcher routes from the session, its rental in progress and the system settings the
 * backend answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * JUnit builds a fresh instance for each test, so this captures the value restored after the
     * previous test.
     */
    private final String buildTags = Build.TAGS;

    @After
    public void restoreTags() {
        // Reflection is needed because Build.TAGS is a final static field; putting it back keeps
        // the rooted-device case from leaking into later tests.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", buildTags);
    }

    /** Starts the launcher and waits (20 s at most) for the screen it opens. */
    static Intent launch() throws InterruptedException {
        // setup() takes the launcher through its creation and resume before the loop starts
        // watching it.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Idles the main looper every 50 ms so posted work runs, stopping at the first started
        // activity or at the 20-second deadline.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // A launcher that opened a screen but stayed alive fails here.
                assertTrue(splash.isFinishing());
                return next;
            }
        }
        throw new AssertionError("the launcher opened no screen");
    }

    @Test
    public void withoutSessionTheFirstStartShowsTheOnboardingThenTheLogin() throws Exception {
        assertEquals(OnboardingActivity.class.getName(), launch().getComponent().getClassName());

        // With onboarding marked as shown, a second launch skips it and opens login with the
        // overlay extra set.
        UserSessionManager.getSessionData().setOnboardingShown(true);
        Intent login = launch();
        assertEquals(SplashscreenUnifiedLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("com.garsalio.enjoy.LOGIN_OVELAY", false));
    }

    @Test
    public void aRentalRunningAtStartLeadsBackToItsScreen() throws Exception {
        // reachPin leaves a reservation waiting at the PIN step; a fresh launch must route to the
        // PIN screen for that same reservation id.
        Intent pin = RentalScreens.reachPin("start-rental@example.org", "FX101AA");
        try {
            Intent next = launch();
            assertEquals(ReservationInsertPinActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(((ReservationHistoryData) pin.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getReservationID(),
                    ((ReservationHistoryData) next.getSerializableExtra("com.garsalio.enjoy.reservation_history_data")).getReservationID());
        } finally {
            // the car is free again for the other tests
            RentalScreens.release();
        }
    }

    @Test
    public void aVersionBelowTheAnsweredMinimumIsSentToTheUnsupportedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Version code 0 is written into the installed package info, then the app session is
        // initialised again so that it reads the new value.
        installed.versionCode = 0;
        UserSessionManager.getAppSession().initialize(app);

        assertEquals(UnsupportedAppVersionActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aRootedDeviceIsSentToTheBlockedScreen() throws Exception {
        // test-keys in Build.TAGS is the marker of a rooted device that this case expects the
        // launcher to block.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        assertEquals(BlockedAppActivity.class.getName(), launch().getComponent().getClassName());
    }
}
