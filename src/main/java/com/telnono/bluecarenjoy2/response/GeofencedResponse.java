package com.telnono.bluecarenjoy2.response;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

/**
 * Geofence check answer: whether the given position may use the vehicle.
 */
public final class GeofencedResponse {

    @JsonProperty("allowed")
    private Boolean allowed;

    public Boolean getAllowed() {
        return allowed;
    }

    @Override
    public String toString() {
        return "GeofencedResponse{allowed = '" + allowed + "'}";
    }
}
