/*
 * Stand-in for android-maps-utils' GeoJsonLayer (m4b-typed fork, see MarkerManager): reads the Polygon and
 * MultiPolygon features of a GeoJSON object and draws them as map areas in the default polygon style. Other
 * geometries are not drawn.
 */
package com.google.maps.android.geojson;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Polygon;
import com.google.android.m4b.maps.model.PolygonOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonLayer {
    private final GoogleMap map;
    /** Each polygon: its rings, the outer one first. */
    private final List<List<List<LatLng>>> polygons = new ArrayList<>();
    private final GeoJsonPolygonStyle defaultPolygonStyle = new GeoJsonPolygonStyle();
    private final List<Polygon> drawn = new ArrayList<>();

    public GeoJsonLayer(GoogleMap map, JSONObject geoJsonFile) {
        this.map = map;
        try {
            JSONArray features = geoJsonFile.optJSONArray("features");
            if (features != null) {
                for (int i = 0; i < features.length(); i++) {
                    readGeometry(features.getJSONObject(i).optJSONObject("geometry"));
                }
            } else if ("Feature".equals(geoJsonFile.optString("type"))) {
                readGeometry(geoJsonFile.optJSONObject("geometry"));
            } else {
                readGeometry(geoJsonFile);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("GeoJSON file could not be parsed.", e);
        }
    }

    private void readGeometry(JSONObject geometry) throws JSONException {
        if (geometry == null) {
            return;
        }
        // A geometry with no coordinates array, such as a GeometryCollection, throws here and
        // fails the whole constructor; the library reads GeometryCollection.
        JSONArray coordinates = geometry.getJSONArray("coordinates");
        if ("Polygon".equals(geometry.getString("type"))) {
            polygons.add(readRings(coordinates));
        } else if ("MultiPolygon".equals(geometry.getString("type"))) {
            for (int i = 0; i < coordinates.length(); i++) {
                polygons.add(readRings(coordinates.getJSONArray(i)));
            }
        }
    }

    /** GeoJSON positions are [longitude, latitude]. */
    private static List<List<LatLng>> readRings(JSONArray rings) throws JSONException {
        List<List<LatLng>> result = new ArrayList<>();
        for (int i = 0; i < rings.length(); i++) {
            JSONArray ring = rings.getJSONArray(i);
            List<LatLng> points = new ArrayList<>();
            for (int j = 0; j < ring.length(); j++) {
                JSONArray position = ring.getJSONArray(j);
                points.add(new LatLng(position.getDouble(1), position.getDouble(0)));
            }
            result.add(points);
        }
        return result;
    }

    public GeoJsonPolygonStyle getDefaultPolygonStyle() {
        return defaultPolygonStyle;
    }

    public void addLayerToMap() {
        removeLayerFromMap();
        for (List<List<LatLng>> rings : polygons) {
            // Every area takes the layer's default style here; the library gives each feature a
            // style of its own.
            PolygonOptions options = defaultPolygonStyle.toPolygonOptions().addAll(rings.get(0));
            for (int i = 1; i < rings.size(); i++) {
                options.addHole(rings.get(i));
            }
            drawn.add(map.addPolygon(options));
        }
    }

    public void removeLayerFromMap() {
        for (Polygon polygon : drawn) {
            polygon.remove();
        }
        drawn.clear();
    }
}
