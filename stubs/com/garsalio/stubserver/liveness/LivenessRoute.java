/*
 * Stand-in server (stubs/): the face-liveness SDK's server (it.dg.faro2 ProductionServerEnvironment's hosts):
 * configuration for a tenant's device, liveness sessions, their results and the time reports; and the face
 * check the sessions rely on, the region's face-liveness streaming service that the detector sends its camera
 * to: it passes a session whose picture shows a face (a skin-toned upright oval standing out from the
 * background) and fails one that shows none.
 */
package com.garsalio.stubserver.liveness;

import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.garsalio.stubserver.StubServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class LivenessRoute implements Route {
    static final String[] HOSTS = {"dev.service.example", "test.service.example", "prod.service.example"};
    /** The face-liveness streaming service of the region the server's configuration names. */
    static final String STREAMING_HOST = "streaming-rekognition.eu-west-1.amazonaws.com";
    /** The tenants the server knows: tenant id to secret. */
    private static final Map<String, String> TENANTS = Map.of("YOUR_FARO_TENANT_ID", "YOUR_FARO_SECRET");

    /** Devices (uuid) the server gave a configuration to, and those it refuses. */
    private static final Set<String> devices = ConcurrentHashMap.newKeySet();
    private static final Set<String> blocked = ConcurrentHashMap.newKeySet();
    /** Open sessions: session id to device uuid; each device's last session; the face check of each session streamed. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> lastSessions = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> faces = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> timeReports = Collections.synchronizedList(new ArrayList<>());

    private final String host;

    private LivenessRoute(String host) {
        this.host = host;
    }

    public static void register() {
        for (String host : HOSTS) {
            StubServer.route(host, new LivenessRoute(host));
        }
        StubServer.route(STREAMING_HOST, LivenessRoute::stream);
    }

    /** The status of the device's last session, as the results endpoint answers it (null before any session). */
    public static String status(String uuid) {
        String sessionId = lastSessions.get(uuid);
        return sessionId == null ? null : statusOf(faces.get(sessionId));
    }

    /** Not streamed yet, a face seen, none seen. */
    private static String statusOf(Boolean face) {
        return face == null ? "CREATED" : face ? "SUCCEEDED" : "FAILED";
    }

    /** The detector's stream for a session: its camera picture, checked for a face. */
    private static StubResponse stream(StubRequest request) throws IOException {
        String sessionId = request.header("x-amz-rekognition-streaming-liveness-session-id");
        if (!request.path.equals("/start-face-liveness-session-websocket") || sessionId == null || !sessions.containsKey(sessionId)) {
            return StubResponse.status(404);
        }
        faces.put(sessionId, showsFace(ImageIO.read(new ByteArrayInputStream(request.body))));
        return StubResponse.status(200);
    }

    /**
     * A face: the pixels that stand out from the background (the colour at the top left corner) with a
     * skin's tone (red over green over blue) cover a tenth of the picture at least, in a box taller than wide.
     */
    private static boolean showsFace(BufferedImage image) {
        if (image == null) {
            return false;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int background = image.getRGB(0, 0);
        int left = w, top = h, right = -1, bottom = -1, skin = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                int d = Math.abs(r - ((background >> 16) & 0xff)) + Math.abs(g - ((background >> 8) & 0xff)) + Math.abs(b - (background & 0xff));
                if (d > 60 && r > g + 15 && g > b && r > 95) {
                    skin++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        double ratio = (bottom - top + 1.0) / Math.max(right - left + 1, 1);
        return skin >= 0.1 * w * h && ratio >= 1.1 && ratio <= 1.8;
    }

    /** The server refuses every request of this device from now on. */
    public static void blockDevice(String uuid) {
        blocked.add(uuid);
    }

    /** The time reports received so far, each as its query parameters. */
    public static List<Map<String, String>> timeReports() {
        synchronized (timeReports) {
            return new ArrayList<>(timeReports);
        }
    }

    @Override
    public StubResponse handle(StubRequest request) {
        if (!request.path.startsWith("/api/")) {
            return null;
        }
        Map<String, String> query = query(request.query);
        String tenant = query.get("ApplicationToken");
        String uuid = request.header("X-DI-uuid");
        if (tenant == null || !("Basic " + TENANTS.get(tenant)).equals(request.header("Authorization"))) {
            return StubResponse.status(401);
        }
        if (uuid == null || blocked.contains(uuid)) {
            return StubResponse.status(403);
        }
        switch (request.path) {
            case "/api/frontend/init":
                return configuration(uuid, query.get("Localizzazione"));
            case "/api/liveness/session":
                return session(uuid);
            case "/api/liveness/result":
                return result(uuid, query.get("sessionId"));
            case "/api/report_time":
                timeReports.add(query);
                return StubResponse.status(200);
            default:
                return null;
        }
    }

    private StubResponse configuration(String uuid, String locale) {
        devices.add(uuid);
        Map<String, Object> layout = new HashMap<>();
        layout.put("livenessPrimaryBackground", "#FFD300");
        layout.put("livenessPrimaryLabel", "#333333");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("UUID", uuid);
        config.put("Layout", layout);
        config.put("LivenessEndpointInit", "https://" + host + "/api/liveness/session");
        config.put("LivenessEndpointEnd", "https://" + host + "/api/liveness/result");
        config.put("AwsPoolId", "");
        config.put("AwsPoolRegion", "eu-west-1");
        config.put("AwsRekognitionRegion", "eu-west-1");
        config.put("OcrEndpoint", "https://" + host + "/api/");
        config.put("Strings", Map.of("liveness_validation_ok",
                Map.of(locale == null ? "en" : locale, "it".equals(locale) ? "Verifica superata." : "Liveness check passed.")));
        return StubResponse.json(config);
    }

    private StubResponse session(String uuid) {
        if (!devices.contains(uuid)) {
            return StubResponse.status(403);
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, uuid);
        lastSessions.put(uuid, sessionId);
        return StubResponse.json(Map.of("sessionId", sessionId));
    }

    private StubResponse result(String uuid, String sessionId) {
        if (sessionId == null || !uuid.equals(sessions.get(sessionId))) {
            return StubResponse.status(404);
        }
        return StubResponse.json(Map.of("sessionId", sessionId, "status", statusOf(faces.get(sessionId))));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
