/* Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): an area the map holds. */
package com.google.android.m4b.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final PolygonOptions options;

    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public void remove() {
        owner.remove(this);
    }
}
