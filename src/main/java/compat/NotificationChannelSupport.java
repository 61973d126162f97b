package compat;

import android.os.Build;

/**
 * Guards the code that needs notification channels, which exist from Android 8.0.
 */
public final class NotificationChannelSupport {

    private NotificationChannelSupport() {
    }

    public static void requireChannelSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Notification channels need Android 8.0");
        }
    }
}
