/*
 * Stand-in for the push/deep-link API that com.galsavan.iterableapi.IterableApi calls; the real
 * service cannot be reached from here. An in-process HTTP server on 127.0.0.1 that stores the
 * tracked calls and redirects tracked links, for the code that started it to read and set.
 */
package com.galsavan.pushapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PushApiServer {
    private static final Set<String> TRACKED_CALLS =
            Set.of("events/track", "events/trackInAppClick", "events/trackPushOpen");

    /** One stored call: its path, the API key and user id it came with, and its body. */
    public static final class Record {
        public final String path;
        public final String apiKey;
        public final String userId;
        public final JSONObject body;

        Record(String path, String apiKey, String userId, JSONObject body) {
            this.path = path;
            this.apiKey = apiKey;
            this.userId = userId;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " key=" + apiKey + " user=" + userId + " " + body;
        }
    }

    private final Set<String> apiKeys;
    private final Map<String, String> links = new ConcurrentHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    /** A server that accepts only these API keys. */
    public PushApiServer(String... apiKeys) {
        this.apiKeys = new HashSet<>(Arrays.asList(apiKeys));
    }

    /** Starts on a free port and returns the base URL to give the client. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers where a tracked link leads and returns the link. */
    public String registerLink(String code, String destination) {
        links.put(code, destination);
        return baseUrl + "a/" + code;
    }

    /** Waits until at least {@code count} calls are stored or the time is up; returns those stored. */
    public synchronized List<Record> awaitRecords(int count, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; records.size() < count && left > 0; left = deadline - System.currentTimeMillis()) {
            wait(left);
        }
        return new ArrayList<>(records);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.startsWith("a/") && links.containsKey(path.substring(2))) {
            exchange.getResponseHeaders().set("Location", links.get(path.substring(2)));
            reply(exchange, 302, "");
        } else if (!method.equals("POST") || !TRACKED_CALLS.contains(path)) {
            reply(exchange, 404, "{\"error\":\"not found\"}");
        } else if (!apiKeys.contains(exchange.getRequestHeaders().getFirst("Api-Key"))) {
            reply(exchange, 401, "{\"error\":\"unknown API key\"}");
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                store(new Record(path, exchange.getRequestHeaders().getFirst("Api-Key"),
                        body.optString("userId", null), body));
                reply(exchange, 200, "{}");
            } catch (JSONException e) {
                reply(exchange, 400, "{\"error\":\"body is not JSON\"}");
            }
        }
    }

    private synchronized void store(Record record) {
        records.add(record);
        notifyAll();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }
}
