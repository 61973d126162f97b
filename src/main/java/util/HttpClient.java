package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * HTTP calls of the Bluecar backend tasks (dalriro.task): the endpoints, the connection with its
 * bearer token, and the JSON body both ways.
 */
public final class HttpClient {

    private static final String BASE_URL = "https://bluecar-api.example/bluecar/v1";
    private static final int TIMEOUT = 15000;

    private HttpClient() {
    }

    public static String getOAuthUrl() {
        return BASE_URL + "/oauth/token";
    }

    public static String getLogDataUrl() {
        return BASE_URL + "/logdata";
    }

    public static String getSendTunnellingUrl() {
        return BASE_URL + "/tunnelling";
    }

    /**
     * The context of a rental, e.g. buildUrl("ctx-1", "1") for version 1 of context ctx-1.
     */
    public static String buildUrl(String context, String path) throws IOException {
        return BASE_URL + "/context/" + URLEncoder.encode(context, "UTF-8") + "/" + URLEncoder.encode(path, "UTF-8");
    }

    public static String buildGeofenceUrl(String reservationToken, double latitude, double longitude) throws IOException {
        return BASE_URL + "/geofence/" + URLEncoder.encode(reservationToken, "UTF-8")
                + "?latitude=" + latitude + "&longitude=" + longitude;
    }

    /**
     * A connection sending contentType as its Content-Type and, when given, authToken as bearer token.
     */
    public static HttpURLConnection openConnection(String url, String method, String contentType, String authToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Accept", "application/json");
        if (authToken != null) {
            connection.setRequestProperty("Authorization", "Bearer " + authToken);
        }
        return connection;
    }

    public static void writeBody(String body, HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The answer read as the given type, or null with no type. An answer other than 2xx throws.
     */
    public static Object readResponse(HttpURLConnection connection, Class<?> type) throws IOException {
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            try (InputStream in = connection.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return type == null || text.isEmpty() ? null : BodyEncoder.GSON.fromJson(text, type);
            }
        } finally {
            connection.disconnect();
        }
    }
}
