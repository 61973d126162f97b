/*
 * Receives Firebase pushes, sorts each into an AGI news push, a Marketing Cloud push or a plain
 * event push, and posts a system notification for it. onMessageReceived reads the message data,
 * builds the model objects and hands the chosen one with an intent to one of three show methods.
 * Each show method builds a notification on the shared channel, creates that channel on Android 8
 * and later, and posts it. AGI and plain pushes share one notification id, so a new one replaces
 * the one showing, while Marketing Cloud pushes get a random id each. When the app is in the
 * foreground, AGI and plain pushes are also broadcast to in-app receivers.
 */
package com.garsalio.enjoy.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.SplashscreenActivity;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import compat.NotificationChannelFactory;
import compat.NotificationChannelSupport;

import app.support.ErrorLogger;
import app.support.BaseLogger;

import java.util.Map;
import java.util.Random;

@Instrumented
public class PushFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Used as both the channel id and the builder's channel, so every notification posted here goes
   * to this one channel.
   */
  private static final String NOTIFICATION_ID = "enjoy-notification";
  /**
   * Notification id shared by AGI and plain pushes; posting again with it replaces the
   * notification already shown.
   */
  private static final int NOTIFICATION_ID_INTEGER = 12345;
  /**
   * Action of the broadcast and tap intent that carries a plain push as JSON in the "body" extra.
   */
  private static final String PUSH_RECEIVED_ACTIVITY_ACTION =
      "com.garsalio.enjoy.PUSH_RECEIVED_ACTIVITY_ACTION";
  /**
   * Action of the broadcast and tap intent that carries an AGI push as JSON in the "body" extra.
   */
  private static final String AGI_PUSH_RECEIVED_ACTIVITY_ACTION =
      "com.garsalio.enjoy.AGI_PUSH_RECEIVED_ACTIVITY_ACTION";

  /**
   * Check if the app is running in background
   *
   * @return false if the app is in the foreground, true otherwise
   */
  public boolean isAppInBackground() {
    // Any exception, including a null process list, ends in the catch and the method reports
    // background, so callers then skip the broadcast.
    try {
      ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

      for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
        // Only a process at foreground importance whose package list holds this app's package
        // counts; a process at any other importance, such as a visible one, is passed over.
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          for (String activeProcess : processInfo.pkgList) {
            if (activeProcess.equals(getPackageName())) {
              return false;
            }
          }
        }
      }
    } catch (Exception e) {
      ErrorLogger.logException(e);
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Show the agi news notification
   */
  public void showAgiNotification(AgiPushNotification notification, Intent intent) {
    // With no intent given, a tap opens the splash screen without extras.
    if (intent == null) {
      intent = new Intent(this, SplashscreenActivity.class);
    }

    BaseLogger.logEnjoy("SHOW NOTIFICATION");

    // Request code 0 and notify id 12345 are also used by showPushNotification.
    // FLAG_UPDATE_CURRENT puts this push's extras in the pending intent: a tap opens the push shown.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // The parsed notification data supplies title and big text and the message body the content
    // text; if that data is null this call throws, and onMessageReceived's catch logs it, so
    // nothing is posted.
    Notification builder = new NotificationCompat.Builder(this, NOTIFICATION_ID).setContentTitle(
            notification.getNotification().getTitle())
        .setSmallIcon(R.drawable.notification_icon)
        .setSubText(getString(R.string.menu_agi_news))
        .setContentText(notification.getContent())
        .setContentIntent(pendingIntent)
        .setPriority(Notification.PRIORITY_LOW)
        .setChannelId(NOTIFICATION_ID)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getNotification().getTitle()))
        .setAutoCancel(true)
        .build();

    // Get a reference to the notification manager to post notifications
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Channels exist only from Android 8; the channel is created on every call before notify so
    // the post never targets a missing channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager != null) {
        NotificationChannelSupport.requireChannelSupport();

        // Creating a channel whose id already exists does not change the importance it was first
        // created with.
        notificationManager.createNotificationChannel(
            NotificationChannelFactory.create(NOTIFICATION_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
      }
    }

    // A null manager leaves the notification unposted without error.
    if (notificationManager != null) {
      notificationManager.notify(NOTIFICATION_ID_INTEGER, builder);
      BaseLogger.logEnjoy("NOTIFY");
    }
  }

  public void showMarketingCloudNotification(PushNotification notification, Intent intent) {
    if (intent == null) {
      intent = new Intent(this, SplashscreenActivity.class);
    }

    BaseLogger.logEnjoy("SHOW MARKETING CLOUD NOTIFICATION");

    Random rand = new Random();
    // The same random value is the request code and the notification id, so each Marketing Cloud
    // push stays as its own notification instead of replacing the last; any int, negative
    // included, can come out.
    int notificationId = rand.nextInt();

    // Without FLAG_UPDATE_CURRENT a matching pending intent would keep its older extras; a
    // distinct random request code keeps this tap action with this push's extras.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
    // The title fills both title and subtext.
    Notification builder = new NotificationCompat.Builder(this, NOTIFICATION_ID).setContentTitle(
            notification.getTitle())
        .setSmallIcon(R.drawable.notification_icon)
        .setSubText(notification.getTitle())
        .setContentText(notification.getContent())
        .setContentIntent(pendingIntent)
        .setPriority(Notification.PRIORITY_LOW)
        .setChannelId(NOTIFICATION_ID)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getContent()))
        .setAutoCancel(true)
        .build();

    // Get a reference to the notification manager to post notifications
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager != null) {
        NotificationChannelSupport.requireChannelSupport();

        notificationManager.createNotificationChannel(
            NotificationChannelFactory.create(NOTIFICATION_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
      }
    }

    if (notificationManager != null) {
      notificationManager.notify(notificationId, builder);
      BaseLogger.logEnjoy("NOTIFY");
    }
  }

  /**
   * Title, content and big text all come from getText, so a push whose event matches no filled
   * type shows an empty string in each.
   */
  public void showPushNotification(PushNotification notification, Intent intent) {
    if (intent == null) {
      intent = new Intent(this, SplashscreenActivity.class);
    }

    BaseLogger.logEnjoy("SHOW NOTIFICATION");

    // Shares request code 0 with showAgiNotification; FLAG_UPDATE_CURRENT overwrites the shared
    // pending intent's extras so a tap delivers this push's body.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    Notification builder = new NotificationCompat.Builder(this, NOTIFICATION_ID).setContentTitle(
            notification.getText())
        .setSmallIcon(R.drawable.notification_icon)
        .setSubText(getString(R.string.app_name))
        .setContentText(notification.getText())
        .setContentIntent(pendingIntent)
        .setPriority(Notification.PRIORITY_LOW)
        .setChannelId(NOTIFICATION_ID)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getText()))
        .setAutoCancel(true)
        .build();

    // Get a reference to the notification manager to post notifications
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager != null) {
        NotificationChannelSupport.requireChannelSupport();

        notificationManager.createNotificationChannel(
            NotificationChannelFactory.create(NOTIFICATION_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
      }
    }

    if (notificationManager != null) {
      // Shares the id with AGI notifications, so this replaces whichever of the two is currently
      // shown.
      notificationManager.notify(NOTIFICATION_ID_INTEGER, builder);
      BaseLogger.logEnjoy("NOTIFY");
    }
  }

  /**
   * Handles AGI news, Marketing Cloud and plain pushes from the message data
   */
  @Override
  public void onMessageReceived(RemoteMessage message) {
    BaseLogger.logEnjoy("PUSH NOTIFICATION RECEIVED");

    if (message.getData() != null) {
      BaseLogger.logToBugfender("TEST PUSH", message.toString());

      AgiPushNotification agiPushNotification = null;
      // A "news_id" entry marks an AGI push, and it takes priority over the other types below even
      // when the message is also a Marketing Cloud push.
      if (message.getData().get("news_id") != null) {
        agiPushNotification = new AgiPushNotification();
        agiPushNotification.setNotification(
            GsonInstrumentation.fromJson(GsonFactory.defaultGson(), message.getData().get("notification"),
                AgiNotificationData.class));
        agiPushNotification.setNews_id(message.getData().get("news_id"));

        // The notification part of the message may be absent; then title and content stay null.
        if (message.getNotification() != null) {
          agiPushNotification.setTitle(message.getNotification().getTitle());
          agiPushNotification.setContent(message.getNotification().getBody());
        }
      }

      PushNotification salesforcePushNotification = null;

      // Created for every message, but filled and attached only for a Marketing Cloud push.
      AppLink appLink = new AppLink();

      Intent newIntent = new Intent(getApplicationContext(), SplashscreenActivity.class);
      // A Marketing Cloud push for a logged-out user is not treated as one and falls through to
      // the plain path.
      if (PushMessageManager.isMarketingCloudPush(message)
          && UserSessionManager.getAppSession().isLoggedIn()) {
        BaseLogger.logEnjoy("CRM PUSH: Received a MarketingCloudPush");
        BaseLogger.logEnjoy(
            "CRM PUSH: Received message: "
                + GsonInstrumentation.toJson(GsonFactory.defaultGson(), message.getData()));

        Map<String, String> messageData = message.getData();

        salesforcePushNotification = new PushNotification();
        salesforcePushNotification.setContent(messageData.get("alert"));
        salesforcePushNotification.setTitle(messageData.get("title"));

        BaseLogger.logEnjoy("CRM PUSH: Created PushNotification");

        // The user's mail is appended as subKey to the open-direct and cloud page URLs below.
        String mail = UserSessionManager.getSessionData()
            .getUserData()
            .getUserSecurityData()
            .getMail();

        // Keys are checked in the order _od, _x, _m, and the first one present decides the type.
        // Example: _od = <url> gives the location <url>?subKey=<encoded mail>, or &subKey when
        // <url> already has a query.
        if (messageData.containsKey("_od")) {
          newIntent.putExtra("com.garsalio.enjoy.SALESFORCE_PUSH_TYPE",
              NotificationMessage.Type.OPEN_DIRECT);

          String destinationUrl = messageData.get("_od");

          appLink.setLocation(appendSubKey(destinationUrl, mail));
          // Only the open-direct type sets a title on the link.
          appLink.setTitle(getString(R.string.app_name));
        } else if (messageData.containsKey("_x")) {
          newIntent.putExtra("com.garsalio.enjoy.SALESFORCE_PUSH_TYPE",
              NotificationMessage.Type.CLOUD_PAGE);

          String pageUrl = messageData.get("_x");

          appLink.setLocation(appendSubKey(pageUrl, mail));
        } else if (messageData.containsKey("_m")) {
          newIntent.putExtra("com.garsalio.enjoy.SALESFORCE_PUSH_TYPE", NotificationMessage.Type.OTHER);

          // Without an APP_SECTION entry the link keeps no location.
          if (messageData.containsKey("APP_SECTION")) {
            String deeplink = messageData.get("APP_SECTION");

            appLink.setLocation(deeplink);
          }
        } else {
          // The notification is still posted below, with an empty link and no push type extra.
          BaseLogger.logEnjoy("CRM PUSH: No valid type, stop here");
        }

        salesforcePushNotification.setAppLink(appLink);
      }

      // Built for every message but shown only when neither an AGI nor a Marketing Cloud push was
      // found; the "event" entry later picks which of type1 to type4 supplies the text.
      PushNotification pushNotification = new PushNotification();
      pushNotification.setEvent(message.getData().get("event"));
      pushNotification.setDeviceId(message.getData().get("deviceId"));

      // Each typeN entry is a JSON string parsed into a PushNotificationType.
      pushNotification.setType1(
          GsonInstrumentation.fromJson(GsonFactory.defaultGson(), message.getData().get("type1"),
              PushNotificationType.class));
      pushNotification.setType2(
          GsonInstrumentation.fromJson(GsonFactory.defaultGson(), message.getData().get("type2"),
              PushNotificationType.class));
      pushNotification.setType3(
          GsonInstrumentation.fromJson(GsonFactory.defaultGson(), message.getData().get("type3"),
              PushNotificationType.class));
      pushNotification.setType4(
          GsonInstrumentation.fromJson(GsonFactory.defaultGson(), message.getData().get("type4"),
              PushNotificationType.class));

      // Precedence is AGI, then Marketing Cloud, then plain.
      if (agiPushNotification == null) {
        if (salesforcePushNotification != null) {
          // The Marketing Cloud intent carries the push as JSON, the link and the push type set
          // above; it is never broadcast, only used as the tap action.
          newIntent.putExtra("body",
              GsonInstrumentation.toJson(GsonFactory.defaultGson(), salesforcePushNotification));
          newIntent.putExtra("com.garsalio.enjoy.APP_LINK", appLink);

          showMarketingCloudNotification(salesforcePushNotification, newIntent);
        } else {
          String payload = GsonInstrumentation.toJson(GsonFactory.defaultGson(), pushNotification);

          Intent intent = new Intent(PUSH_RECEIVED_ACTIVITY_ACTION);
          intent.putExtra("body", payload);
          try {
            // isAppInBackground returns false while the app is in front, so this branch runs then.
            // The broadcast reaches live receivers and the same intent becomes the tap action.
            // Otherwise a tap opens the splash screen.
            if (!isAppInBackground()) {
              sendBroadcast(intent);
              showPushNotification(pushNotification, intent);
            } else {
              showPushNotification(pushNotification, null);
            }
          } catch (Exception e) {
            // A failure while checking app state or posting is logged and the push is dropped.
            ErrorLogger.logException(e);
          }
        }
      } else {
        // Same foreground and background handling as the plain push, with the AGI action and
        // notification.
        String payload = GsonInstrumentation.toJson(GsonFactory.defaultGson(), agiPushNotification);

        Intent intent = new Intent(AGI_PUSH_RECEIVED_ACTIVITY_ACTION);
        intent.putExtra("body", payload);
        try {
          if (!isAppInBackground()) {
            sendBroadcast(intent);
            showAgiNotification(agiPushNotification, intent);
          } else {
            showAgiNotification(agiPushNotification, null);
          }
        } catch (Exception e) {
          ErrorLogger.logException(e);
        }
      }
    }
  }

  /**
   * Appends the mail as the subKey query parameter, using "&" when the URL already has a query;
   * Uri.encode keeps "@" but encodes the rest, so a URL holding ?a=1 and the mail name+1@domain
   * gives a result ending in ?a=1&subKey=name%2B1@domain.
   */
  private static String appendSubKey(String url, String mail) {
    String separator = (url != null && url.contains("?")) ? "&" : "?";
    return url + separator + "subKey=" + Uri.encode(mail, "@");
  }

  /**
   * Each new Firebase token is stored as the user identifier in the app session, replacing the
   * previous one.
   */
  @Override
  public void onNewToken(String s) {
    super.onNewToken(s);

    BaseLogger.logEnjoy("NEW PUSH TOKEN " + s);

    UserSessionManager.getAppSession().setUserIdentifier(s);
  }
}
