/*
 * Tests the push messaging service end to end: a message reaches onMessageReceived, the
 * notification it posts opens the launcher, and the launcher starts the screen for that push.
 * signIn builds a session as the launcher would find it, with the device id set in secure
 * settings. deliver returns the one notification a message adds, and tap sends its pending intent
 * and follows the launcher until it starts the expected screen. Several helpers read or set shared
 * static state (settings, session and started intents), so the tests depend on calling them in
 * order.
 */
package com.garsalio.enjoy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity;
import com.android.sdk.agiprima.models.Hit;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.activity.PromoActivity;
import com.garsalio.enjoy.activity.RentalScreens;
import com.garsalio.enjoy.activity.SplashscreenActivity;
import com.garsalio.enjoy.activity.WebContentActivity;
import com.garsalio.enjoy.activity.WebContentSecondaryActivity;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Pushes reach the service, its notification opens the launcher, which hands the push on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushFirebaseMessagingServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** A customer signed in on the stand-in backend, as the launcher finds the stored session. */
    private static void signIn(String mail) {
        // The device id is set first, since the push's deviceId and the device registration
        // checked later are compared against it.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Restarting the session manager makes it read the settings and the stored session as the
        // launcher does.
        UserSessionManagerAccess.restart(app);
        // The fixture signs in with this PIN and returns the ticket at index 0 and the user's JSON
        // at index 1.
        String[] login = RentalFixture.signIn(mail, "2468");
        UserSessionManager.getSessionData().setUserTicket(login[0]);
        // The JSON is parsed with the app's own Gson setup, so field names match what the app
        // writes.
        UserSessionManager.getSessionData().setUserData(GsonFactory.defaultGson().fromJson(login[1], UserData.class));
    }

    /** The message delivered as the host delivers it: the notification it adds to those shown. */
    private static Notification deliver(RemoteMessage message) {
        // The notifications already shown are captured before delivery, so the result holds only
        // what this message adds.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        // A service built fresh for each delivery, taken through create as the system would before
        // delivering a message.
        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Removes the entries already listed before the call, leaving only notifications added by
        // this message.
        shown.removeAll(before);
        // Exactly one new notification is required; a message that posts none, or more than one,
        // fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Taps the notification: the launcher, started with its intent as the host resolves it; the screen it opens that has this name. */
    private static Intent tap(Notification notification, String screen) throws Exception {
        // Sending the content intent as the system does on a tap records the started activity on
        // the application.
        notification.contentIntent.send();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent may name no class, so the package manager resolves which activity it opens,
        // and that must be the launcher.
        String launched = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(SplashscreenActivity.class.getName(), launched);
        // The launcher is built with a copy of the tap's intent made explicit, so its extras and
        // action reach the splash screen unchanged.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, new Intent(intent).setClassName(app, launched)).setup().get();
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent and keeps polling until one names the expected
        // screen, so intermediate screens the launcher starts are skipped.
        RentalScreens.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null && screen.equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The status the stand-in server answers for the page the screen loads. */
    private static int served(String url) throws Exception {
        // Requests the page's URL and returns its HTTP status, which shows the stub server serves
        // the page the screen would load.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void aServiceEventPushOpensItsPageAndANewTokenIsKeptAndTheDeviceRegistered() throws Exception {
        signIn("push.customer@example.com");
        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        // The new token becomes the session's user identifier at once, before any push arrives.
        service.onNewToken("fcm-token-0001");
        assertEquals("fcm-token-0001", UserSessionManager.getAppSession().getUserIdentifier());

        // A type2 event carries its body as a JSON string under its own key, with the text used as
        // the title and a page URL.
        Notification notification = deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("event", "type2")
                .addData("deviceId", "a1b2c3d4e5f60718")
                .addData("type2", "{\"text\":\"Your card has expired\",\"url\":\"https://portal.example/payment-methods\"}")
                .build());
        assertEquals("Your card has expired", notification.extras.getString(Notification.EXTRA_TITLE));
        // The service also broadcasts the push to the app's open screens under this action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.garsalio.enjoy.PUSH_RECEIVED_ACTIVITY_ACTION".equals(i.getAction())));

        Intent page = tap(notification, WebContentActivity.class.getName());
        assertEquals("https://portal.example/payment-methods", page.getStringExtra("com.garsalio.enjoy.webcontent_url"));
        // The page in the extra must be reachable, not just present.
        assertEquals(200, served(page.getStringExtra("com.garsalio.enjoy.webcontent_url")));

        // Device registration runs in the background, so the test waits until the backend's user
        // data holds the device id set in signIn.
        RentalScreens.await(() -> RentalFixture.userData("push.customer@example.com").contains("\"deviceId\":\"a1b2c3d4e5f60718\""));
    }

    private static RemoteMessage news(String id, String title) {
        // The title is inserted into the notification JSON as is, so the helper's titles contain
        // no quotes.
        return new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("news_id", id)
                .addData("notification", "{\"title\":\"" + title + "\"}")
                .build();
    }

    @Test
    public void twoNewsPushesInARowLeaveOneNotificationThatOpensTheSecondArticle() throws Exception {
        signIn("news.reader@example.com");
        // Both news pushes go to the same notification, so the second replaces the first instead
        // of adding another.
        deliver(news("agi:sur-1003", "Allerta meteo al nord"));
        deliver(news("agi:sur-1001", "Nuova linea di tram in centro"));
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification remains, showing the second title.
        assertEquals(1, shown.size());
        assertEquals("Nuova linea di tram in centro", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Tapping it opens the news detail with the second article's Hit, so the notification
        // carries the latest news id.
        Hit hit = tap(shown.get(0), NewsDetailActivity.class.getName()).getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY");
        assertEquals("agi:sur-1001", hit.getId());
    }

    @Test
    public void aMarketingCloudPushOpensItsPageWithTheUsersKeyOrItsAppSectionOnlyForASignedInUser() throws Exception {
        // A push whose _sid is SFMC with a title, alert and page address in _od.
        RemoteMessage crm = new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("_sid", "SFMC")
                .addData("title", "Spring offer")
                .addData("alert", "Two hours at half price")
                .addData("_od", "https://portal.example/shop")
                .build();
        signIn("crm.customer@example.com");
        Notification notification = deliver(crm);
        assertEquals("Spring offer", notification.extras.getString(Notification.EXTRA_TITLE));
        String page = tap(notification, WebContentSecondaryActivity.class.getName()).getStringExtra("com.garsalio.enjoy.webcontent_url");
        // For a signed-in user the page opens with subKey set to the user's mail.
        assertEquals("https://portal.example/shop?subKey=crm.customer@example.com", page);
        assertEquals(200, served(page));

        // A push with APP_SECTION instead of a page opens that app section, here the partner
        // promotions screen.
        Intent promotions = tap(deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com").addData("_sid", "SFMC")
                .addData("title", "Partner offers").addData("_m", "m-1").addData("APP_SECTION", "PROMOTIONS_PARTNER").build()),
                PromoActivity.class.getName());
        assertEquals("PROMOTIONS_PARTNER", promotions.getStringExtra("com.garsalio.enjoy.APP_SECTION"));

        // Clearing the user data leaves no signed-in user for the next delivery of the same
        // message.
        UserSessionManager.getSessionData().setUserData(null);
        // The saved intent is read without sending it: without a user it carries only the
        // push-received action and no APP_LINK extra.
        Intent plain = shadowOf(deliver(crm).contentIntent).getSavedIntent();
        assertEquals("com.garsalio.enjoy.PUSH_RECEIVED_ACTIVITY_ACTION", plain.getAction());
        assertFalse(plain.hasExtra("com.garsalio.enjoy.APP_LINK"));
    }

    /** The web page screen, started with the intent the launcher starts: its web view. */
    private static WebView webView(Intent intent) {
        // Building the screen through setup loads the URL, so the shadow reports the last loaded
        // page.
        return Robolectric.buildActivity(WebContentSecondaryActivity.class, intent).setup().get()
                .findViewById(R.id.activity_web_content_web_webview);
    }

    @Test
    public void aMarketingCloudPushOfAPartnersPageOpensItWithoutTheAppsBridgeAndAPortalPageWithIt() throws Exception {
        signIn("crm.customer@example.com");
        // The partner page, outside the portal's host, still gets the subKey parameter.
        WebView partner = webView(tap(deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com").addData("_sid", "SFMC")
                .addData("title", "Partner offer").addData("alert", "A coffee with your next rental")
                .addData("_od", "https://www.partner.example/offer").build()), WebContentSecondaryActivity.class.getName()));
        assertEquals("https://www.partner.example/offer?subKey=crm.customer@example.com", shadowOf(partner).getLastLoadedUrl());
        // No JavaScript interface named Android is registered for a page outside the portal.
        assertNull(shadowOf(partner).getJavascriptInterface("Android"));

        WebView portal = webView(tap(deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com").addData("_sid", "SFMC")
                .addData("title", "Spring offer").addData("alert", "Two hours at half price")
                .addData("_od", "https://portal.example/shop").build()), WebContentSecondaryActivity.class.getName()));
        assertEquals("https://portal.example/shop?subKey=crm.customer@example.com", shadowOf(portal).getLastLoadedUrl());
        // The portal page gets the Android bridge.
        assertNotNull(shadowOf(portal).getJavascriptInterface("Android"));
    }

    @Test
    public void inTheBackgroundAPushIsNotBroadcastAndItsTapOpensTheLauncherWithoutItsBody() throws Exception {
        // A cached-importance process with the app's package makes the app look like it runs in
        // the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        background.pkgList = new String[]{RuntimeEnvironment.getApplication().getPackageName()};
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));

        // The content intent is read from its saved form rather than sent, since only its target
        // and extras are checked.
        Intent intent = shadowOf(deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("event", "type1")
                .addData("type1", "{\"text\":\"Your invoice is ready\"}")
                .build()).contentIntent).getSavedIntent();
        // In the background the tap goes straight to the launcher by class name.
        assertEquals(SplashscreenActivity.class.getName(), intent.getComponent().getClassName());
        // The push body is not attached as the body extra.
        assertNull(intent.getStringExtra("body"));
        // No broadcast is sent at all while the app is in the background.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
