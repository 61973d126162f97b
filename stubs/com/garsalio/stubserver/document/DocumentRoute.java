/*
 * Stand-in server (stubs/): the document-capture SDK's backend (it.jaldenor.faro.server.ProductionServer) on
 * {prod,test,dev}.backend.example: the init endpoint opens a session and hands out the configuration (its
 * endpoints point back here), "kinds" lists the documents it reads, "analyze" looks for the document in each
 * side's picture, "bundle" checks the data package against its index and keeps it, "end" closes the session,
 * and the time reports are recorded. State lives in memory.
 */
package com.garsalio.stubserver.document;

import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

public final class DocumentRoute implements Route {
    private static final String INIT = "/api/frontend/init";

    /** Documents read: kind code -> country -> template {name, front, rear}; a side is read when named. */
    private static final String CATALOGUE = "["
            + "{\"kind\":\"ic\",\"countries\":[{\"code\":\"ita\",\"templates\":[{\"name\":\"cie\",\"front\":\"ic_ita_front\",\"rear\":\"ic_ita_rear\"}]}]},"
            + "{\"kind\":\"dl\",\"countries\":[{\"code\":\"ita\",\"templates\":[{\"name\":\"eu\",\"front\":\"dl_ita_front\",\"rear\":\"dl_ita_rear\"}]}]},"
            + "{\"kind\":\"pp\",\"countries\":[{\"code\":\"ita\",\"templates\":[{\"name\":\"pp\",\"front\":\"pp_ita_front\"}]}]}]";

    /** Where the holder's photo lies on the front of the documents read, as fractions of the document. */
    private static final double[] PHOTO = {0.06, 0.19, 0.26, 0.54};

    static final class Session {
        final String tenantId;
        final String secret;
        boolean ended;
        final List<String> reports = new ArrayList<>();
        final Map<String, byte[]> bundle = new LinkedHashMap<>();

        Session(String tenantId, String secret) {
            this.tenantId = tenantId;
            this.secret = secret;
        }
    }

    private final Map<String, Session> sessions = new HashMap<>();
    private int bundles;

    @Override
    public synchronized StubResponse handle(StubRequest request) throws Exception {
        Map<String, String> q = query(request.query);
        if (request.path.endsWith(INIT)) {
            return init(request, q, request.path.substring(0, request.path.length() - INIT.length()));
        }
        String uuid = request.header("X-DI-uuid");
        Session session = uuid == null ? null : sessions.get(uuid);
        if (session == null || session.ended) {
            return StubResponse.status(403);
        }
        if (request.path.endsWith("/api/ocr/kinds")) {
            return StubResponse.json(CATALOGUE);
        } else if (request.path.endsWith("/api/ocr/analyze")) {
            return analyze(q, request.body);
        } else if (request.path.endsWith("/api/ocr/report_time") || request.path.endsWith("/api/ocr/report_unsupported")) {
            session.reports.add(request.path.substring(request.path.lastIndexOf('/') + 1) + "?" + request.query);
            return StubResponse.status(200);
        } else if (!session.tenantId.equals(q.get("tokenApplicazione") != null ? q.get("tokenApplicazione") : q.get("ApplicationToken"))
                || !("Basic " + session.secret).equals(request.header("Authorization"))) {
            return StubResponse.status(403);
        } else if (request.path.endsWith("/api/bundle")) {
            return bundle(uuid, session, request.body);
        } else if (request.path.endsWith("/api/end")) {
            session.ended = true;
            return StubResponse.status(200);
        }
        return null;
    }

    private StubResponse init(StubRequest request, Map<String, String> q, String prefix) {
        String tenantId = q.get("ApplicationToken");
        String uuid = q.get("uuid");
        String auth = request.header("Authorization");
        if (isBlank(tenantId) || isBlank(uuid) || auth == null || !auth.startsWith("Basic ") || isBlank(auth.substring(6))) {
            return StubResponse.status(403);
        }
        sessions.put(uuid, new Session(tenantId, auth.substring(6)));
        String base = "https://" + request.host + prefix + "/api/";
        JsonObject layout = new JsonObject();
        layout.addProperty("primaryColor", "#0B5394");
        layout.addProperty("secondaryColor", "#FDD500");
        JsonObject configuration = new JsonObject();
        configuration.addProperty("UUID", uuid);
        configuration.add("Layout", layout);
        configuration.addProperty("OcrEndpoint", base + "ocr/");
        configuration.addProperty("BoEndpoint", base + "bundle");
        configuration.addProperty("EndEndpoint", base + "end");
        configuration.addProperty("PhotoSize", 1024);
        configuration.addProperty("MaxAttempts", 2);
        configuration.add("Strings", new JsonObject());
        return StubResponse.json(configuration);
    }

