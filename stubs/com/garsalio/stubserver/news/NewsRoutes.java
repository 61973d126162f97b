/*
 * Stand-in server (stubs/): the news SDK's API host (api.news.example, its base_url) and its CDN hosts
 * (cdn.example, staging-cdn.example). Articles, tags, sections and settings come from news-data.json beside this
 * file and are held in memory; every answer is computed from the request (filters, paging, counts, the sdk key
 * carried in the request's signed JWT).
 */
package com.garsalio.stubserver.news;

import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the API host and both CDN hosts from one JSON document read once at registration (path
 * from the stub.news.data system property, default beside this file), with the articles held
 * newest first by comparing pubdate strings. Every /v1/ call first needs an HS256 token signed
 * with SIGNING_KEY whose sdk_key claim is listed in the document's sdkKeys; a missing, badly
 * signed or expired token gives 401 tokenExpired, an unlisted key 401 invalidSdkKey. List calls
 * filter the articles and page them ten at a time, the cursor being the next start index as a
 * string, and every article leaves through hit, which adds a share URL and an image link to a CDN
 * path. The CDN builds sections.json from the document, answers any .zip with a generated one-page
 * HTML archive (no bytes for HEAD) and every image path with one fixed PNG; requests matched by
 * neither get null.
 */
public final class NewsRoutes {
    public static final String API_HOST = "api.news.example";
    /** The HMAC key the SDK signs its JWT with (its mobile_jwt_token_prod string). */
    static final String SIGNING_KEY = "news-sdk-signing-key-prod";
    private static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final List<JsonObject> articles = new ArrayList<>();

