package com.galsavan.iterableapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the push/deep-link API. Each call is a POST of a JSON body holding the user id to
 * {@link #baseUrl} + its path, with the API key in the {@code Api-Key} header; calls run one at a
 * time, in order, off the calling thread.
 */
public class IterableApi {
    private static final String TAG = "IterableApi";

    /** Base URL of the API; tracked links are {@code baseUrl + "a/" + code}. */
    public static String baseUrl = "https://api.galsavan.com/";

    /** Intent extra holding the JSON payload of the push that opened the app. */
    public static final String PUSH_PAYLOAD_EXTRA = "push_payload";

    /**
     * Null until sharedInstanceWithApiKeyWithUserId is first called.
     */
    public static IterableApi sharedInstance;

    /**
     * One thread runs every request, so calls go out in the order made; as a daemon it does not
     * hold the process at exit.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private String apiKey;
    private String userId;

    /** Makes the shared instance, or sets the key and user of the existing one, and returns it. */
    public static IterableApi sharedInstanceWithApiKeyWithUserId(Context context, String apiKey, String userId) {
        if (sharedInstance == null) {
            sharedInstance = new IterableApi();
        }
        // A later call changes the key and user only for requests made from then on; queued ones
        // keep theirs.
        sharedInstance.apiKey = apiKey;
        sharedInstance.userId = userId;
        return sharedInstance;
    }

    /**
     * Hands a null or ordinary link to the handler at once; a tracked link is asked of the API
     * without following its redirect, and the handler gets the destination (null if none came).
     */
    public static void getAndTrackDeeplink(final String uri, final IterableHelper.IterableActionHandler onCallback) {
        // Compared with baseUrl as it is now; only links under its "a/" path are resolved.
        if (uri == null || !uri.startsWith(baseUrl + "a/")) {
            // Runs on the calling thread here, while a resolved link's handler runs on the
            // executor thread.
            onCallback.execute(uri);
            return;
        }
        executor.execute(() -> {
            String destination = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri).openConnection();
                // The redirect is read, not followed, so its Location header is the destination.
                connection.setInstanceFollowRedirects(false);
                // Any 3xx answer; any other leaves the destination null.
                if (connection.getResponseCode() / 100 == 3) {
                    destination = connection.getHeaderField("Location");
                }
            } catch (IOException e) {
                Log.w(TAG, "Could not resolve " + uri, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Also called after an error, with null.
            onCallback.execute(destination);
        });
    }

    public void track(String eventName, JSONObject dataFields) {
        try {
            // org.json leaves the key out when dataFields is null.
            send("events/track", new JSONObject().put("eventName", eventName).put("dataFields", dataFields));
        } catch (JSONException e) {
            Log.w(TAG, "Could not build the event", e);
        }
    }

    public void trackInAppClick(String messageId, int buttonIndex) {
        try {
            send("events/trackInAppClick", new JSONObject().put("messageId", messageId).put("buttonIndex", buttonIndex));
        } catch (JSONException e) {
            Log.w(TAG, "Could not build the click", e);
        }
    }

    /** Tracks a push open when the intent carries a push payload; any other intent is ignored. */
    public void onNewIntent(Intent intent) {
        // The payload must be the text of a JSON object; anything else is logged and not sent.
        String payload = intent == null ? null : intent.getStringExtra(PUSH_PAYLOAD_EXTRA);
        if (payload == null) {
            return;
        }
        try {
            send("events/trackPushOpen", new JSONObject().put("payload", new JSONObject(payload)));
        } catch (JSONException e) {
            Log.w(TAG, "Push payload is not JSON", e);
        }
    }

    private void send(final String path, final JSONObject body) throws JSONException {
        // The user id is added on the calling thread, so a later user change does not reach queued
        // calls.
        body.put("userId", userId);
        // Key and URL are fixed now for the same reason.
        final String key = apiKey;
        final String url = baseUrl + path;
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Api-Key", key);
                // Closing the stream ends the body before the status is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // A non-2xx answer is only logged; nothing is retried.
                if (status / 100 != 2) {
                    Log.w(TAG, path + " answered " + status);
                }
            } catch (IOException e) {
                Log.w(TAG, "Could not send " + path, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
