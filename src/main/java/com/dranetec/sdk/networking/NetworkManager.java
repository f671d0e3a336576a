/*
 * Runs a prepared RequestConfig. Implementations decide how it is sent.
 */
package com.dranetec.sdk.networking;

public interface NetworkManager {
    void execute(RequestConfig requestConfig);
}
