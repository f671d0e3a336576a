/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react.bridge;

import android.app.Activity;

/** Base of native modules that need the app's context. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}
