/*
 * Stand-in server (stubs/): the face-liveness SDK's server (it.dg.faro2 ProductionServerEnvironment's hosts):
 * configuration for a tenant's device, liveness sessions, their results and the time reports. The face check
 * itself is an outside service that is not here: a session that the device opened counts as checked.
 */
package com.garsalio.stubserver.liveness;

import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.garsalio.stubserver.StubServer;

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

public final class LivenessRoute implements Route {
    static final String[] HOSTS = {"dev.service.example", "test.service.example", "prod.service.example"};
    /** The tenants the server knows: tenant id to secret. */
    private static final Map<String, String> TENANTS = Map.of("YOUR_FARO_TENANT_ID", "YOUR_FARO_SECRET");

    /** Devices (uuid) the server gave a configuration to, and those it refuses. */
    private static final Set<String> devices = ConcurrentHashMap.newKeySet();
    private static final Set<String> blocked = ConcurrentHashMap.newKeySet();
    /** Open sessions: session id to device uuid. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> timeReports = Collections.synchronizedList(new ArrayList<>());

    private final String host;

    private LivenessRoute(String host) {
        this.host = host;
    }

    public static void register() {
        for (String host : HOSTS) {
            StubServer.route(host, new LivenessRoute(host));
        }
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
        return StubResponse.json(Map.of("sessionId", sessionId));
    }

    private StubResponse result(String uuid, String sessionId) {
        if (sessionId == null || !uuid.equals(sessions.get(sessionId))) {
            return StubResponse.status(404);
        }
        return StubResponse.json(Map.of("sessionId", sessionId, "status", "SUCCEEDED"));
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
