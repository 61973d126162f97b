// Stand-in for the Bugfender remote logger (not served): log lines go to the local log.
package com.bugfender.sdk;

import android.util.Log;

public final class Bugfender {
    private Bugfender() {
    }

    public static void d(String tag, String text) {
        Log.d(tag, text);
    }
}
