/*
 * Web content screen whose JavaScript bridge forwards each event name a page logs to the local
 * logger, the activity's analytics and Facebook app events.
 */
package com.garsalio.enjoy.activity;

import android.webkit.JavascriptInterface;

import com.facebook.appevents.AppEventsLogger;

import app.support.BaseLogger;

public class WebContentActivity extends WebContentCommonActivity {

    @Override
    public void onWebViewPaused() {

    }

    @Override
    public void onWebViewDestroyed() {

    }

    @Override
    public void initView() {

        BaseLogger.logEnjoy("WebContentActivity - initView");

        // Assigned before super.initView runs.
        jsInterface = new AnalyticsBridge();

        super.initView();
    }

    public class AnalyticsBridge extends ConfigurationLoader {

        @JavascriptInterface
        @Override
        public void logEventWithName(final String eventName) {

            // After the inherited handling, the event goes to the activity's analytics without
            // parameters, and to a new Facebook logger created per event.
            super.logEventWithName(eventName);

            BaseLogger.logEnjoy("WebContentActivity - logEventWithName - " + eventName);

            WebContentActivity.this.getAnalytics().logEvent(eventName, null);

            AppEventsLogger logger = AppEventsLogger.newLogger(WebContentActivity.this);
            logger.logEvent(eventName);
        }

    }
}
