/*
 * Stand-in server (stubs/): the maps web services at maps.googleapis.com that the app's api tasks call:
 * directions, geocoding (address and reverse), place autocomplete and place details. Places are the
 * addresses of stubs/server-data.json; routes are the straight line between the two points at city speed.
 * Answers have those services' usual JSON shapes and statuses (OK, ZERO_RESULTS, REQUEST_DENIED for a key the data file does not register).
 */
package com.garsalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Maps {
    static final double CITY_SPEED = 25 / 3.6;
    static final double WALK_SPEED = 5 / 3.6;

    private Maps() {
    }

    static StubResponse handle(StubRequest request) {
        Map<String, String> query = OAuthServer.form(request.query);
        if (!request.path.startsWith("/maps/api/")) {
            return null;
        }
        if (!query.getOrDefault("key", "").equals(JsonPort.str(Backend.data, "mapsApiKey"))) {
            return StubResponse.json(JsonPort.obj("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid."));
        }
        switch (request.path) {
            case "/maps/api/directions/json":
                return StubResponse.json(directions(query));
            case "/maps/api/geocode/json":
                return StubResponse.json(geocode(query));
            case "/maps/api/place/autocomplete/json":
                return StubResponse.json(autocomplete(query));
            case "/maps/api/place/details/json":
                return StubResponse.json(details(query));
            default:
                return null;
        }
    }

    private static JsonObject directions(Map<String, String> query) {
        // Only "lat,lng" text is read for origin and destination; an address or place id, which
        // Google's directions service resolves, fails to parse here and gives NOT_FOUND with no
        // routes.
        double[] from = point(query.get("origin"));
        double[] to = point(query.get("destination"));
        if (from == null || to == null) {
            return JsonPort.obj("status", "NOT_FOUND", "routes", new JsonArray());
        }
        // Google's service routes along roads, but this stub pads the great-circle distance by 30
        // percent instead, so points 1000 m apart give 1300 m and, at 25 km/h, 187 s, shown as "3
        // min".
        double metres = distance(from[0], from[1], to[0], to[1]) * 1.3;
        double speed = "walking".equals(query.get("mode")) ? WALK_SPEED : CITY_SPEED;
        long seconds = Math.round(metres / speed);
        JsonObject start = location(from);
        JsonObject end = location(to);
        JsonObject distance = JsonPort.obj("text", metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000),
                "value", Math.round(metres));
        JsonObject duration = JsonPort.obj("text", Math.max(1, seconds / 60) + " min", "value", seconds);
        String polyline = polyline(from, to);
        // A single step with a fixed instruction and a two-point polyline takes the place of
        // Google's turn-by-turn steps.
        JsonObject step = JsonPort.obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                "polyline", JsonPort.obj("points", polyline), "travel_mode", "walking".equals(query.get("mode")) ? "WALKING" : "DRIVING",
                "html_instructions", "Head to the destination");
        JsonObject leg = JsonPort.obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                "start_address", address(from), "end_address", address(to), "steps", JsonPort.arr(List.of(step)));
        JsonObject route = JsonPort.obj("legs", JsonPort.arr(List.of(leg)), "overview_polyline", JsonPort.obj("points", polyline),
                "summary", address(to), "bounds", JsonPort.obj("northeast", location(new double[]{Math.max(from[0], to[0]), Math.max(from[1], to[1])}),
                        "southwest", location(new double[]{Math.min(from[0], to[0]), Math.min(from[1], to[1])})));
        return JsonPort.obj("status", "OK", "routes", JsonPort.arr(List.of(route)), "geocoded_waypoints", new JsonArray());
    }

    private static JsonObject geocode(Map<String, String> query) {
        List<JsonObject> results = new ArrayList<>();
        if (query.containsKey("latlng")) {
            double[] at = point(query.get("latlng"));
            // Reverse geocoding answers at most the one nearest stored place within 20 km, where
            // Google returns several results.
            JsonObject nearest = nearest(at);
            if (nearest != null) {
                results.add(result(nearest));
            }
        } else {
            for (JsonObject place : matching(query.getOrDefault("address", ""))) {
                results.add(result(place));
            }
        }
        return JsonPort.obj("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    private static JsonObject autocomplete(Map<String, String> query) {
        List<JsonObject> predictions = new ArrayList<>();
        String input = query.getOrDefault("input", "");
        for (JsonObject place : matching(input)) {
            String name = JsonPort.str(place, "name");
            int at = name.toLowerCase(Locale.ROOT).indexOf(input.toLowerCase(Locale.ROOT));
            predictions.add(JsonPort.obj("description", JsonPort.str(place, "address"), "place_id", JsonPort.str(place, "placeId"),
                    "reference", JsonPort.str(place, "placeId"), "types", JsonPort.arr(List.of("street_address")),
                    "matched_substrings", JsonPort.arr(at < 0 ? List.of() : List.of(JsonPort.obj("offset", at, "length", input.length()))),
                    "structured_formatting", JsonPort.obj("main_text", name, "secondary_text", JsonPort.str(place, "city")),
                    "terms", JsonPort.arr(List.of(JsonPort.obj("offset", 0, "value", name)))));
        }
        return JsonPort.obj("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    private static JsonObject details(Map<String, String> query) {
        String id = query.getOrDefault("placeid", query.getOrDefault("place_id", query.get("reference")));
        for (JsonElement element : Backend.array("places")) {
            JsonObject place = element.getAsJsonObject();
            if (JsonPort.str(place, "placeId").equals(id)) {
                JsonObject result = result(place);
                result.addProperty("name", JsonPort.str(place, "name"));
                return JsonPort.obj("status", "OK", "result", result);
            }
        }
        return JsonPort.obj("status", "NOT_FOUND");
    }

    private static List<JsonObject> matching(String text) {
        List<JsonObject> found = new ArrayList<>();
        String wanted = text.toLowerCase(Locale.ROOT).trim();
        for (JsonElement element : Backend.array("places")) {
            JsonObject place = element.getAsJsonObject();
            if (!wanted.isEmpty() && (JsonPort.str(place, "address").toLowerCase(Locale.ROOT).contains(wanted)
                    || wanted.contains(JsonPort.str(place, "name").toLowerCase(Locale.ROOT)))) {
                found.add(place);
            }
        }
        return found;
    }

    private static JsonObject result(JsonObject place) {
        // Every result is ROOFTOP and has only two address components, route (the place's name)
        // and locality, unlike Google's full breakdown.
        double[] at = {JsonPort.dbl(place, "lat", 0), JsonPort.dbl(place, "lng", 0)};
        return JsonPort.obj("formatted_address", JsonPort.str(place, "address"), "place_id", JsonPort.str(place, "placeId"),
                "geometry", JsonPort.obj("location", location(at), "location_type", "ROOFTOP"), "types", JsonPort.arr(List.of("street_address")),
                "address_components", JsonPort.arr(List.of(
                        JsonPort.obj("long_name", JsonPort.str(place, "name"), "short_name", JsonPort.str(place, "name"), "types", JsonPort.arr(List.of("route"))),
                        JsonPort.obj("long_name", JsonPort.str(place, "city"), "short_name", JsonPort.str(place, "city"), "types", JsonPort.arr(List.of("locality"))))));
    }

    private static JsonObject nearest(double[] at) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : Backend.array("places")) {
            JsonObject place = element.getAsJsonObject();
            double d = distance(at[0], at[1], JsonPort.dbl(place, "lat", 0), JsonPort.dbl(place, "lng", 0));
            if (d < bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return bestDistance < 20000 ? best : null;
    }

    private static String address(double[] at) {
        JsonObject place = nearest(at);
        return place == null ? String.format(Locale.ROOT, "%.5f,%.5f", at[0], at[1]) : JsonPort.str(place, "address");
    }

    private static JsonObject location(double[] at) {
        return JsonPort.obj("lat", at[0], "lng", at[1]);
    }

    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The encoded polyline format of the maps services, for the points given. */
    static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
