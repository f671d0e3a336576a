/*
 * Builds the request descriptions passed to NetworkManager. Each static factory turns its input
 * into a JSON body, picks a URL and HTTP method, and returns null when the input cannot be sent.
 * Event and geotag batches go through addDeviceIdAndSdkVersion, which serializes the list with
 * Gson and stamps each JSON object with device_id and a shared source object holding the SDK
 * version. An instance also carries the listeners, a replaceable error listener and a retry
 * counter.
 */
package com.dranetec.sdk.networking;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.DeviceInfo;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.Geotag;
import com.dranetec.sdk.utils.Injector;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Request configuration for {@link NetworkManager}
 * <p><b>TAG</b> - used for logging purposes
 */
public class RequestConfig {
    /**
     * The one JsonObject instance that addDeviceIdAndSdkVersion adds to every element.
     */
    private static volatile JsonObject sEventsSource;
    private final static Object sEventsSourceGuard = new Object();

    /**
     * Empty at construction and package-private, so other code in this package can add headers
     * before the request runs.
     */
    final HashMap<String, String> additionalHeaders;
    /**
     * Paired with currentRetryCount, which starts at 0. This class never changes either of them.
     */
    static final Integer MAX_RETRY_COUNT_ON_AUTH_FAILURE = 2;
    final JsonElement requestBody;
    Integer currentRetryCount = 0;
    private final String mTag;
    private final String url;
    private final Response.Listener<JsonObject> mResponseListener;
    private Response.ErrorListener mErrorListener;
    final int requestMethod;


    RequestConfig(String tag, String url, JsonElement requestBody,
                  Response.Listener<JsonObject> responseListener,
                  Response.ErrorListener errorListener,
                  int requestMethod) {
        this.mTag = tag;
        this.url = url;
        mResponseListener = responseListener;
        mErrorListener = errorListener;
        this.requestMethod = requestMethod;
        this.additionalHeaders = new HashMap<>();
        this.requestBody = requestBody;
    }

    /**
     * Serializes the events as List<Event> and POSTs them to requestUrl unchanged. Returns null
     * when the list is empty, when it does not serialize to a JSON array, or when deviceId is
     * null.
     */
    public static RequestConfig createRequestConfig(String tag,
                                                    String requestUrl,
                                                    String deviceId,
                                                    List<Event> objectsToSend,
                                                    Response.Listener<JsonObject> responseListener,
                                                    Response.ErrorListener errorListener,
                                                    Gson gson) {
        final Type type = new TypeToken<List<Event>>() {
        }.getType();
        JsonArray jsonElements = addDeviceIdAndSdkVersion(deviceId, objectsToSend, tag, gson, type);
        if (jsonElements == null) {
            return null;
        }
        return new RequestConfig(
                tag, requestUrl, jsonElements, responseListener, errorListener, Request.Method.POST);
    }

    /**
     * PATCHes device info to requestUrl with deviceId appended and no separator added:
     * ".../devices/" and "abc" give ".../devices/abc". The body is the Gson tree of deviceInfo
     * plus a device_id property. Returns null when that tree is not a JSON object or deviceId is
     * null.
     */
    public static RequestConfig createRegisterDeviceRequest(
            String tag,
            String requestUrl,
            String deviceId,
            DeviceInfo deviceInfo,
            Response.Listener<JsonObject> responseListener,
            Response.ErrorListener errorListener
    ) {
        Gson gson = Injector.INSTANCE.getGson();
        JsonElement jsonData = gson.toJsonTree(deviceInfo);
        if (!(jsonData instanceof JsonObject)) {
            HTLogger.e(tag, "Invalid device info format");
            return null;
        }
        if (deviceId == null) {
            return null;
        }
        ((JsonObject) jsonData).addProperty("device_id", deviceId);
        String url = requestUrl + deviceId;
        HTLogger.d(tag, "Device info url is " + url);
        return new RequestConfig(tag, url, jsonData, responseListener, errorListener, Request.Method.PATCH);
    }

