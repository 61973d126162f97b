/*
 * Static wrappers over android.util.Log that take the tag first. Each passes the message through
 * String.valueOf, so a null message is logged as the text "null" instead of failing.
 */
package app.support;

import android.util.Log;

/**
 * Tag-first log facade of the Bluetooth side.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    /**
     * Same as error without a throwable; both write at error level.
     */
    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(String tag, String message, Exception e) {
        Log.e(tag, String.valueOf(message), e);
    }
}
