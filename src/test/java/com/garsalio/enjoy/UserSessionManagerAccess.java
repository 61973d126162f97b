package com.garsalio.enjoy;

import android.app.Application;

/** Starts the session manager afresh for a test, as at the app's start. */
public final class UserSessionManagerAccess {
    private UserSessionManagerAccess() {
    }

    public static void restart(Application app) {
        UserSessionManager.appSession = null;
        UserSessionManager.getAppSession().initialize(app);
    }

    public static void forget() {
        UserSessionManager.appSession = null;
    }
}