    private NewsRoutes(JsonObject data) {
        this.data = data;
        for (JsonElement article : data.getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("pubdate").getAsString()).reversed());
    }

    public static void register(java.util.function.BiConsumer<String, Route> route) throws IOException {
        String file = System.getProperty("stub.news.data", "stubs/com/garsalio/stubserver/news/news-data.json");
        NewsRoutes routes = new NewsRoutes(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
        route.accept(API_HOST, routes::api);
        route.accept("cdn.example", routes::cdn);
        route.accept("staging-cdn.example", routes::cdn);
    }

    // ---- API ----

    private StubResponse api(StubRequest request) throws Exception {
        if (!request.path.startsWith("/v1/")) {
            return null;
        }
        String path = request.path.substring("/v1/".length());
        String key = sdkKey(request.header("Authorization"));
        if (key == null) {
            return StubResponse.json(401, error("tokenExpired"));
        }
        if (!contains(data.getAsJsonArray("sdkKeys"), key)) {
            return StubResponse.json(401, error("invalidSdkKey"));
        }
        Map<String, List<String>> query = query(request.query);
        switch (request.method + " " + path) {
            case "GET sdk/config": {
                JsonObject settings = data.getAsJsonObject("settings").deepCopy();
                settings.addProperty("sdk_key", key);
                return StubResponse.json(wrap(settings));
            }
            case "GET news":
            case "GET news/bulletin":
                return StubResponse.json(wrap(page(filter(query), first(query, "cursor"))));
            case "GET news/top-tags":
                return StubResponse.json(wrap(buckets(query)));
            case "GET news/autocomplete":
                return StubResponse.json(wrap(suggestions(first(query, "q"))));
            case "POST push/enable":
                return request.json().getAsJsonObject().has("token")
                        ? StubResponse.json(201, new JsonObject()) : StubResponse.json(400, error("platformPushIsMandatory"));
            case "DELETE push/disable":
                return StubResponse.status(204);
            default:
                break;
        }
        if (request.method.equals("GET") && path.startsWith("news/related/")) {
            JsonObject article = article(path.substring("news/related/".length()));
            return article == null ? StubResponse.json(404, error("notFound")) : StubResponse.json(wrap(page(related(article), null)));
        }
        if (request.method.equals("GET") && (path.startsWith("news/bundle/") || path.startsWith("news/"))) {
            JsonObject article = article(path.substring(path.lastIndexOf('/') + 1));
            return article == null ? StubResponse.json(404, error("notFound")) : StubResponse.json(wrap(hit(article)));
        }
        return null;
    }

    /** The sdk_key claim of a valid, unexpired HS256 token ("Bearer " optional), else null. */
    static String sdkKey(String authorization) throws Exception {
        if (authorization == null) {
            return null;
        }
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
            return null;
        }
        return claims.has("sdk_key") && !claims.get("sdk_key").isJsonNull() ? claims.get("sdk_key").getAsString() : null;
    }

    private List<JsonObject> filter(Map<String, List<String>> query) {
        List<String> types = query.getOrDefault("types[]", List.of());
        List<String> tags = new ArrayList<>(query.getOrDefault("tags[]", List.of()));
        tags.addAll(query.getOrDefault("content_tags[]", List.of()));
        String collection = first(query, "collection");
        String q = first(query, "q");
        String since = first(query, "start_date");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject article : articles) {
            if (collection != null && !contains(article.getAsJsonArray("collections"), collection)) continue;
            if (!types.isEmpty() && !containsIgnoreCase(types, article.get("type").getAsString())) continue;
            if (!tags.isEmpty() && !anyTag(article, tags)) continue;
            if (q != null && !article.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))
                    && !anyTag(article, List.of(q))) continue;
            if (since != null && article.get("pubdate").getAsString().compareTo(since) <= 0) continue;
            out.add(article);
        }
        return out;
    }

    private List<JsonObject> related(JsonObject article) {
        List<String> tags = new ArrayList<>();
        article.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : articles) {
            if (other != article && anyTag(other, tags)) out.add(other);
        }
        return out;
    }

    private JsonObject page(List<JsonObject> list, String cursor) {
        int from = cursor == null ? 0 : Math.min(Integer.parseInt(cursor), list.size());
        int to = Math.min(from + PAGE_SIZE, list.size());
        JsonArray hits = new JsonArray();
        for (JsonObject article : list.subList(from, to)) hits.add(hit(article));
        JsonObject page = new JsonObject();
        page.addProperty("total", list.size());
        page.add("hits", hits);
        if (to < list.size()) page.addProperty("nextCursor", String.valueOf(to));
        return page;
    }

    private JsonObject buckets(Map<String, List<String>> query) {
        String collection = first(query, "collection");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject article : articles) {
            if (collection != null && !collection.equals("all") && !contains(article.getAsJsonArray("collections"), collection)) continue;
            article.getAsJsonArray("tags").forEach(t -> counts.merge(t.getAsString(), 1, Integer::sum));
        }
        JsonArray buckets = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject bucket = new JsonObject();
            bucket.addProperty("key", e.getKey());
            bucket.addProperty("doc_count", e.getValue());
            buckets.add(bucket);
        });
        JsonObject out = new JsonObject();
        out.add("buckets", buckets);
        return out;
    }

    private JsonObject suggestions(String prefix) {
        JsonArray tags = new JsonArray();
        for (JsonObject article : articles) {
            for (JsonElement tag : article.getAsJsonArray("tags")) {
                String name = tag.getAsString();
                if (prefix != null && name.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT)) && !tags.contains(tag)) {
                    tags.add(name);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("contentTags", tags.toString());
        return out;
    }

    /** An article as the SDK reads a hit: its image sits in the second entry, as ValidationUtils looks for it. */
    private JsonObject hit(JsonObject article) {
        JsonObject hit = new JsonObject();
        for (String field : new String[]{"id", "title", "type", "section", "pubdate", "content"}) {
            hit.add(field, article.get(field));
        }
        hit.add("tags", article.get("tags"));
        String id = article.get("id").getAsString();
        hit.addProperty("share_url", "https://" + API_HOST + "/share/" + id);
        JsonArray entries = new JsonArray();
        JsonObject text = new JsonObject();
        text.addProperty("id", id);
        entries.add(text);
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        JsonArray links = new JsonArray();
        JsonObject link = new JsonObject();
        link.addProperty("rel", "other-alternate");
        link.addProperty("block", "750x372");
        link.addProperty("type", "image/png");
        link.addProperty("href", "https://cdn.example/static/images/" + id.replace(':', '_') + ".png");
        links.add(link);
        image.add("links", links);
        entries.add(image);
        hit.add("entries", entries);
        return hit;
    }

    private JsonObject article(String id) {
        String decoded = URLDecoder.decode(id, StandardCharsets.UTF_8);
        for (JsonObject article : articles) {
            if (article.get("id").getAsString().equals(decoded)) return article;
        }
        return null;
    }

    // ---- CDN ----

    private StubResponse cdn(StubRequest request) throws IOException {
        String path = request.path;
        if (path.endsWith("/sections.json")) {
            JsonArray items = new JsonArray();
            int index = 0;
            for (JsonElement section : data.getAsJsonArray("sections")) {
                JsonObject item = section.getAsJsonObject().deepCopy();
                item.addProperty("index", index++);
                item.addProperty("fileUrl", "");
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("items", items);
            return StubResponse.json(out);
        }
        if (path.endsWith(".zip")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            return new StubResponse(200, "application/zip", request.method.equals("HEAD") ? new byte[0] : page(name));
        }
        if (path.startsWith("/static/images/") && path.endsWith(".png")) {
            return new StubResponse(200, "image/png", Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="));
        }
        return null;
    }

    /** A zip holding the index.html that the SDK unpacks and shows in its WebView. */
    private static byte[] page(String name) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<div id=\"content\"></div><script>window.callFunction=function(f,d){"
                + "document.getElementById('content').textContent=f+' '+JSON.stringify(d);};</script></body></html>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- helpers ----

    private static JsonObject wrap(JsonElement value) {
        JsonObject out = new JsonObject();
        out.add("data", value);
        return out;
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        return single("error", error);
    }

    private static JsonObject single(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String s : list) if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean anyTag(JsonObject article, List<String> tags) {
        for (JsonElement tag : article.getAsJsonArray("tags")) {
            if (containsIgnoreCase(tags, tag.getAsString())) return true;
        }
        return false;
    }
}
