package com.garsalio.enjoy.activity;

import static com.garsalio.enjoy.activity.LoginFlowTest.next;
import static com.garsalio.enjoy.activity.LoginFlowTest.open;
import static com.garsalio.enjoy.activity.LoginFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.CallCenterFragment;
import com.garsalio.stubserver.StubServer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.jaldenor.faro.FaroActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J41-J44 and J54: the assistance hub and what it opens (FAQ, request form and its success page,
 * incident report, call centre), and the app's web page with its document step.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistanceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void settingsFromTheLauncher() throws InterruptedException {
        UserSessionManager.getSessionData().setOnboardingShown(true);
        SplashscreenActivityTest.launch();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The hub as openAssistance opens it from a rental. */
    private static AssistanceFaqActivity hub(boolean rentalActive) throws InterruptedException {
        ActivityFormAssistanceSuccess host = Robolectric.buildActivity(ActivityFormAssistanceSuccess.class).setup().get();
        host.openAssistance(rentalActive);
        return open(AssistanceFaqActivity.class, next(host));
    }

    /** The row the list shows at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void j41TheHubOpensTheFaqTheFormTheSosPageAndTheCallCentre() throws InterruptedException {
        AssistanceFaqActivity hub = hub(true);
        assertEquals(View.VISIBLE, hub.binding.sosContainer.getVisibility());

        hub.findViewById(R.id.item_list_faq).performClick();
        assertEquals(FaqActivity.class.getName(), next(hub).getComponent().getClassName());
        hub.binding.sendMailContainer.performClick();
        Intent form = next(hub);
        assertEquals(ActivityAssistanceFaqForm.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isRentalActive", false));
        hub.binding.sosContainer.performClick();
        assertEquals(ActivityAssistanceReportIncident.class.getName(), next(hub).getComponent().getClassName());

        hub.binding.clientServiceItem.performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, hub.binding.slidingPanel.getPanelState());
        CallCenterFragment callCentre = (CallCenterFragment) hub.getSupportFragmentManager().findFragmentById(hub.binding.fragmentContainer.getId());
        callCentre.getView().findViewById(R.id.assistance_call_ita).performClick();
        Intent dial = next(hub);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL, dial.getDataString());
    }

    @Test
    public void withoutARentalTheHubHasNoSosEntry() throws InterruptedException {
        AssistanceFaqActivity hub = hub(false);
        assertFalse(hub.binding.sosContainer.hasOnClickListeners());
    }

    @Test
    public void j42TheFaqListsTheServersCategoriesAndTheChosenOnesQuestions() throws InterruptedException {
        ActivityFormAssistanceSuccess host = Robolectric.buildActivity(ActivityFormAssistanceSuccess.class).setup().get();
        host.openFaq("carValet");
        FaqActivity faq = open(FaqActivity.class, next(host));
        waitFor("the FAQ", () -> faq.binding.chooseCategoryRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("Car valet", faq.binding.categoryTitle.getText().toString());
        assertEquals(1, faq.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("How does car valet work?", title(faq.binding.recyclerView, 0));

        faq.binding.categoryContainer.performClick();
        assertEquals(View.VISIBLE, faq.binding.chooseCategoryRecyclerView.getVisibility());
        View rental = row(faq.binding.chooseCategoryRecyclerView, 0);
        assertEquals("Rental", ((TextView) rental.findViewById(R.id.title)).getText().toString());
        rental.performClick();
        assertEquals(View.GONE, faq.binding.chooseCategoryRecyclerView.getVisibility());
        assertEquals("Rental", faq.binding.categoryTitle.getText().toString());
        assertEquals(3, faq.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("How do I open the car?", title(faq.binding.recyclerView, 1));
    }

    @Test
    public void j43TheFormsPageAnswerOpensTheSuccessPageWhichLeadsBackToTheHub() throws InterruptedException {
        ActivityAssistanceFaqForm form = open(ActivityAssistanceFaqForm.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityAssistanceFaqForm.class).putExtra("isRentalActive", true));
        WebView page = form.binding.webView;
        assertEquals("https://carsharing.example/assistenza/form?lang=en", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());

        form.binding.nameEdit.setText("Anna");
        form.binding.phoneEdit.setText("Rossi");
        form.binding.subjectEdit.setText("anna@mail.example");
        form.binding.messageEdit.setText("AB123CD");
        form.binding.extraEdit.setText("The car's door won't close");
        form.binding.submitButton.performClick();
        assertEquals("javascript:handleFEIFrameCheckCAFormAssistenza('Anna','Rossi','anna@mail.example','AB123CD','The car\\'s door won\\'t close','')",
                shadowOf(page).getLastLoadedUrl());

        ActivityAssistanceFaqForm.JsBridge bridge = (ActivityAssistanceFaqForm.JsBridge) shadowOf(page).getJavascriptInterface("AppInterface");
        bridge.formAssistenzaCaptchaCheckResult("KOcaptcha");
        assertNull(shadowOf(form).getNextStartedActivity());
        bridge.formAssistenzaCaptchaCheckResult("OK");
        Intent success = next(form);
        assertTrue(form.isFinishing());

        ActivityFormAssistanceSuccess done = open(ActivityFormAssistanceSuccess.class, success);
        done.findViewById(R.id.activity_back_to_assistance).performClick();
        Intent back = next(done);
        assertEquals(AssistanceFaqActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isRentalActive", false));
    }

    @Test
    public void j44TheIncidentPageDialsTheEmergencyNumbers() throws InterruptedException {
        ActivityAssistanceReportIncident incident = open(ActivityAssistanceReportIncident.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityAssistanceReportIncident.class));
        incident.binding.callSupportItContainer.performClick();
        assertEquals("tel:800000001", next(incident).getDataString());
        incident.binding.callSupportEnContainer.performClick();
        assertEquals("tel:+390200000001", next(incident).getDataString());
        incident.binding.whatsappChatContainer.performClick();
        assertEquals("market://details?id=com.whatsapp", next(incident).getDataString());
    }

    @Test
    public void j54AWebPagesDocumentStepStartsTheDocumentSdk() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebContentActivity web = open(WebContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("com.garsalio.enjoy.webcontent_url", "https://portal.example/profile"));
        assertEquals("https://portal.example/profile", shadowOf(web.mWebview).getLastLoadedUrl());

        web.jsInterface.startFaroSdk("{\"nationId\":\"IT\",\"step\":\"1\",\"uuid\":\"web-" + System.nanoTime() + "\",\"bundleStatus\":\"OPEN\"}");
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        waitFor("the document capture", () -> (capture[0] = shadowOf(web).getNextStartedActivityForResult()) != null
                && capture[0].intent.getComponent().getClassName().equals(FaroActivity.class.getName()));
        assertEquals(5000, capture[0].requestCode);
        assertFalse(web.faroSessionClosed);
    }

    @Test
    public void aClosingDocumentSessionIsEndedInsteadOfCaptured() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebContentActivity web = open(WebContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("com.garsalio.enjoy.webcontent_url", "https://portal.example/profile"));
        web.faroSessionClosed = false;
        web.jsInterface.startFaroSdk("{\"nationId\":\"IT\",\"step\":\"1\",\"uuid\":\"web-" + System.nanoTime() + "\",\"bundleStatus\":\"closing\"}");
        waitFor("the session's end", () -> web.faroSessionClosed);
        assertNotNull("the information dialog", web.getSupportFragmentManager().findFragmentByTag("message_dialog"));
        while (shadowOf(web).peekNextStartedActivity() != null) {
            assertFalse(FaroActivity.class.getName().equals(shadowOf(web).getNextStartedActivity().getComponent().getClassName()));
        }
    }
}
