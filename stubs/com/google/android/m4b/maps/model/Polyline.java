/* Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): a line the map holds. */
package com.google.android.m4b.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public void remove() {
        owner.remove(this);
    }
}
