package com.garsalio.enjoy;

import android.app.Application;

import com.android.sdk.agiprima.sdk.SDKConfig;

import support.Environment;

/**
 * Loads the stored session before any screen is created: every activity reads it in onCreate,
 * including one the system recreates without passing through the launcher. Gives the news SDK
 * its key, which every SDKConfig call needs.
 */
public class EnjoyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserSessionManager.getAppSession().initialize(this);
        SDKConfig.configureWith(Environment.newsSdkKey);
    }
}
