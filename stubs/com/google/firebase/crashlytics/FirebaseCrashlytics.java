// Stand-in for Firebase Crashlytics (not served without Google services): reports go to the log instead of a server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal for user " + userId, throwable);
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }
}
