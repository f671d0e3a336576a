/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/** What a library hands the host: its native modules and view managers. */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
