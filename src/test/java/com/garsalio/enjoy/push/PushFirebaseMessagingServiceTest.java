package com.garsalio.enjoy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity;
import com.android.sdk.agiprima.models.Hit;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.activity.SplashscreenActivity;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.RentalFixture;
import com.garsalio.stubserver.StubServer;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * J65 and J59: pushes reach the service, its notification opens the launcher, which hands the push on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushFirebaseMessagingServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** A customer signed in on the stand-in backend, as the launcher finds the stored session. */
    private static void signIn(String mail) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        UserSessionManagerAccess.restart(app);
        String[] login = RentalFixture.signIn(mail, "2468");
        UserSessionManager.getSessionData().setUserTicket(login[0]);
        UserSessionManager.getSessionData().setUserData(GsonFactory.defaultGson().fromJson(login[1], UserData.class));
    }

    /** The service's only notification, shown for the message. */
    private static Notification deliver(RemoteMessage message) {
        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Taps the notification: the screen its intent resolves to, started with it; the screen that one opens. */
    private static Intent tap(Notification notification, Class<?> expectedScreen) throws InterruptedException {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        Application app = RuntimeEnvironment.getApplication();
        String screen = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(expectedScreen.getName(), screen);
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, new Intent(intent).setClassName(app, screen)).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aServiceEventPushOpensTheLauncherWithItsBodyAndANewTokenIsKeptAndTheDeviceRegistered() throws Exception {
        signIn("push.customer@example.com");
        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-0001");
        assertEquals("fcm-token-0001", UserSessionManager.getAppSession().getUserIdentifier());

        Notification notification = deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("event", "type2")
                .addData("deviceId", "a1b2c3d4e5f60718")
                .addData("type2", "{\"text\":\"Your reservation has ended\",\"url\":\"https://www.example/end\"}")
                .build());
        assertEquals("Your reservation has ended", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.garsalio.enjoy.PUSH_RECEIVED_ACTIVITY_ACTION".equals(i.getAction())));

        Intent home = tap(notification, SplashscreenActivity.class);
        assertEquals("com.garsalio.enjoy.activity.MapActivity", home.getComponent().getClassName());
        PushNotification push = GsonFactory.defaultGson().fromJson(home.getStringExtra("body"), PushNotification.class);
        assertEquals("type2", push.getEvent());
        assertEquals("https://www.example/end", push.getType2().getUrl());

        await(() -> RentalFixture.userData("push.customer@example.com").contains("\"deviceId\":\"a1b2c3d4e5f60718\""));
    }

    @Test
    public void aNewsPushOpensItsArticleInTheNewsSdk() throws Exception {
        signIn("news.reader@example.com");
        Notification notification = deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("news_id", "agi:sur-1003")
                .addData("notification", "{\"title\":\"Allerta meteo al nord\"}")
                .build());
        assertEquals("Allerta meteo al nord", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        Application app = RuntimeEnvironment.getApplication();
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                new Intent(intent).setClass(app, SplashscreenActivity.class)).setup().get();
        Intent[] article = new Intent[1];
        await(() -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && NewsDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                article[0] = next;
            }
            return article[0] != null;
        });
        Hit hit = article[0].getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY");
        assertEquals("agi:sur-1003", hit.getId());
    }

    @Test
    public void aMarketingCloudPushLinksItsPageWithTheUsersKeyOnlyForASignedInUser() throws Exception {
        RemoteMessage crm = new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("_sid", "SFMC")
                .addData("title", "Spring offer")
                .addData("alert", "Two hours at half price")
                .addData("_od", "https://pages.example/offer")
                .build();
        signIn("crm.customer@example.com");
        Notification notification = deliver(crm);
        assertEquals("Spring offer", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(NotificationMessage.Type.OPEN_DIRECT, intent.getSerializableExtra("com.garsalio.enjoy.SALESFORCE_PUSH_TYPE"));
        JsonObject link = JsonParser.parseString(intent.getStringExtra("body")).getAsJsonObject().getAsJsonObject("appLink");
        assertEquals("https://pages.example/offer?subKey=crm.customer@example.com", link.get("location").getAsString());

        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        UserSessionManager.getSessionData().setUserData(null);
        Intent plain = shadowOf(deliver(crm).contentIntent).getSavedIntent();
        assertEquals("com.garsalio.enjoy.PUSH_RECEIVED_ACTIVITY_ACTION", plain.getAction());
        assertFalse(plain.hasExtra("com.garsalio.enjoy.APP_LINK"));
    }

    @Test
    public void inTheBackgroundAPushIsNotBroadcastAndItsTapOpensTheLauncherWithoutItsBody() throws Exception {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        background.pkgList = new String[]{RuntimeEnvironment.getApplication().getPackageName()};
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));

        Intent intent = shadowOf(deliver(new RemoteMessage.Builder("enjoy@fcm.googleapis.com")
                .addData("event", "type1")
                .addData("type1", "{\"text\":\"Your invoice is ready\"}")
                .build()).contentIntent).getSavedIntent();
        assertEquals(SplashscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("body"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
