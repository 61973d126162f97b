package com.garsalio.enjoy;

import android.app.Application;

/**
 * Loads the stored session before any screen is created: every activity reads it in onCreate,
 * including one the system recreates without passing through the launcher.
 */
public class EnjoyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserSessionManager.getAppSession().initialize(this);
    }
}
