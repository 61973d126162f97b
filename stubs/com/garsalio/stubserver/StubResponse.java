/* Stand-in server (stubs/): one HTTP answer of the stand-in backend. */
package com.garsalio.stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class StubResponse {
    private static final Gson GSON = new Gson();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public StubResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static StubResponse json(int status, Object body) {
        String text = body instanceof String ? (String) body : GSON.toJson(body);
        return new StubResponse(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static StubResponse json(Object body) {
        return json(200, body);
    }

    public static StubResponse status(int status) {
        return new StubResponse(status, "text/plain", new byte[0]);
    }
}
