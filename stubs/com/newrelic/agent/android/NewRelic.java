// Stand-in for the New Relic Android agent (not served): the calls the app makes, recording nothing.
package com.newrelic.agent.android;

import java.util.Map;

public final class NewRelic {
    private NewRelic() {
    }

    public static boolean recordCustomEvent(String eventType, Map<String, Object> eventAttributes) {
        return true;
    }

    public static boolean setUserId(String userId) {
        return true;
    }
}
