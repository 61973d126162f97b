// Stand-in for the Gigya sign-in SDK's screen-set event (not served): its fields as a map.
package com.gigya.android.sdk.ui.plugin;

import java.util.HashMap;
import java.util.Map;

public class GigyaPluginEvent {
    private final Map<String, Object> eventMap;

    public GigyaPluginEvent(Map<String, Object> eventMap) {
        this.eventMap = new HashMap<>(eventMap);
    }

    public Map<String, Object> getEventMap() {
        return eventMap;
    }
}
