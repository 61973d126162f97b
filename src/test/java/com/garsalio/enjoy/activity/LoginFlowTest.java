package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.LoginPasswordFragment;
import com.garsalio.enjoy.fragment.PasswordRecoveryFragment;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;
import com.gigya.android.sdk.Gigya;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.support.CryptoUtils;

/**
 * J02-J12 from the launcher: onboarding, e-mail and password login (and its wrong password and
 * recovery), guest access, registration on the sign-in service's screens and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private static final String MAP = "com.garsalio.enjoy.activity.MapActivity";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void onboardingDone() {
        UserSessionManager.getSessionData().setOnboardingShown(true);
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("waited in vain for " + what);
    }

    static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a screen opened by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The launcher, with the onboarding done, opens the e-mail login. */
    static SplashscreenUnifiedLoginActivity login() throws InterruptedException {
        return open(SplashscreenUnifiedLoginActivity.class, SplashscreenActivityTest.launch());
    }

    /** Types the e-mail, continues and answers the recaptcha page as the page does. */
    static void continueWith(SplashscreenUnifiedLoginActivity login, String email) throws InterruptedException {
        ((EditText) login.findViewById(R.id.fragment_splashscreen_unified_login_login_email_text)).setText(email);
        login.findViewById(R.id.fragment_splashscreen_unified_login_continue_button).performClick();
        ShadowActivity.IntentForResult captcha = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        WebContentActivity page = open(WebContentActivity.class, captcha.intent);
        page.jsInterface.onRecaptchaToken("captcha-token");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        shadowOf(login).receiveResult(captcha.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    static String newCustomer(String password) {
        String email = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        Customers.register(email, CryptoUtils.md5Base64Safe(password));
        return email;
    }

    static SplashscreenUnifiedLoginActivity atPassword(String email) throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);
        waitFor("the password screen", () -> shown(login, R.id.activity_splashcreen_fragment_container) instanceof LoginPasswordFragment);
        return login;
    }

    static void enterPassword(SplashscreenUnifiedLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.fragment_splashscreen_unified_login_password_text)).setText(password);
        login.findViewById(R.id.fragment_splashscreen_unified_login_login_button).performClick();
    }

    @Test
    public void onboardingStartLeadsToTheLogin() throws InterruptedException {
        UserSessionManager.getSessionData().setOnboardingShown(false);
        OnboardingActivity onboarding = open(OnboardingActivity.class, SplashscreenActivityTest.launch());
        androidx.viewpager2.widget.ViewPager2 pager = onboarding.findViewById(R.id.activity_onboarding_viewpager);
        onboarding.findViewById(R.id.activity_onboarding_arrow_right_indicator).performClick();
        onboarding.findViewById(R.id.activity_onboarding_arrow_right_indicator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.activity_onboarding_start_button).getVisibility());

        onboarding.findViewById(R.id.activity_onboarding_start_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashscreenUnifiedLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserSessionManager.getSessionData().isOnboardingShown());
    }

    @Test
    public void aCustomerLogsInWithPasswordAndLandsOnTheMap() throws InterruptedException {
        String email = newCustomer("secret-1");
        SplashscreenUnifiedLoginActivity login = atPassword(email);
        enterPassword(login, "secret-1");

        Intent map = next(login);
        assertEquals(MAP, map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("com.garsalio.enjoy.reload_map", false));
        assertTrue(UserSessionManager.getAppSession().isLoggedIn());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndLogsNobodyIn() throws InterruptedException {
        UserSessionManager.getAppSession().logout2("TEST");
        SplashscreenUnifiedLoginActivity login = atPassword(newCustomer("secret-2"));
        enterPassword(login, "not-it");

        waitFor("the error dialog", () -> login.getSupportFragmentManager().findFragmentByTag("message_dialog") != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserSessionManager.getSessionData().getUserTicket());
    }

    @Test
    public void passwordRecoverySendsTheMail() throws InterruptedException {
        String email = newCustomer("secret-3");
        SplashscreenUnifiedLoginActivity login = atPassword(email);
        login.findViewById(R.id.fragment_splashscreen_login_password_recovery_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordRecoveryFragment recovery = (PasswordRecoveryFragment) login.getSupportFragmentManager().findFragmentByTag("password_recovery");
        assertNotNull(recovery);
        recovery.getDialog().findViewById(R.id.fragment_user_login_password_recovery_button).performClick();

        waitFor("the recovery mail", () -> !Backend.messagesTo(email).isEmpty());
        assertTrue(Backend.messagesTo(email).get(0).startsWith("SEND_USER_MESSAGE_MAIL_PWD: "));
    }

    @Test
    public void aGuestGoesStraightToTheMap() throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = login();
        login.findViewById(R.id.fragment_splashscreen_unified_login_guest).performClick();
        assertEquals(MAP, next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewUserRegistersOnTheSignInScreensThenEntersTheApp() throws InterruptedException {
        String email = "new-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);

        BaseGigyaScreensetActivity screens = open(BaseGigyaScreensetActivity.class, next(login));
        View form = screens.findViewById(R.id.activity_base_screenset_fragment_container);
        assertEquals(email, ((EditText) form.findViewWithTag("email")).getText().toString());
        ((EditText) form.findViewWithTag("password")).setText("ciam-pass");
        ((EditText) form.findViewWithTag("firstName")).setText("Ada");
        ((EditText) form.findViewWithTag("lastName")).setText("Rossi");
        form.findViewWithTag("submit").performClick();

        String[] mail = Gigya.outbox.get(Gigya.outbox.size() - 1);
        assertEquals(email, mail[0]);
        ((EditText) form.findViewWithTag("code")).setText(mail[2]);
        form.findViewWithTag("submit").performClick();

        Intent success = next(screens);
        assertEquals("gigya-email-code-verification-screen", success.getStringExtra("com.garsalio.enjoy.SCREEN_ID"));
        CESuccessActivity done = open(CESuccessActivity.class, success);
        done.findViewById(R.id.activity_ce_success_button).performClick();

        assertEquals(MAP, next(done).getComponent().getClassName());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());
        assertNotNull(UserSessionManager.getSessionData().getSapToken());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheStart() throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = atPassword(newCustomer("secret-4"));
        enterPassword(login, "secret-4");
        next(login);
        assertNotNull(UserSessionManager.getSessionData().getUserTicket());

        CESuccessActivity screen = Robolectric.setupActivity(CESuccessActivity.class);
        screen.performLogout(null);

        assertNull(UserSessionManager.getSessionData().getUserTicket());
        assertNull(UserSessionManager.getSessionData().getUserData());
        assertEquals(SplashscreenActivity.class.getName(), next(screen).getComponent().getClassName());
    }
}
