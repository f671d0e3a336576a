package com.dranetec.sdk.networking;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.repositories.AccountRepository;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends requests with the account's bearer token, getting one from the authentication URL with
 * the publishable key first when none is kept. A request refused with 401 authenticates again and
 * is retried while its retry count is below {@link RequestConfig#MAX_RETRY_COUNT_ON_AUTH_FAILURE}.
 */
public class AuthorizedNetworkManager implements NetworkManager {
    private static final String TAG = "AuthorizedNetworkMgr";
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_FORBIDDEN = 403;

    private final NetworkManager mNetworkManager;
    private final AccountRepository.AccountStorage mAccount;
    private final HTConfig mConfig;

    public AuthorizedNetworkManager(NetworkManager networkManager,
                                    AccountRepository.AccountStorage account,
                                    HTConfig config) {
        mNetworkManager = networkManager;
        mAccount = account;
        mConfig = config;
    }

    @Override
    public void execute(final RequestConfig requestConfig) {
        // The caller's listener is taken before it is replaced, so final errors reach the caller
        // and never loop back into the wrapper.
        final Response.ErrorListener callerListener = requestConfig.getErrorListener();
        // Wrapped before the first send, so a 401 on either path, with or without a kept token,
        // goes through the retry check.
        requestConfig.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 401 retries; other statuses, and errors with no HTTP response (-1), go
                // straight to the caller. With a limit of N, the caller gets the (N+1)th 401.
                if (statusOf(error) == HTTP_UNAUTHORIZED
                        && requestConfig.currentRetryCount < RequestConfig.MAX_RETRY_COUNT_ON_AUTH_FAILURE) {
                    // Counted before re-authenticating and kept on the same RequestConfig, so the
                    // limit covers every retry of this request.
                    requestConfig.currentRetryCount++;
                    HTLogger.d(TAG, "Token refused, retry " + requestConfig.currentRetryCount);
                    authenticateAndSend(requestConfig, callerListener);
                } else {
                    callerListener.onErrorResponse(error);
                }
            }
        });
        // With no kept token the request goes out only after authentication has produced one.
        String token = mAccount.getAuthToken();
        if (token == null) {
            authenticateAndSend(requestConfig, callerListener);
        } else {
            send(requestConfig, token);
        }
    }

    private void send(RequestConfig requestConfig, String token) {
        // Replaces any earlier Authorization header, so a retry carries the new token and not the
        // refused one.
        requestConfig.additionalHeaders.put("Authorization", "Bearer " + token);
        mNetworkManager.execute(requestConfig);
    }

    /**
     * On a refused key the account is marked invalid and the error is posted; the request's caller
     * gets the error of any failed authentication.
     */
    private void authenticateAndSend(final RequestConfig requestConfig,
                                     final Response.ErrorListener callerListener) {
        JsonObject body = new JsonObject();
        // Key and device id are read at each authentication, so account changes apply from the
        // next one.
        body.addProperty("publishable_key", mAccount.getPublishableKey());
        body.addProperty("device_id", mAccount.getDeviceId());
        // Sent straight to the inner manager, without a bearer header and outside the retry
        // wrapper, so a failure here is never retried.
        mNetworkManager.execute(new RequestConfig(TAG, mConfig.authenticationUrl, body,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        // A success with no access_token fails the request without a retry and
                        // leaves the kept token untouched.
                        if (!response.has("access_token")) {
                            callerListener.onErrorResponse(new AuthFailureError("No token in the answer"));
                            return;
                        }
                        String token = response.get("access_token").getAsString();
                        // Stored before sending, so later requests reuse the token without
                        // authenticating again.
                        mAccount.setAuthToken(token);
                        mAccount.setValid(true);
                        send(requestConfig, token);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int status = statusOf(error);
                        // Only 401 or 403 from the authentication URL mark the key refused; other
                        // failures leave the account as it is.
                        if (status == HTTP_UNAUTHORIZED || status == HTTP_FORBIDDEN) {
                            HTLogger.e(TAG, "Publishable key refused");
                            // Clearing the token makes the next execute authenticate again.
                            mAccount.setAuthToken(null);
                            mAccount.setValid(false);
                            // Sticky, so a subscriber that registers later still receives the
                            // error.
                            EventBus.getDefault().postSticky(new TrackingErrorEvent(
                                    new TrackingError(TrackingError.INVALID_PUBLISHABLE_KEY_ERROR)));
                        }
                        callerListener.onErrorResponse(error);
                    }
                },
                Request.Method.POST));
    }

    /**
     * -1 stands for "no HTTP response arrived" and matches no status checked above.
     */
    private static int statusOf(VolleyError error) {
        return error.networkResponse == null ? -1 : error.networkResponse.statusCode;
    }
}
