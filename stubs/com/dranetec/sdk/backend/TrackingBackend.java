package com.dranetec.sdk.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the tracking backend that the SDK talks to (authentication, device info, device
 * settings, events and geotags), which cannot be had here. A small HTTP server on 127.0.0.1 at a
 * free port, accepting the publishable keys it was started with; it keeps what it is sent, and the
 * code that started it reads that state and sets each device's settings.
 */
public class TrackingBackend {
    private final HttpServer mServer;
    private final Set<String> mAcceptedKeys;
    /** Current tokens and the device each was issued to. */
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, JsonObject> mDevices = new HashMap<>();
    private final Map<String, JsonObject> mSettings = new HashMap<>();
    private final List<JsonObject> mEvents = new ArrayList<>();
    private final List<JsonObject> mGeotags = new ArrayList<>();

    private TrackingBackend(String... acceptedKeys) throws IOException {
        mAcceptedKeys = new HashSet<>(Arrays.asList(acceptedKeys));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
    }

    public static TrackingBackend start(String... acceptedKeys) throws IOException {
        TrackingBackend backend = new TrackingBackend(acceptedKeys);
        backend.mServer.start();
        return backend;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** For HTConfig.updateBaseUrl, ending with a slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public synchronized Map<String, JsonObject> getDevices() {
        return new HashMap<>(mDevices);
    }

    public synchronized List<JsonObject> getEvents() {
        return new ArrayList<>(mEvents);
    }

    public synchronized List<JsonObject> getGeotags() {
        return new ArrayList<>(mGeotags);
    }

    /** What device-settings answers to the device from now on. */
    public synchronized void setSettings(String deviceId, JsonObject settings) {
        mSettings.put(deviceId, settings);
    }

    /** Every token issued so far stops being accepted. */
    public synchronized void expireTokens() {
        mTokens.clear();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonElement body = readBody(exchange);
        if (method.equals("POST") && path.equals("authenticate")) {
            JsonObject request = body.getAsJsonObject();
            String key = request.has("publishable_key") ? request.get("publishable_key").getAsString() : null;
            if (!mAcceptedKeys.contains(key)) {
                answer(exchange, 401, null);
                return;
            }
            String token = UUID.randomUUID().toString();
            mTokens.put(token, request.has("device_id") ? request.get("device_id").getAsString() : null);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer(exchange, 200, answer);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()) : null;
        if (token == null || !mTokens.containsKey(token)) {
            answer(exchange, 401, null);
            return;
        }
        if (method.equals("PATCH") && path.startsWith("device-info/")) {
            mDevices.put(path.substring("device-info/".length()), body.getAsJsonObject());
            answer(exchange, 204, null);
        } else if (method.equals("GET") && path.equals("device-settings")) {
            JsonObject settings = mSettings.get(mTokens.get(token));
            answer(exchange, 200, settings == null ? new JsonObject() : settings);
        } else if (method.equals("POST") && path.equals("events")) {
            for (JsonElement event : body.getAsJsonArray()) mEvents.add(event.getAsJsonObject());
            answer(exchange, 204, null);
        } else if (method.equals("POST") && path.startsWith("custom-events/")) {
            for (JsonElement geotag : body.getAsJsonArray()) mGeotags.add(geotag.getAsJsonObject());
            answer(exchange, 204, null);
        } else {
            answer(exchange, 404, null);
        }
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
    }

    private static void answer(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (status == 401) exchange.getResponseHeaders().add("WWW-Authenticate", "Bearer");
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
