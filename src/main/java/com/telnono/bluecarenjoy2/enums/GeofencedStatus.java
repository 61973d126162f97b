package com.telnono.bluecarenjoy2.enums;

/**
 * LOCAL means inside the polygon, REMOTE means outside it.
 */
public enum GeofencedStatus {
    /**
     * Yes is a fence inside the polygon remote/local
     */
    LOCAL,

    /**
     * No the polygon is not geofenced I am outside the polygon
     */
    REMOTE
}
