package app.support;

import android.os.Handler;

/**
 * Checks on what a Handler carries.
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    /**
     * A message payload is usable when it has text.
     */
    public static boolean isValid(String payload) {
        return payload != null && !payload.isEmpty();
    }

    public static boolean isInvalid(Handler handler) {
        return handler == null;
    }
}