    /**
     * A GET whose body is an empty JSON object and whose URL is used as given.
     */
    public static RequestConfig createSyncDeviceRequest(
            String tag,
            String requestUrl,
            Response.Listener<JsonObject> responseListener,
            Response.ErrorListener errorListener
    ) {
        return new RequestConfig(tag, requestUrl, new JsonObject(), responseListener, errorListener, Request.Method.GET);
    }

    /**
     * Same checks as createRequestConfig but for geotags, and deviceId is also appended to the
     * URL.
     */
    public static RequestConfig createPostCustomEventsRequest(String tag,
                                                              final String requestUrl,
                                                              String deviceId,
                                                              List<Geotag> events,
                                                              Gson gson,
                                                              Response.Listener<JsonObject> responseListener,
                                                              Response.ErrorListener errorListener) {
        final Type type = new TypeToken<List<Geotag>>() {
        }.getType();
        JsonArray jsonElements = addDeviceIdAndSdkVersion(deviceId, events, tag, gson, type);
        if (jsonElements == null) {
            return null;
        }
        // Adds a slash only when one is missing, so "/geotags" and "/geotags/" with "d1" both give
        // "/geotags/d1".
        String url = requestUrl;
        if (requestUrl.endsWith("/")) {
            url = url + deviceId;
        } else {
            url = url + "/" + deviceId;
        }
        return new RequestConfig(tag, url, jsonElements, responseListener, errorListener, Request.Method.POST);
    }

    /**
     * Serializes the stored tree again on every call and returns the JSON string typed as Object.
     */
    public Object getRequestBody() {
        return Injector.INSTANCE.getGson().toJson(requestBody);
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return url;
    }

    public Response.Listener<JsonObject> getListener() {
        return mResponseListener;
    }

    Response.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    void setErrorListener(Response.ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    /**
     * Returns null for an empty list before any serialization, so an empty batch yields no request
     * instead of a "[]" body. Also returns null when Gson does not produce an array or deviceId is
     * null. Only elements that are JSON objects get source and device_id; any other element passes
     * through unchanged. The array is edited in place and returned.
     */
    private static JsonArray addDeviceIdAndSdkVersion(
            String deviceId,
            List<?> objectsToSend,
            String tag,
            Gson gson,
            Type type) {
        if (objectsToSend.isEmpty()) {
            return null;
        }
        JsonElement jsonElement = gson.toJsonTree(objectsToSend, type);
        if (!(jsonElement instanceof JsonArray)) {
            HTLogger.e(tag, "Invalid events argument, should be of list type but got: " +
                    objectsToSend);
            return null;
        }
        if (deviceId == null) {
            return null;
        }
        for (JsonElement e : ((JsonArray) jsonElement)) {
            if (e.isJsonObject()) {
                e.getAsJsonObject().add("source", getEventsSource());
                e.getAsJsonObject().addProperty("device_id", deviceId);
            }
        }
        return (JsonArray) jsonElement;
    }

    /**
     * Lazily builds the shared source object, published only once it holds the version.
     */
    private static JsonObject getEventsSource() {
        if (sEventsSource == null) {
            synchronized (sEventsSourceGuard) {
                JsonObject source = new JsonObject();
                // The version text is fixed here, so every request built by this class reports the
                // same value.
                source.addProperty("sdk_version", "Android 5.4.5");
                sEventsSource = source;
            }
        }
        return sEventsSource;
    }

    @Override
    public String toString() {
        return "RequestConfig{" +
                "additionalHeaders=" + additionalHeaders +
                ", maxRetryCountOnAuthFailure=" + MAX_RETRY_COUNT_ON_AUTH_FAILURE +
                ", requestBody=" + requestBody +
                ", TAG='" + mTag + '\'' +
                ", url='" + url + '\'' +
                ", mResponseListener=" + mResponseListener +
                ", mErrorListener=" + mErrorListener +
                ", currentRetryCount=" + currentRetryCount +
                ", requestMethod=" + requestMethod +
                '}';
    }
}
