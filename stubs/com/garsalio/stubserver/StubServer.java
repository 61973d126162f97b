/*
 * Stand-in server (stubs/): answers, on this machine, for every server the code calls. One HTTPS listener on
 * 127.0.0.1:443 (the code's URLs stay as written; stubs/hosts points their host names here); the certificate,
 * for those names, is made by the build (build/android-prepare.sh) in target/stub-server.p12.
 * Each host's routes are registered in Routes.
 */
package com.garsalio.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String KEYSTORE = System.getProperty("stub.keystore", "target/stub-server.p12");
    public static final char[] PASSWORD = "changeit".toCharArray();

    private static final Map<String, List<Route>> routes = new LinkedHashMap<>();
    private static HttpsServer server;

    private StubServer() {
    }

    /** Adds a route for a host; routes of one host are asked in the order they were added. */
    public static synchronized void route(String host, Route route) {
        routes.computeIfAbsent(host, h -> new ArrayList<>()).add(route);
    }

    /** Starts the server once; later calls return at once. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        Routes.registerAll();
        // Each host name resolved once, before the app's threads look them up side by side (kept for the run
        // through sun.net.inetaddr.ttl=-1).
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(hosts))) {
                if (line.startsWith("127.0.0.1 ")) {
                    java.net.InetAddress.getAllByName(line.substring(10).trim());
                }
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, PASSWORD);
        // The JDK's own TLS provider: under Robolectric another provider may stand first.
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS classes are set up on the caller's thread: set up by the server's threads inside
        // Robolectric's sandbox, they fail. Once a test has run, Robolectric's Conscrypt stands first, whose EC
        // parameters lack curves the JDK's tables list: these take the JDK's own.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        java.security.Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, 1);
            }
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        server = https;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            routes.clear();
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        StubResponse response;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            StubRequest request = new StubRequest(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), headers, body);
            response = null;
            List<Route> hostRoutes;
            synchronized (StubServer.class) {
                hostRoutes = new ArrayList<>(routes.getOrDefault(host, List.of()));
            }
            for (Route route : hostRoutes) {
                response = route.handle(request);
                if (response != null) {
                    break;
                }
            }
            if (response == null) {
                response = StubResponse.status(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = StubResponse.json(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** The README's start command: runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: https://127.0.0.1:" + Integer.getInteger("stub.port", 443) + " for " + routes.keySet());
        Thread.currentThread().join();
    }
}
