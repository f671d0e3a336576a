package com.dranetec.sdk.networking;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Sends a {@link RequestConfig} with Volley: its method, URL, JSON body and additional headers.
 * The answer is a JSON object, an empty body an empty object; Volley delivers it on the main
 * thread.
 */
public class BasicNetworkManager implements NetworkManager {
    private final RequestQueue mQueue;

    public BasicNetworkManager() {
        // One network thread: requests go out, and their answers come back, in the order made.
        mQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
        mQueue.start();
    }

    @Override
    public void execute(final RequestConfig requestConfig) {
        JsonRequest<JsonObject> request = new JsonRequest<JsonObject>(
                requestConfig.requestMethod,
                requestConfig.getUrl(),
                (String) requestConfig.getRequestBody(),
                requestConfig.getListener(),
                requestConfig.getErrorListener()) {

            @Override
            public Map<String, String> getHeaders() {
                // Returns the config's own map, read when Volley sends the request, so the
                // Authorization header set beforehand goes with it.
                return requestConfig.additionalHeaders;
            }

            @Override
            protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decoded with the charset from Content-Type, or PROTOCOL_CHARSET (UTF-8) when
                    // none is given.
                    String text = new String(response.data,
                            Charset.forName(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)));
                    // An empty or blank body counts as success with an empty {} instead of a parse
                    // error.
                    JsonObject answer = text.trim().isEmpty()
                            ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        request.setTag(requestConfig.getTag());
        // Answers depend on the token and the device, so none is kept in Volley's cache.
        request.setShouldCache(false);
        mQueue.add(request);
    }
}
