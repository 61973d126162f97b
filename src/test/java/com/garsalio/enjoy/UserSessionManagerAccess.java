package com.garsalio.enjoy;

import android.app.Application;

/** Starts the session manager afresh for a test, as at the app's start. */
public final class UserSessionManagerAccess {
    private UserSessionManagerAccess() {
    }

    public static void restart(Application app) {
        // an answer to an earlier test's request, still on its way, would reach this test's screens
        com.garsalio.enjoy.service.VolleySingleton.getInstance(app).getRequestQueue().cancelAll(request -> true);
        UserSessionManager.appSession = null;
        UserSessionManager.getAppSession().initialize(app);
    }

    public static void forget() {
        UserSessionManager.appSession = null;
    }
}
