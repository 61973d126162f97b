/* Stand-in server (stubs/): one HTTP request as the stand-in backend sees it. */
package com.garsalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class StubRequest {
    public final String method;
    public final String host;
    public final String path;
    public final String query;
    public final Map<String, String> headers;
    public final byte[] body;

    StubRequest(String method, String host, String path, String query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonElement json() {
        return JsonParser.parseString(text());
    }
}
