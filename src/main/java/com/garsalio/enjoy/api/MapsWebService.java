package com.garsalio.enjoy.api;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import support.Environment;

/**
 * GET on a maps web service ("https://maps.googleapis.com/maps/api/..."), the JSON answer read
 * into its model; null when the call fails.
 */
final class MapsWebService {

    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/";

    private MapsWebService() {
    }

    /**
     * The service address with its query (name, value, ...), the language of the answer and the
     * key.
     */
    static String url(String service, String language, String... query) {
        Uri.Builder builder = Uri.parse(BASE_URL + service + "/json").buildUpon();
        for (int i = 0; i + 1 < query.length; i += 2) {
            builder.appendQueryParameter(query[i], query[i + 1]);
        }
        builder.appendQueryParameter("language", language);
        builder.appendQueryParameter("key", Environment.mapsApiKey);
        return builder.build().toString();
    }

    static <T> T get(String url, Class<T> type) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
