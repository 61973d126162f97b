/*
 * Runs the app's login paths end to end under Robolectric against a stub server started once for
 * the class, with onboarding marked done before each test so the launcher opens the e-mail login.
 * Static helpers chain into flows: login opens the launcher's screen, continueWith types the
 * e-mail and answers the recaptcha page, atPassword waits for the password fragment, and next
 * polls until a screen start is recorded so asynchronous answers can land. No screen is started by
 * the system: each step pops the recorded intent, builds the target activity from it with open,
 * and hands results back through receiveResult. The session kept by UserSessionManager outlives
 * each test, so several tests log out first.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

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
import com.gigya.android.sdk.ui.HostActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.support.CryptoUtils;

/**
 * From the launcher: onboarding, e-mail and password login (and its wrong password and
 * recovery), guest access, registration and return on the sign-in service's screens (its
 * token renewed), Google login and return, unification and linking of accounts, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Most flows end on the map, so each landing intent's component is compared with this name.
     */
    private static final String MAP = MapActivity.class.getName();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void onboardingDone() {
        // Skipping onboarding makes the launcher open the e-mail login; the onboarding test undoes
        // this for itself.
        UserSessionManager.getSessionData().setOnboardingShown(true);
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        RentalScreens.await(what, condition);
    }

    static Intent next(Activity from) throws InterruptedException {
        // The one-slot array lets the lambda keep the intent it popped; getNextStartedActivity
        // removes it from the shadow's queue, so the same intent that ended the wait is the one
        // returned.
        Intent[] next = new Intent[1];
        waitFor("a screen opened by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once when a flow went to another screen than expected, before any activity is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked straight away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Fragment shown(FragmentActivity activity, int containerId) {
        // Null while the container is still empty; callers poll it.
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The launcher, with the onboarding done, opens the e-mail login. */
    static SplashscreenUnifiedLoginActivity login() throws InterruptedException {
        // launch() yields the launcher's intent; open checks it targets the e-mail login, which
        // holds only with onboarding done.
        return open(SplashscreenUnifiedLoginActivity.class, SplashscreenActivityTest.launch());
    }

    /** Types the e-mail, continues and answers the recaptcha page as the page does. */
    static void continueWith(SplashscreenUnifiedLoginActivity login, String email) throws InterruptedException {
        ((EditText) login.findViewById(R.id.fragment_splashscreen_unified_login_login_email_text)).setText(email);
        login.findViewById(R.id.fragment_splashscreen_unified_login_continue_button).performClick();
        ShadowActivity.IntentForResult captcha = shadowOf(login).getNextStartedActivityForResult();
        // startActivityForResult is recorded both as a start for a result and as a plain start;
        // popping the plain one too keeps next() from mistaking the captcha page for the screen
        // after it.
        shadowOf(login).getNextStartedActivity();
        WebContentActivity page = open(WebContentActivity.class, captcha.intent);
        // Calls the page's JavaScript bridge directly, as the page's script would once the captcha
        // is solved.
        page.jsInterface.onRecaptchaToken("captcha-token");
        // The bridge's work is posted to the main looper; idling runs it so the page sets its
        // result and finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // Returns the page's result code and intent to the login as the system would, which moves
        // the login on to its next step.
        shadowOf(login).receiveResult(captcha.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    static String newCustomer(String password) {
        // Eight characters of a random UUID give a fresh address on each call, so tests do not
        // meet customers registered by other tests.
        String email = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        // The backend gets the digest CryptoUtils.md5Base64Safe makes of the password, while the
        // tests type the plain password into the form.
        Customers.register(email, CryptoUtils.md5Base64Safe(password));
        return email;
    }

    static SplashscreenUnifiedLoginActivity atPassword(String email) throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);
        // The password fragment appears only after the account check answers, hence the wait.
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
        // Two clicks on the right arrow move the pager from page 0 to page 2, where the start
        // button shows; idling lets the pager settle before the checks.
        onboarding.findViewById(R.id.activity_onboarding_arrow_right_indicator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.activity_onboarding_start_button).getVisibility());
        assertEquals(onboarding.getString(R.string.activity_onboarding_start_button), ((TextView) onboarding.findViewById(R.id.activity_onboarding_start_button)).getText().toString());

        onboarding.findViewById(R.id.activity_onboarding_start_button).performClick();
        // The start is read from the application's shadow, which holds the starts of every
        // context.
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
        // Clears any session an earlier test left, so the null ticket at the end proves this login
        // failed.
        UserSessionManager.getAppSession().logout("TEST");
        SplashscreenUnifiedLoginActivity login = atPassword(newCustomer("secret-2"));
        enterPassword(login, "not-it");

        waitFor("the error dialog", () -> login.getSupportFragmentManager().findFragmentByTag("message_dialog") != null);
        // The dialog's text is read from its private message field by reflection and must match
        // the string resource named after the 401 code.
        assertEquals(login.getString(R.string.USR_AUTH_401),
                ReflectionHelpers.getField(login.getSupportFragmentManager().findFragmentByTag("message_dialog"), "message"));
        // A failed login must not open any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserSessionManager.getSessionData().getUserTicket());
    }

    @Test
    public void passwordRecoverySendsTheMail() throws InterruptedException {
        String email = newCustomer("secret-3");
        SplashscreenUnifiedLoginActivity login = atPassword(email);
        login.findViewById(R.id.fragment_splashscreen_login_password_recovery_text).performClick();
        // The dialog is added through the fragment manager on the main looper, so it can be found
        // by its tag only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        PasswordRecoveryFragment recovery = (PasswordRecoveryFragment) login.getSupportFragmentManager().findFragmentByTag("password_recovery");
        assertNotNull(recovery);
        // No address is typed into the dialog, yet the mail must reach the login's e-mail, so the
        // dialog has to carry that address over.
        recovery.getDialog().findViewById(R.id.fragment_user_login_password_recovery_button).performClick();

        waitFor("the recovery mail", () -> !Backend.messagesTo(email).isEmpty());
        // The stub backend records each message with its type as prefix; the first one to this
        // address must be the password mail.
        assertTrue(Backend.messagesTo(email).get(0).startsWith("SEND_USER_MESSAGE_MAIL_PWD: "));
    }

    @Test
    public void aGuestGoesStraightToTheMap() throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = login();
        assertEquals(login.getString(R.string.fragment_splashscreen_unified_login_guest), ((TextView) login.findViewById(R.id.fragment_splashscreen_unified_login_guest)).getText().toString());
        login.findViewById(R.id.fragment_splashscreen_unified_login_guest).performClick();
        assertEquals(MAP, next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** A new customer registers on the sign-in screens the e-mail login opens; the screen after them. */
    static Intent signUp(String email) throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);

        // An e-mail the backend does not know leads, after the captcha, to the sign-in service's
        // screens instead of the password step.
        BaseGigyaScreensetActivity screens = open(BaseGigyaScreensetActivity.class, next(login));
        View form = screens.findViewById(R.id.activity_base_screenset_fragment_container);
        // The form arrives with the e-mail typed at the login already filled in.
        assertEquals(email, ((EditText) form.findViewWithTag("email")).getText().toString());
        ((EditText) form.findViewWithTag("password")).setText("ciam-pass");
        ((EditText) form.findViewWithTag("firstName")).setText("Ada");
        ((EditText) form.findViewWithTag("lastName")).setText("Rossi");
        form.findViewWithTag("submit").performClick();

        // The sign-in library's outbox keeps the mails it sent; the last entry is this
        // registration's, with the address at index 0 and the verification code at index 2.
        String[] mail = Gigya.outbox.get(Gigya.outbox.size() - 1);
        assertEquals(email, mail[0]);
        ((EditText) form.findViewWithTag("code")).setText(mail[2]);
        form.findViewWithTag("submit").performClick();

        Intent success = next(screens);
        // The success screen is told which step of the sign-in service completed, here the e-mail
        // code verification.
        assertEquals("gigya-email-code-verification-screen", success.getStringExtra("com.garsalio.enjoy.SCREEN_ID"));
        CESuccessActivity done = open(CESuccessActivity.class, success);
        done.findViewById(R.id.activity_ce_success_button).performClick();
        // Returns what the success screen starts, which callers check is the map.
        return next(done);
    }

    @Test
    public void aSignInCustomerComesBackThroughTheSignInLoginAndItsExpiredTokenIsRenewed() throws Exception {
        String email = "new-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        assertEquals(MAP, signUp(email).getComponent().getClassName());
        // Logging out forces the second login through the sign-in screens instead of reusing the
        // session.
        UserSessionManager.getAppSession().logout("TEST");

        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);
        BaseGigyaScreensetActivity screens = open(BaseGigyaScreensetActivity.class, next(login));
        View form = screens.findViewById(R.id.activity_base_screenset_fragment_container);
        ((EditText) form.findViewWithTag("password")).setText("ciam-pass");
        // Only the password is typed; the e-mail came from the login.
        form.findViewWithTag("submit").performClick();
        assertEquals(MAP, next(screens).getComponent().getClassName());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());

        // ticket and sign-in token (signInTokenSeconds, 10 s in the data) run out; the next start renews both
        String token = UserSessionManager.getSessionData().getSapToken();
        Backend.expireTickets();
        // The 11-second sleep is one second past the token's lifetime, so the next start finds it
        // already expired.
        Thread.sleep(11000);
        assertEquals(MAP, SplashscreenActivityTest.launch().getComponent().getClassName());
        // A different token shows it was renewed, not reused, while the launch still ending on the
        // map shows the renewal succeeded.
        assertNotEquals(token, UserSessionManager.getSessionData().getSapToken());
        assertNotNull(UserSessionManager.getSessionData().getUserData());
    }

    @Test
    public void aCustomerWithAUniqueIdLogsInOnTheProvidersPageAndKeepsTheSessionThroughItsRefresh() throws Exception {
        // a customer of stubs/server-data.json with a unique id, and its password at the identity provider
        String email = "carla.unica@example.org";
        UserSessionManager.getAppSession().logout("TEST");
        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);
        WebContentActivity page = open(WebContentActivity.class, next(login));
        WebView web = page.findViewById(R.id.activity_web_content_web_webview);
        // The web view's last loaded address must be the identity provider's login page; the test
        // then posts to it as a browser form would.
        String loginPage = shadowOf(web).getLastLoadedUrl();
        assertTrue(loginPage, loginPage.startsWith("https://idp.example/"));
        // submit posts the credentials and returns the redirect address; navigate offers it to the
        // web view's client, which must take it over (true) for the login to go on.
        assertTrue(navigate(web, submit(loginPage, "username=" + URLEncoder.encode(email, "UTF-8") + "&password=idp-pass")));

        // The page, not the login, starts the map once the provider's redirect is handled.
        assertEquals(MAP, next(page).getComponent().getClassName());
        assertTrue(UserSessionManager.getSessionData().isIdpUser());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());

        // ticket and IDP session run out: the next start renews the IDP session with its refresh token
        String parameters = UserSessionManager.getSessionData().getIdpToken();
        Backend.expireTickets();
        Intent start = SplashscreenActivityTest.launch();
        assertEquals(MAP, start.getComponent().getClassName());
        // The map is built and kept so its own requests run later against a session that runs out
        // again.
        org.robolectric.android.controller.ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class, start).setup();
        MapActivity map = screen.get();
        assertNotEquals(parameters, UserSessionManager.getSessionData().getIdpToken());
        assertTrue(UserSessionManager.getSessionData().getIdpToken().contains("refresh_token="));
        assertEquals(email, UserSessionManager.getSessionData().getUsername());

        // they run out again while the map refreshes: each of its requests renews them, and the customer stays
        waitFor("the map's cars", () -> map.getCars() != null);
        // The list object is kept: a refresh that delivers cars is expected to replace it, so the
        // wait compares identity, and it also ends on a logout so that case fails on the
        // assertions instead of timing out.
        List<?> cars = map.getCars();
        Backend.expireTickets();
        map.findViewById(R.id.activity_map_refresh_button).performClick();
        waitFor("the map's cars again, or the logout", () -> map.getCars() != cars || !UserSessionManager.getSessionData().isIdpUser());
        assertTrue(UserSessionManager.getSessionData().isIdpUser());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());
        // the customer leaves the app: the map stops polling, and its session renews no more after this test
        screen.pause().stop().destroy();
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheStart() throws InterruptedException {
        SplashscreenUnifiedLoginActivity login = atPassword(newCustomer("secret-4"));
        enterPassword(login, "secret-4");
        next(login);
        // A ticket now exists, so its absence after logout is meaningful.
        assertNotNull(UserSessionManager.getSessionData().getUserTicket());

        // The logout is triggered through a success screen set up without an intent; none of its
        // content is used.
        CESuccessActivity screen = Robolectric.setupActivity(CESuccessActivity.class);
        screen.performLogout(null);

        assertNull(UserSessionManager.getSessionData().getUserTicket());
        assertNull(UserSessionManager.getSessionData().getUserData());
        // After logout the app goes back to the splashscreen.
        assertEquals(SplashscreenActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    /** The Google sign-in page as a browser shows it: the user signs in with the e-mail, the page redirects. */
    static String signInOnGooglePage(String authUrl, String email) throws Exception {
        // Everything after the first '?' is the query of the authorization address.
        String query = authUrl.substring(authUrl.indexOf('?') + 1);
        StringBuilder form = new StringBuilder("email=" + URLEncoder.encode(email, "UTF-8"));
        for (String pair : query.split("&")) {
            // Only redirect_uri and code_challenge are copied into the form; each pair is split at
            // the first '=' so a value holding '=' stays whole, and the value is URL-encoded again
            // before it is appended.
            if (pair.startsWith("redirect_uri=") || pair.startsWith("code_challenge=")) {
                String[] kv = pair.split("=", 2);
                form.append('&').append(kv[0]).append('=').append(URLEncoder.encode(kv[1], "UTF-8"));
            }
        }
        // The form goes to the Google sign-in address, and the address the answer redirects to is
        // returned.
        return submit("https://accounts.google.com/signin", form.toString());
    }

    /** A sign-in form posted as a browser does: the address the page sends the browser on to. */
    static String submit(String action, String form) throws Exception {
        // A real HTTP POST made by the test itself, outside the app and its web view.
        HttpURLConnection connection = (HttpURLConnection) new URL(action).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The answer page must hold a refresh whose target is taken as everything after url= up to
        // the closing quote; if none is found, the assertion fails with the whole page as its
        // message.
        Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(page, refresh.find());
        return refresh.group(1);
    }

    /** The web view's page goes on to the address, as its client is asked. */
    static boolean navigate(WebView web, String url) {
        // Robolectric's web view loads nothing by itself, so the client's shouldOverrideUrlLoading
        // is called directly with a minimal request marked as a main-frame GET redirect; true
        // means the client took the address.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
    }

    /** Google's button on the sign-in screens: the provider's host screen, the web sign-in page, back with its code. */
    static void googleSignIn(BaseGigyaScreensetActivity screens, String email) throws Exception {
        // Social buttons on the sign-in screens are found by tag; Google's tag is googleplus.
        screens.findViewById(R.id.activity_base_screenset_fragment_container).findViewWithTag("googleplus").performClick();
        HostActivity host = open(HostActivity.class, next(screens));
        ShadowActivity.IntentForResult google = shadowOf(host).getNextStartedActivityForResult();
        // The host screen starts the web sign-in for a result, so its plain start is popped too,
        // as in continueWith.
        shadowOf(host).getNextStartedActivity();
        GoogleSignInActivity page = open(GoogleSignInActivity.class, google.intent);
        WebView web = page.findViewById(R.id.activity_web_content_web_webview);
        // The address the page loaded is the authorization request whose query signInOnGooglePage
        // reads; the redirect it gets back is fed to the page's client.
        navigate(web, signInOnGooglePage(shadowOf(web).getLastLoadedUrl(), email));
        // The page finishes by itself once its client has the code.
        waitFor("the Google code", page::isFinishing);
        // The page's result goes back to the host screen, which completes the social login.
        shadowOf(host).receiveResult(google.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** From the login's social button to the sign-in screens it opens for a result. */
    static ShadowActivity.IntentForResult socialScreens(SplashscreenUnifiedLoginActivity login) {
        login.findViewById(R.id.fragment_splashscreen_unified_login_login_social).performClick();
        ShadowActivity.IntentForResult social = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        return social;
    }

    /** The login's social button, Google's sign-in and the captcha page: the login checks the social account. */
    static SplashscreenUnifiedLoginActivity googleLogin(String email) throws Exception {
        SplashscreenUnifiedLoginActivity login = login();
        ShadowActivity.IntentForResult social = socialScreens(login);
        BaseGigyaScreensetActivity screens = open(BaseGigyaScreensetActivity.class, social.intent);

        googleSignIn(screens, email);
        // The sign-in screens finish once the social login completes, with the e-mail and provider
        // name in their result.
        waitFor("the sign-in result", screens::isFinishing);

        Intent result = shadowOf(screens).getResultIntent();
        assertEquals(email, result.getStringExtra("com.garsalio.enjoy.EMAIL"));
        assertEquals("GOOGLE", result.getStringExtra("com.garsalio.enjoy.SOCIAL_PROVIDER"));
        // The result is handed on as RESULT_OK, and the login then asks for a captcha, as on the
        // e-mail path.
        shadowOf(login).receiveResult(social.intent, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult captcha = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        WebContentActivity captchaPage = open(WebContentActivity.class, captcha.intent);
        captchaPage.jsInterface.onRecaptchaToken("captcha-token");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(login).receiveResult(captcha.intent, shadowOf(captchaPage).getResultCode(), shadowOf(captchaPage).getResultIntent());
        return login;
    }

    @Test
    public void aGoogleCustomerEntersWithTheSocialTokenAndComesBackStraightIn() throws Exception {
        String email = "g-" + UUID.randomUUID().toString().substring(0, 8) + "@gmail.example";
        // A new social customer first reaches the success screen, whose button leads to the map.
        CESuccessActivity done = open(CESuccessActivity.class, next(googleLogin(email)));
        done.findViewById(R.id.activity_ce_success_button).performClick();
        assertEquals(MAP, next(done).getComponent().getClassName());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());

        UserSessionManager.getAppSession().logout("TEST");
        // Once the account exists, the second Google login goes straight to the map with no
        // success screen.
        assertEquals(MAP, next(googleLogin(email)).getComponent().getClassName());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());
    }

    @Test
    public void aCustomerOfAnotherPlatformUnifiesTheAccountAndEnters() throws Exception {
        // a Plenitude customer (platformCustomers in stubs/server-data.json) with its sign-in password
        String email = "giulia.verdi@plenitude.example";
        SplashscreenUnifiedLoginActivity login = login();
        continueWith(login, email);
        // Both the fragment and its view are awaited, since the button is looked up inside the
        // view.
        waitFor("the unification offer", () -> login.getSupportFragmentManager().findFragmentByTag("UnionAccountFragment") != null
                && login.getSupportFragmentManager().findFragmentByTag("UnionAccountFragment").getView() != null);
        login.getSupportFragmentManager().findFragmentByTag("UnionAccountFragment").getView()
                .findViewById(R.id.fragment_single_customer_union_account_info_start_unification_button).performClick();

        // The unification button opens the sign-in screens with the e-mail already filled in; only
        // the password is typed.
        BaseGigyaScreensetActivity screens = open(BaseGigyaScreensetActivity.class, next(login));
        View form = screens.findViewById(R.id.activity_base_screenset_fragment_container);
        assertEquals(email, ((EditText) form.findViewWithTag("email")).getText().toString());
        ((EditText) form.findViewWithTag("password")).setText("plenitude-pass");
        form.findViewWithTag("submit").performClick();

        CESuccessActivity done = open(CESuccessActivity.class, next(screens));
        // The success screen's title speaks of unification, not of registration.
        assertEquals(done.getString(R.string.unification_successful_title), done.mTitleText.getText().toString());
        done.findViewById(R.id.activity_ce_success_button).performClick();
        assertEquals(MAP, next(done).getComponent().getClassName());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());
    }

    @Test
    public void theLoginFormReportsAWrongPasswordAndRecoversIt() throws InterruptedException {
        String email = newCustomer("secret-5");
        // The separate login form is set up without an intent and tested on its own.
        UserLoginActivity form = Robolectric.setupActivity(UserLoginActivity.class);
        ((EditText) form.findViewById(R.id.fragment_user_login_email_text)).setText(email);
        ((EditText) form.findViewById(R.id.fragment_user_login_password_text)).setText("wrong");
        form.findViewById(R.id.fragment_user_login_login_button).performClick();
        waitFor("the form's error", () -> form.getSupportFragmentManager().findFragmentByTag("message_dialog") != null);
        assertNull(UserSessionManager.getSessionData().getUserTicket());

        form.findViewById(R.id.fragment_user_login_password_recovery_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordRecoveryFragment recovery = (PasswordRecoveryFragment) form.getSupportFragmentManager().findFragmentByTag("password_recovery");
        EditText address = recovery.getDialog().findViewById(R.id.fragment_user_login_password_recovery_mail_text);
        // An address the form rejects must set an error on the field; the real address is typed
        // only after that check.
        address.setText("not-an-address");
        recovery.getDialog().findViewById(R.id.fragment_user_login_password_recovery_button).performClick();
        assertNotNull(address.getError());
        address.setText(email);
        recovery.getDialog().findViewById(R.id.fragment_user_login_password_recovery_button).performClick();
        waitFor("the recovery mail", () -> !Backend.messagesTo(email).isEmpty());
    }

    @Test
    public void aGoogleAccountWithASiteAccountsMailIsLinkedAfterItsPassword() throws Exception {
        String email = "link-" + UUID.randomUUID().toString().substring(0, 8) + "@gmail.example";
        // A verified site account with a password and the same e-mail makes the Google sign-in
        // meet an existing account, which leads to the link-account screen.
        Gigya.SiteAccount site = Gigya.createAccount(email);
        site.password = "site-pass";
        site.verified = true;
        BaseGigyaScreensetActivity screens = open(BaseGigyaScreensetActivity.class, socialScreens(login()).intent);
        googleSignIn(screens, email);

        View form = screens.findViewById(R.id.activity_base_screenset_fragment_container);
        // The link screen is recognised by its password field, which appears once the social login
        // finds the account.
        waitFor("the link-account screen", () -> form.findViewWithTag("password") != null);
        ((EditText) form.findViewWithTag("password")).setText("site-pass");
        form.findViewWithTag("submit").performClick();

        // the new customer has its registration to finish: the result leads there
        Intent linked = next(screens);
        assertEquals(LinkSocialSuccessActivity.class.getName(), linked.getComponent().getClassName());
        // The route extra notActive sends the result screen on toward registration.
        assertEquals("notActive", linked.getStringExtra("com.garsalio.enjoy.ACCOUNT_LINK_SOCIAL_ROUTE"));
        // Linking added Google as a provider of the site account.
        assertTrue(site.providers.contains("googleplus"));
        LinkSocialSuccessActivity result = open(LinkSocialSuccessActivity.class, linked);
        assertEquals(result.getString(R.string.link_social_success_title), result.binding.titleText.getText().toString());
        result.binding.button.performClick();
        // The result screen's button opens the registration the new customer still has to finish.
        assertEquals(RegistrationActivity.class.getName(), next(result).getComponent().getClassName());
        assertEquals(email, UserSessionManager.getSessionData().getUsername());
    }
}
