// Stand-in for the Gigya sign-in SDK's logger (not served): writes to the Android log.
package com.gigya.android.sdk;

import android.util.Log;

public class GigyaLogger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
