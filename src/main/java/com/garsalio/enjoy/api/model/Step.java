package com.garsalio.enjoy.api.model;

import com.google.android.m4b.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a leg, with the line it follows.
 */
public class Step {
    private Polyline polyline;

    public Polyline getPolyline() {
        return polyline;
    }

    /**
     * A line in the encoded polyline format of the maps services.
     */
    public static class Polyline {
        private String points;

        public String getPoints() {
            return points;
        }

        /**
         * The points of the line: each coordinate is a signed delta of the previous one in 1e-5
         * degrees, written in 5-bit chunks offset by 63.
         */
        public List<LatLng> decodePolyline() {
            List<LatLng> line = new ArrayList<>();
            int index = 0;
            int lat = 0;
            int lng = 0;
            while (points != null && index < points.length()) {
                int[] delta = new int[2];
                for (int i = 0; i < 2; i++) {
                    int shift = 0;
                    int result = 0;
                    int b;
                    do {
                        b = points.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    delta[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
                }
                lat += delta[0];
                lng += delta[1];
                line.add(new LatLng(lat / 1e5, lng / 1e5));
            }
            return line;
        }
    }
}
