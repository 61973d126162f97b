// Stand-in for the Gigya sign-in SDK's API answer (not served): its fields as a map.
package com.gigya.android.sdk.api;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GigyaApiResponse {
    private static final Gson GSON = new Gson();
    private final Map<String, Object> map;

    public GigyaApiResponse(Map<String, Object> map) {
        this.map = new HashMap<>(map);
    }

    public Map<String, Object> asMap() {
        return map;
    }

    public int getErrorCode() {
        Object code = map.get("errorCode");
        return code instanceof Number ? ((Number) code).intValue() : 0;
    }

    /** The field read as the given type, or null when the answer lacks it. */
    public <T> T getField(String key, Class<T> type) {
        Object value = map.get(key);
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), type);
    }
}