    /** 200 with what was read on each side when every side the template has shows a document, else 204. */
    private StubResponse analyze(Map<String, String> q, byte[] zip) throws IOException {
        JsonObject template = template(q.get("kind"), q.get("country"), q.get("template"));
        if (template == null) {
            return StubResponse.status(204);
        }
        Map<String, byte[]> files = unzip(zip);
        JsonObject result = new JsonObject();
        for (String side : new String[]{"front", "rear"}) {
            if (!template.has(side)) {
                continue;
            }
            JsonObject data = files.containsKey(side + ".jpg") ? findDocument(files.get(side + ".jpg")) : null;
            if (data == null) {
                return StubResponse.status(204);
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("kind", q.get("kind"));
            fields.addProperty("country", q.get("country"));
            fields.addProperty("template", template.get("name").getAsString());
            data.add("fields", fields);
            JsonArray images = new JsonArray();
            if (side.equals("front")) {
                int w = data.get("width").getAsInt();
                int h = data.get("height").getAsInt();
                JsonObject photo = new JsonObject();
                photo.addProperty("x", (int) (PHOTO[0] * w));
                photo.addProperty("y", (int) (PHOTO[1] * h));
                photo.addProperty("width", (int) (PHOTO[2] * w));
                photo.addProperty("height", (int) (PHOTO[3] * h));
                images.add(photo);
            }
            data.add("images", images);
            result.add(side, data);
        }
        return StubResponse.json(result);
    }

    /**
     * The document is what stands out from the background (the colour at the picture's corners): its
     * bounding box must cover a fifth of the picture at least, with a card's proportions.
     */
    static JsonObject findDocument(byte[] picture) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] corners = {image.getRGB(0, 0), image.getRGB(w - 1, 0), image.getRGB(0, h - 1), image.getRGB(w - 1, h - 1)};
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (distance(image.getRGB(x, y), corners) > 60) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        int dw = right - left + 1;
        int dh = bottom - top + 1;
        double ratio = (double) Math.max(dw, dh) / Math.min(Math.max(dw, 1), Math.max(dh, 1));
        if (right < 0 || (double) dw * dh < 0.2 * w * h || ratio < 1.3 || ratio > 1.9) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("width", dw);
        data.addProperty("height", dh);
        data.add("topLeft", point(left, top));
        data.add("topRight", point(right, top));
        data.add("bottomRight", point(right, bottom));
        data.add("bottomLeft", point(left, bottom));
        return data;
    }

    /** Every file the package index names must be in the package, for this session's uuid. */
    private StubResponse bundle(String uuid, Session session, byte[] zip) throws IOException {
        Map<String, byte[]> files = unzip(zip);
        if (!files.containsKey("index.json")) {
            return StubResponse.status(400);
        }
        JsonObject index = JsonParser.parseString(new String(files.get("index.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!index.has("uuid") || !uuid.equals(index.get("uuid").getAsString())) {
            return StubResponse.status(400);
        }
        List<String> named = new ArrayList<>();
        JsonObject first = null;
        for (JsonElement element : index.getAsJsonArray("documents")) {
            JsonObject document = element.getAsJsonObject();
            for (String key : new String[]{"front", "rear", "photo", "ocr"}) {
                if (document.has(key)) {
                    named.add(document.get(key).getAsString());
                }
            }
            if (first == null && document.has("front")) {
                first = document;
            }
        }
        JsonObject liveness = index.getAsJsonObject("liveness");
        for (String set : new String[]{"normal", "eyesClosed"}) {
            if (liveness != null && liveness.has(set)) {
                liveness.getAsJsonArray(set).forEach(path -> named.add(path.getAsString()));
            }
        }
        if (named.isEmpty() || !files.keySet().containsAll(named)) {
            return StubResponse.status(400);
        }
        int id = ++bundles;
        files.forEach((path, data) -> session.bundle.put(id + "/" + path, data));
        JsonObject result = new JsonObject();
        result.addProperty("Id", id);
        result.addProperty("UUID", uuid);
        if (first != null) {
            result.addProperty("FrontImageRef", id + "/" + first.get("front").getAsString());
            if (first.has("rear")) {
                result.addProperty("BackImageRef", id + "/" + first.get("rear").getAsString());
            }
        }
        return StubResponse.json(result);
    }

    private static JsonObject template(String kind, String country, String name) {
        for (JsonElement document : JsonParser.parseString(CATALOGUE).getAsJsonArray()) {
            if (!document.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                continue;
            }
            for (JsonElement c : document.getAsJsonObject().getAsJsonArray("countries")) {
                if (!c.getAsJsonObject().get("code").getAsString().equals(country)) {
                    continue;
                }
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("templates")) {
                    if (isBlank(name) || t.getAsJsonObject().get("name").getAsString().equals(name)) {
                        return t.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    files.put(entry.getName(), in.readAllBytes());
                }
            }
        }
        return files;
    }

    private static int distance(int rgb, int[] corners) {
        int best = Integer.MAX_VALUE;
        for (int c : corners) {
            int d = Math.abs(((rgb >> 16) & 0xff) - ((c >> 16) & 0xff)) + Math.abs(((rgb >> 8) & 0xff) - ((c >> 8) & 0xff))
                    + Math.abs((rgb & 0xff) - (c & 0xff));
            best = Math.min(best, d);
        }
        return best;
    }

    private static JsonObject point(int x, int y) {
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y", y);
        return point;
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
