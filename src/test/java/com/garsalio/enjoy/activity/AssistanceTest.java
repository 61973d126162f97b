/*
 * Drives the assistance screens from the launcher. Each step takes the intent the previous screen
 * started, read with RentalScreens.nextScreen or a Robolectric shadow, and starts that screen with
 * the RentalScreens or LoginFlowTest helpers. The customer's settings on the server decide what
 * the map shows, such as its deadline reminder. Robolectric runs no page scripts, so tests call
 * the JavaScript bridge objects directly with what the page would pass. When a value comes from
 * the page itself, such as the recaptcha token, it is read from the HTML the server returns.
 */
package com.garsalio.enjoy.activity;

import static com.garsalio.enjoy.activity.LoginFlowTest.next;
import static com.garsalio.enjoy.activity.LoginFlowTest.open;
import static com.garsalio.enjoy.activity.LoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.fragment.CallCenterFragment;
import com.garsalio.enjoy.fragment.LoginPasswordFragment;
import com.garsalio.stubserver.Customers;
import com.garsalio.stubserver.StubServer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.jaldenor.faro.FaroActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * From the launcher: the map's payment reminder leads to the assistance hub and
 * what it opens (call centre, FAQ and its instructions page, request form and its success page);
 * the login's recaptcha page; a web page's document step.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistanceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test, so every screen's requests reach it.
        StubServer.start();
    }

    @After
    public void closeScreens() {
        // Runs after every test, failing ones included, so no screen a test opened outlives it.
        RentalScreens.closeAll();
    }

    private static String day(int fromToday) {
        // Formats today shifted by whole days as dd/MM/yyyy. The long literal makes the product a
        // long, so for example day(-10) is now minus 864,000,000 ms, ten days back.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** The map a customer with a PayPal deadline near opens from the launcher; its reminder's assistance button opens the hub. */
    private static AssistanceFaqActivity hubFromTheMapsReminder(String mail) throws InterruptedException {
        RentalScreens.signIn(mail);
        // Both deadline pairs are set: the first ten days ago and the second twenty days ahead,
        // for the plain keys and the _PAYPAL ones. These settings are what bring up the reminder
        // on the map.
        Customers.withSettings(mail, "T1_DATE", day(-10), "T2_DATE", day(20), "T1_DATE_PAYPAL", day(-10), "T2_DATE_PAYPAL", day(20));
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        View[] reminder = new View[1];
        // The one-element array carries the view found inside the lambda out of it. The wait lasts
        // until the "message_dialog" fragment has a view.
        RentalScreens.await(() -> (reminder[0] = dialogView(map)) != null);
        Button assistance = reminder[0].findViewById(R.id.dialog_message_negative_button);
        assertEquals(map.getString(R.string.t1_popup_button_assistance), assistance.getText().toString());
        assertTrue(assistance.isShown());
        // In this reminder the assistance label belongs to the new negative button, and the old
        // one must stay hidden.
        assertFalse(reminder[0].findViewById(R.id.dialog_message_negative_button_old).isShown());
        assistance.performClick();
        return RentalScreens.start(AssistanceFaqActivity.class, RentalScreens.nextScreen(map));
    }

    private static View dialogView(androidx.fragment.app.FragmentActivity screen) {
        androidx.fragment.app.Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("message_dialog");
        // A dialog fragment whose view is not created yet counts as not shown, so the wait keeps
        // polling.
        return dialog == null ? null : dialog.getView();
    }

    /** The row the list shows at a position. */
    private static View row(RecyclerView list, int position) {
        // Builds a row without laying the list out: a view holder of view type 0 is created and
        // bound at the position. Every position is read through view type 0.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** The page the stand-in serves at the address, as the web view would load it. */
    private static String served(String url) throws Exception {
        // Fetches the address over the network and decodes the body as UTF-8, so the test can
        // check what a web view at that address would show.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void theCallCentresRowsShowTheirWordsAndDialTheirOwnNumbers() throws InterruptedException {
        AssistanceFaqActivity hub = hubFromTheMapsReminder("assist-call@example.org");
        // With no rental, the SOS entry has no click listener and is not shown.
        assertFalse(hub.binding.sosContainer.hasOnClickListeners());
        // without a rental the SOS entry is not offered
        assertFalse(hub.binding.sosContainer.isShown());

        // The client-service entry expands the sliding panel and puts CallCenterFragment into the
        // fragment container.
        hub.binding.clientServiceItem.performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, hub.binding.slidingPanel.getPanelState());
        CallCenterFragment callCentre = (CallCenterFragment) hub.getSupportFragmentManager().findFragmentById(hub.binding.fragmentContainer.getId());
        View panel = callCentre.getView();
        assertEquals(hub.getString(R.string.assistance_call_ita), ((TextView) panel.findViewById(R.id.text)).getText().toString());
        // Each row's click starts a dial intent, and its data string carries that row's own
        // number.
        panel.findViewById(R.id.assistance_call_ita).performClick();
        assertEquals("tel:800000000", RentalScreens.nextScreen(hub).getDataString());
        assertEquals(hub.getString(R.string.assistance_call_en), ((TextView) panel.findViewById(R.id.text_en)).getText().toString());
        panel.findViewById(R.id.assistance_call_en).performClick();
        assertEquals("tel:+390200000000", RentalScreens.nextScreen(hub).getDataString());
    }

    @Test
    public void theFaqsCategoriesAndItsInstructionsLinkToThePortalsPage() throws Exception {
        AssistanceFaqActivity hub = hubFromTheMapsReminder("assist-faq@example.org");
        hub.findViewById(R.id.item_list_faq).performClick();
        FaqActivity faq = RentalScreens.start(FaqActivity.class, RentalScreens.nextScreen(hub));
        // Waits until the three categories have loaded. By then the first category is selected and
        // shows its three questions.
        RentalScreens.await(() -> faq.binding.chooseCategoryRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("Rental", faq.binding.categoryTitle.getText().toString());
        assertEquals(3, faq.binding.recyclerView.getAdapter().getItemCount());

        // the answer's link to the instructions opens the page the portal serves for the city
        assertEquals("How do I open the car?", title(faq.binding.recyclerView, 1));
        TextView answer = row(faq.binding.recyclerView, 1).findViewById(R.id.text);
        ((Spanned) answer.getText()).getSpans(0, answer.length(), ClickableSpan.class)[0].onClick(answer);
        Intent instructions = RentalScreens.nextScreen(faq);
        assertEquals(WebContentSecondaryActivity.class.getName(), instructions.getComponent().getClassName());
        String url = instructions.getStringExtra("com.garsalio.enjoy.webcontent_url");
        // The url extra must lead to the portal's instructions page, and served confirms that the
        // page is really served there.
        assertTrue(url, url.startsWith("https://portal.example/istruzioni/"));
        assertTrue(served(url).contains("<h1>Instructions</h1>"));

        // Opening the chooser and clicking a row built by row() runs the click handler the adapter
        // binds. That switches the category and its question list.
        faq.binding.categoryContainer.performClick();
        row(faq.binding.chooseCategoryRecyclerView, 2).performClick();
        assertEquals("Car valet", faq.binding.categoryTitle.getText().toString());
        assertEquals("How does car valet work?", title(faq.binding.recyclerView, 0));
    }

    @Test
    public void theFormAndItsSuccessPageShowTheirWordsAndLeadBackToTheHub() throws InterruptedException {
        AssistanceFaqActivity hub = hubFromTheMapsReminder("assist-form@example.org");
        hub.binding.sendMailContainer.performClick();
        // The controller is kept so the test can later take the form through pause, stop and
        // destroy itself.
        ActivityController<ActivityAssistanceFaqForm> controller = Robolectric.buildActivity(ActivityAssistanceFaqForm.class,
                RentalScreens.nextScreen(hub)).setup();
        ActivityAssistanceFaqForm form = controller.get();
        assertEquals(form.getString(R.string.contact_message_title), form.binding.footerText.getText().toString());
        assertEquals(form.getString(R.string.contact_message_text), form.binding.extraEdit.getHint().toString());
        assertEquals(View.GONE, form.binding.fieldLabel.getVisibility());
        assertEquals(form.getString(R.string.send_message_button), form.binding.submitButton.getText().toString());

        WebView page = form.binding.webView;
        assertEquals("https://carsharing.example/assistenza/form-logged?lang=en", shadowOf(page).getLastLoadedUrl());
        // Robolectric's web view never finishes loading, so the client's onPageFinished is called
        // by hand with the last loaded address.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Submitting with no message shows the missing-message error in the label that was hidden
        // before.
        form.binding.submitButton.performClick();
        // an empty message is shown as missing
        assertEquals(View.VISIBLE, form.binding.fieldLabel.getVisibility());
        assertEquals(form.getString(R.string.contact_message_error), form.binding.fieldLabel.getText().toString());

        form.binding.messageEdit.setText("AB123CD");
        form.binding.extraEdit.setText("The car's door won't close");
        form.binding.submitButton.performClick();
        // The bridge is registered under "AppInterface". Calling its check result with "OK" does
        // what the page's answer would, after which the form opens the success page and finishes.
        ActivityAssistanceFaqForm.JsBridge bridge = (ActivityAssistanceFaqForm.JsBridge) shadowOf(page).getJavascriptInterface("AppInterface");
        bridge.formAssistenzaNoCaptchaCheckResult("OK");
        Intent success = RentalScreens.nextScreen(form);
        assertTrue(form.isFinishing());
        // the form is gone before its loader's timer (250 ms) ends: nothing is left to dismiss
        controller.pause().stop().destroy();
        // Sleeping past the 250 ms timer and then idling runs whatever the timer posted after the
        // form was destroyed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        ActivityFormAssistanceSuccess done = RentalScreens.start(ActivityFormAssistanceSuccess.class, success);
        assertEquals(done.getString(R.string.form_success_title), ((TextView) done.findViewById(R.id.form_success_title)).getText().toString());
        assertEquals(done.getString(R.string.form_success_subtitle), ((TextView) done.findViewById(R.id.form_success_subtitle)).getText().toString());
        done.findViewById(R.id.activity_back_to_assistance).performClick();
        Intent back = RentalScreens.nextScreen(done);
        assertEquals(AssistanceFaqActivity.class.getName(), back.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the assertion only passes if the back intent
        // sets isRentalActive to false explicitly.
        assertFalse(back.getBooleanExtra("isRentalActive", true));
    }

    @Test
    public void aLoggedOutRequestGoesToThePageOnlyWithAWellFormedMail() throws InterruptedException {
        settingsFromTheLauncher();
        // Started directly, without signing in, so the form asks for name, phone, mail and the
        // other fields itself.
        ActivityAssistanceFaqForm form = RentalScreens.start(ActivityAssistanceFaqForm.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityAssistanceFaqForm.class).putExtra("isRentalActive", false));
        WebView page = form.binding.webView;
        String formPage = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageFinished(page, formPage);
        form.binding.nameEdit.setText("Anna");
        form.binding.phoneEdit.setText("Rossi");
        form.binding.subjectEdit.setText("anna.rossi");
        form.binding.messageEdit.setText("AB123CD");
        form.binding.extraEdit.setText("The car's door won't close");
        form.binding.submitButton.performClick();
        // An address without "@" leaves the page's last loaded URL unchanged, so nothing is handed
        // to the page, and the label shows the invalid-mail text.
        assertEquals(formPage, shadowOf(page).getLastLoadedUrl());
        assertEquals(form.getString(R.string.faq_error_not_valid_mail), form.binding.labelText.getText().toString());

        form.binding.subjectEdit.setText("anna.rossi@example.org");
        form.binding.submitButton.performClick();
        String sent = shadowOf(page).getLastLoadedUrl();
        // With a valid mail, the form passes its fields to the page by loading a javascript: URL
        // that calls the page's function. The first three arguments are the name, the phone
        // field's text and the mail.
        assertTrue(sent, sent.startsWith("javascript:handleFEIFrameCheckCAFormAssistenza('Anna','Rossi','anna.rossi@example.org',"));
    }

    @Test
    public void theLoginsRecaptchaPageHandsItsTokenToTheApp() throws Exception {
        // Starts a fresh session manager and marks the onboarding as shown before the login flow
        // begins.
        UserSessionManagerAccess.restart(RuntimeEnvironment.getApplication());
        UserSessionManager.getSessionData().setOnboardingShown(true);
        String email = LoginFlowTest.newCustomer("secret-54");
        SplashscreenUnifiedLoginActivity login = LoginFlowTest.login();
        ((EditText) login.findViewById(R.id.fragment_splashscreen_unified_login_login_email_text)).setText(email);
        login.findViewById(R.id.fragment_splashscreen_unified_login_continue_button).performClick();
        // Continue starts the recaptcha page for a result. The same start also sits in the plain
        // started-activity list, and reading it there removes it so later checks do not see it.
        ShadowActivity.IntentForResult captcha = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        WebContentActivity recaptcha = open(WebContentActivity.class, captcha.intent);

        String url = shadowOf(recaptcha.mWebview).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://portal.example/captcha-v3/"));
        // the page's script hands its token to the bridge (Robolectric runs no script)
        Matcher token = Pattern.compile("Android\\.onRecaptchaToken\\('([^']+)'\\)").matcher(served(url));
        assertTrue(token.find());
        // Passing the token to the bridge by hand does what the page's script would. The page then
        // finishes with the token in its result intent.
        recaptcha.jsInterface.onRecaptchaToken(token.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recaptcha.isFinishing());
        assertEquals(token.group(1), shadowOf(recaptcha).getResultIntent().getStringExtra("com.garsalio.enjoy.RECAPTCHA_TOKEN"));
        // Delivers the recaptcha page's result code and intent back to the login, as Android does
        // on return. The login then moves on to the password fragment.
        shadowOf(login).receiveResult(captcha.intent, shadowOf(recaptcha).getResultCode(), shadowOf(recaptcha).getResultIntent());
        waitFor("the password screen", () -> LoginFlowTest.shown(login, R.id.activity_splashcreen_fragment_container) instanceof LoginPasswordFragment);
    }

    private static void settingsFromTheLauncher() throws InterruptedException {
        UserSessionManager.getSessionData().setOnboardingShown(true);
        SplashscreenActivityTest.launch();
        // Empties the application's list of started activities, so later checks only see the
        // starts this test causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void aWebPagesDocumentStepStartsTheDocumentSdk() throws InterruptedException {
        settingsFromTheLauncher();
        // CAMERA is granted by hand before the document step, because the test application grants
        // only the normal-level permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebContentActivity web = open(WebContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("com.garsalio.enjoy.webcontent_url", "https://portal.example/profile"));
        assertEquals("https://portal.example/profile", shadowOf(web.mWebview).getLastLoadedUrl());

        // The nanoTime suffix gives each run its own session uuid. With bundleStatus OPEN, the
        // bridge starts FaroActivity for a result with request code 5000 and the session stays
        // open.
        web.jsInterface.startFaroSdk("{\"nationId\":\"IT\",\"step\":\"1\",\"uuid\":\"web-" + System.nanoTime() + "\",\"bundleStatus\":\"OPEN\"}");
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        // The wait keeps the latest start in capture and ends only once that start is
        // FaroActivity.
        waitFor("the document capture", () -> (capture[0] = shadowOf(web).getNextStartedActivityForResult()) != null
                && capture[0].intent.getComponent().getClassName().equals(FaroActivity.class.getName()));
        assertEquals(5000, capture[0].requestCode);
        assertFalse(web.faroSessionClosed);
    }

    @Test
    public void aClosingDocumentSessionIsEndedInsteadOfCaptured() throws InterruptedException {
        settingsFromTheLauncher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebContentActivity web = open(WebContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("com.garsalio.enjoy.webcontent_url", "https://portal.example/profile"));
        // The flag is cleared first, so waiting for it to turn true reflects this call alone.
        web.faroSessionClosed = false;
        // With bundleStatus "closing", the session is ended and the documents-sent dialog is shown
        // instead of a capture.
        web.jsInterface.startFaroSdk("{\"nationId\":\"IT\",\"step\":\"1\",\"uuid\":\"web-" + System.nanoTime() + "\",\"bundleStatus\":\"closing\"}");
        waitFor("the session's end", () -> web.faroSessionClosed);
        assertNotNull("the information dialog", web.getSupportFragmentManager().findFragmentByTag("message_dialog"));
        assertEquals(web.getString(R.string.info_dialog_documents_sent), ((TextView) web.getSupportFragmentManager()
                .findFragmentByTag("message_dialog").getView().findViewById(R.id.dialog_message_text)).getText().toString());
        // Takes every recorded start and checks that none of them opened FaroActivity.
        while (shadowOf(web).peekNextStartedActivity() != null) {
            assertFalse(FaroActivity.class.getName().equals(shadowOf(web).getNextStartedActivity().getComponent().getClassName()));
        }
    }
}
