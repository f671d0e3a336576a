/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react.bridge;

/** Makes the maps that are handed to JavaScript. */
public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableMap();
    }
}
