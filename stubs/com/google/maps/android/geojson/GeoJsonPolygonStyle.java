/* Stand-in for android-maps-utils' GeoJsonPolygonStyle (m4b-typed fork, see MarkerManager): colours of a layer's areas. */
package com.google.maps.android.geojson;

import com.google.android.m4b.maps.model.PolygonOptions;

public class GeoJsonPolygonStyle {
    private int fillColor;
    private int strokeColor = 0xff000000;

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    PolygonOptions toPolygonOptions() {
        return new PolygonOptions().fillColor(fillColor).strokeColor(strokeColor);
    }
}
