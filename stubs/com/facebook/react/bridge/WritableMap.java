/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map handed to JavaScript; made by {@link Arguments#createMap()}. */
public final class WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    WritableMap() {
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** What the JavaScript side reads. */
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }
}
