/* Stand-in (stubs/) for New Relic's JSONObjectInstrumentation: passes each call on to the JSONObject. */
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject json) {
        return json.toString();
    }
}
