/*
 * Stand-in for React Native (com.facebook.react), the host of the WelteVex module. React Native is
 * not served in a form that builds here and needs native code to run, so this holds only what the
 * module calls and what a host (an example or test) needs to play its part.
 */
package com.facebook.react.modules.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** Delivers named events to the listeners that the JavaScript side (here, the host) added. */
    public static final class RCTDeviceEventEmitter {
        private final Map<String, List<Consumer<Object>>> listeners = new ConcurrentHashMap<>();

        public void addListener(String eventName, Consumer<Object> listener) {
            listeners.computeIfAbsent(eventName, name -> new CopyOnWriteArrayList<>()).add(listener);
        }

        /**
         * Listeners run synchronously here; React Native delivers emits to JavaScript
         * asynchronously.
         */
        public void emit(String eventName, Object data) {
            for (Consumer<Object> listener : listeners.getOrDefault(eventName, List.of())) {
                listener.accept(data);
            }
        }
    }
}
