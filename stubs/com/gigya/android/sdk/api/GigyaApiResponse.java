// Stand-in for the Gigya sign-in SDK's API answer (not served): its fields as a map.
package com.gigya.android.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class GigyaApiResponse {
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
}
