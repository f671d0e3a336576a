package com.dranetec.sdk;

/**
 * Receives the outcome of an asynchronous call: a value or an error.
 */
public interface AsyncResultReceiver<V, E> {
    void onSuccess(V value);

    /**
     * CoreSDKProvider passes an OutageReason as the error.
     */
    void onFailure(E error);
}
