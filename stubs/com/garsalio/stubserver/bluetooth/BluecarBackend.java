/*
 * Stand-in server (stubs/): the Bluecar SDK's backend (host bluecar-api.example), as the SDK's tasks call it
 * (dalriro.task: OAuth client credentials, context acquire, geofence, log data, serial data tunnelling).
 * It keeps the boxes it knows, the contexts that give a rental access to a box, the tokens it issued, and
 * what the SDK logged and tunnelled; a box's release record ends the app backend's rental of that context.
 */
package com.garsalio.stubserver.bluetooth;

import com.garsalio.stubdevice.BluecarBox;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the SDK's backend calls from in-memory state, keeping each issued token in a set that
 * only reset empties; unlike an OAuth 2.0 server, it keeps a token valid for the whole run even
 * though the token answer gives it an expires_in lifetime of TOKEN_SECONDS.
 */
public final class BluecarBackend implements Route {
    public static final String HOST = "bluecar-api.example";
    private static final String BASE = "/bluecar/v1";
    private static final int TOKEN_SECONDS = 3600;

    private static final Map<String, BluecarBox> contexts = new ConcurrentHashMap<>();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final List<JsonObject> logs = new ArrayList<>();
    private static final Map<String, List<byte[]>> tunnelled = new HashMap<>();
    /** The service area: centre (degrees) and radius (metres). */
    private static final double AREA_LATITUDE = 45.4642, AREA_LONGITUDE = 9.19, AREA_RADIUS = 20000;

    /** Gives the rental with this context id access to the box. */
    public static void openContext(String contextId, BluecarBox box) {
        contexts.put(contextId, box);
    }

    public static void closeContext(String contextId) {
        contexts.remove(contextId);
    }

    public static synchronized List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    /** The serial data the SDK tunnelled for the box with this IMEI, oldest first. */
    public static synchronized List<byte[]> tunnelled(String imei) {
        return new ArrayList<>(tunnelled.getOrDefault(imei, List.of()));
    }

    public static synchronized void reset() {
        contexts.clear();
        tokens.clear();
        logs.clear();
        tunnelled.clear();
    }

    @Override
    public StubResponse handle(StubRequest request) {
        String path = request.path;
        if (!path.startsWith(BASE + "/")) {
            return null;
        }
        path = path.substring(BASE.length());
        if (path.equals("/oauth/token") && request.method.equals("POST")) {
            return token(form(request.text()));
        }
        String authorization = request.header("Authorization");
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            return StubResponse.json(401, "{\"error\":\"invalid_token\"}");
        }
        if (path.startsWith("/context/") && request.method.equals("GET")) {
            String[] parts = path.split("/");
            return parts.length == 4 ? context(URLDecoder.decode(parts[2], StandardCharsets.UTF_8)) : StubResponse.status(404);
        }
        if (path.startsWith("/geofence/") && request.method.equals("GET")) {
            return geofence(form(request.query == null ? "" : request.query));
        }
        if (path.equals("/logdata") && request.method.equals("POST")) {
            synchronized (BluecarBackend.class) {
                logs.add(request.json().getAsJsonObject());
            }
            return StubResponse.json("{}");
        }
        if (path.equals("/tunnelling") && request.method.equals("POST")) {
            return tunnel(request.json().getAsJsonObject());
        }
        return StubResponse.status(404);
    }

    private static StubResponse token(Map<String, String> form) {
        // Any non-empty client_id and client_secret are accepted, whereas an OAuth 2.0 server
        // answers invalid_client for credentials it does not know.
        if (!"client_credentials".equals(form.get("grant_type")) || isEmpty(form.get("client_id"))
                || isEmpty(form.get("client_secret"))) {
            return StubResponse.json(401, "{\"error\":\"invalid_client\"}");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", TOKEN_SECONDS);
        return StubResponse.json(answer);
    }

    private static StubResponse context(String contextId) {
        BluecarBox box = contexts.get(contextId);
        if (box == null) {
            return StubResponse.json(404, "{\"error\":\"unknown context\"}");
        }
        JsonObject device = new JsonObject();
        device.addProperty("bluecarId", box.deviceBluecarId);
        device.addProperty("advertisementId", box.advertisementId);
        JsonObject key = new JsonObject();
        key.addProperty("bluecarId", box.bluecarId);
        key.add("device", device);
        key.add("circle", typedKey("CIRCLE", Base64.getEncoder().encodeToString(box.circleKey)));
        key.add("security", typedKey("PIN", box.securityKey));
        key.add("encryption", typedKey("XOR", box.encryptionKey));
        key.add("seed", typedKey("CTR", box.seed));
        JsonObject answer = new JsonObject();
        answer.addProperty("imei", box.imei);
        answer.add("key", key);
        return StubResponse.json(answer);
    }

    private static JsonObject typedKey(String type, String key) {
        JsonObject typed = new JsonObject();
        typed.addProperty("type", type);
        typed.addProperty("key", key);
        return typed;
    }

    private static StubResponse geofence(Map<String, String> query) {
        double latitude = Double.parseDouble(query.getOrDefault("latitude", "NaN"));
        double longitude = Double.parseDouble(query.getOrDefault("longitude", "NaN"));
        double metresPerDegree = 111320;
        double north = (latitude - AREA_LATITUDE) * metresPerDegree;
        double east = (longitude - AREA_LONGITUDE) * metresPerDegree * Math.cos(Math.toRadians(AREA_LATITUDE));
        JsonObject answer = new JsonObject();
        answer.addProperty("allowed", Math.hypot(north, east) <= AREA_RADIUS);
        return StubResponse.json(answer);
    }

    private static StubResponse tunnel(JsonObject body) {
        String imei = body.has("imei") ? body.get("imei").getAsString() : null;
        if (imei == null || !body.has("message") || contexts.values().stream().noneMatch(box -> box.imei.equals(imei))) {
            return StubResponse.json(404, "{\"error\":\"unknown box\"}");
        }
        byte[] frame = Base64.getDecoder().decode(body.get("message").getAsString());
        synchronized (BluecarBackend.class) {
            tunnelled.computeIfAbsent(imei, i -> new ArrayList<>()).add(frame);
        }
        // the box's record of a release (operation 6) ends the rental that held its context
        if (frame.length > 0 && frame[0] == 6) {
            contexts.forEach((context, box) -> {
                if (box.imei.equals(imei)) {
                    Backend.carReleased(context);
                }
            });
        }
        return StubResponse.json("{}");
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
