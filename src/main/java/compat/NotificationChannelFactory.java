package compat;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Makes the notification channels the app posts to (Android 8.0 and later).
 */
@RequiresApi(26)
public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
