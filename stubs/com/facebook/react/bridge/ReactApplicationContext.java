/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

/** The app's context as modules see it, with the JavaScript side and the host's current activity. */
public class ReactApplicationContext extends ContextWrapper {
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter();
    private volatile Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    /** The JavaScript module of that type; the event emitter is the only one here. */
    public <T> T getJSModule(Class<T> type) {
        return type.cast(eventEmitter);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Set by the host as its activities come and go. */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
