package com.dranetec.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.eventbus.TrackingStartEvent;
import com.dranetec.sdk.eventbus.TrackingStopEvent;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.SdkServiceState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bridges internal EventBus tracking events to in-process listeners and to broadcast receivers,
 * and keeps errors that arrive before any listener exists so the first listener still gets them.
 */
@SuppressWarnings("WeakerAccess")
public class TrackingStateObserver {

    public final static String EXTRA_KEY_CODE_ = "code";
    public final static String EXTRA_KEY_MESSAGE_ = "message";
    public final static String EXTRA_KEY_DEVICE_ID_ = "device_id";
    public final static int EXTRA_EVENT_CODE_START = -1;
    public final static int EXTRA_EVENT_CODE_STOP = -2;
    public static final String ACTION_TRACKING_STATE = "com.dranetec.sdk.TRACKING_STATE";
    @Deprecated
    public static final String ACTION_TRACKING_ERROR = "com.dranetec.sdk.TRACKING_ERROR";
    /**
     * Copy-on-write set so listeners can be added or removed while a notification loop is
     * iterating; a listener added twice is notified only once.
     */
    private final CopyOnWriteArraySet<OnTrackingStateChangeListener> listeners = new CopyOnWriteArraySet<>();
    private final Context context;
    /**
     * Errors raised while no listener was attached; the first listener to register gets them and
     * the set is emptied. Guarded by its own monitor.
     */
    private final Set<TrackingError> initializationErrorEvents = new HashSet<>();
    private final AccountRepository mAccountRepository;
    @Deprecated
    private final List<ComponentName> registeredReceiversErrors = new ArrayList<>();
    private final List<ComponentName> registeredReceivers = new ArrayList<>();

    /**
     * Public constructor
     *
     * @param context any context
     */
    public TrackingStateObserver(Context context, SdkServiceState sdkServiceState, AccountRepository accountRepository) {
        // Subscribing to EventBus here means events can reach this object before the receiver
        // lists below are filled.
        this.context = context;
        mAccountRepository = accountRepository;
        // start EventBus subscription
        EventBus.getDefault().register(this);

        Intent trackingReceiverIntent = new Intent(TrackingStateObserver.ACTION_TRACKING_STATE);
        List<ResolveInfo> trackingReceiverInfo = context.getPackageManager()
                .queryBroadcastReceivers(trackingReceiverIntent, 0);
        // Only receivers declared by this app's own package are kept; matches from other packages
        // are skipped.
        for (ResolveInfo resolveInfo : trackingReceiverInfo) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (!context.getPackageName().equals(packageName)) continue;
            ComponentName componentName = new ComponentName(
                    packageName,
                    resolveInfo.activityInfo.name
            );
            registeredReceivers.add(componentName);
        }

        Intent errorReceiverIntent = new Intent(TrackingStateObserver.ACTION_TRACKING_ERROR);
        List<ResolveInfo> errorReceiverInfo = context.getPackageManager()
                .queryBroadcastReceivers(errorReceiverIntent, 0);
        for (ResolveInfo resolveInfo : errorReceiverInfo) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (!context.getPackageName().equals(packageName)) continue;
            ComponentName componentName = new ComponentName(
                    packageName,
                    resolveInfo.activityInfo.name
            );
            registeredReceiversErrors.add(componentName);
        }
    }

    /**
     * Register new listener
     *
     * @param listener listener to be registered
     */
    void register(OnTrackingStateChangeListener listener) {
        // Pending errors go only to the first listener that registers, because the set is cleared
        // right after delivery.
        if (listener == null) return; // skip
        listeners.add(listener);
        synchronized (initializationErrorEvents) {
            for (TrackingError e : initializationErrorEvents) {
                listener.onError(e);
            }
            initializationErrorEvents.clear();
        }
    }

    /**
     * Unregister listener
     *
     * @param listener listener to be unregistered
     */
    void unregister(OnTrackingStateChangeListener listener) {
        if (listener == null) return; // skip
        listeners.remove(listener);
    }

    /**
     * Each receiver found at construction gets an explicit intent, then one more package-scoped
     * broadcast goes out, so a declared receiver may get the same state twice.
     */
    private void sendToReceivers(int code, String message) {
        Intent intent;
        for (ComponentName componentName : registeredReceivers) {
            intent = new Intent(ACTION_TRACKING_STATE);
            intent.setComponent(componentName);
            intent.putExtra(EXTRA_KEY_CODE_, code);
            intent.putExtra(EXTRA_KEY_MESSAGE_, message);
            intent.putExtra(EXTRA_KEY_DEVICE_ID_, mAccountRepository.getDeviceId());
            context.sendBroadcast(intent);
        }
        // The package-scoped broadcast also reaches receivers registered at runtime, which the
        // manifest query cannot find.
        intent = new Intent(ACTION_TRACKING_STATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KEY_CODE_, code);
        intent.putExtra(EXTRA_KEY_MESSAGE_, message);
        intent.putExtra(EXTRA_KEY_DEVICE_ID_, mAccountRepository.getDeviceId());
        context.sendBroadcast(intent);
    }

    /**
     * Handle error event plus notify all listeners
     *
     * @param event error
     */
    void onError(TrackingError event) {

        // An error is cached only while no listener is attached; with listeners present it is
        // delivered straight away below. A duplicate error is stored once because the set compares
        // with equals. A cached error reaches listeners only through register, so one that
        // registers meanwhile gets it once.
        boolean cached = false;
        synchronized (initializationErrorEvents) {
            if (listeners
                    .isEmpty()) {//only if we do not have any listener attached we should cache init time errors. As if we have listener we will send errors initially
                initializationErrorEvents.add(event);
                cached = true;
            }
        }
        // The error broadcast carries no device id, unlike the state broadcast.
        for (ComponentName componentName : registeredReceiversErrors) {
            Intent intent = new Intent(ACTION_TRACKING_ERROR);
            intent.setComponent(componentName);
            intent.putExtra(EXTRA_KEY_CODE_, event.code);
            intent.putExtra(EXTRA_KEY_MESSAGE_, event.message);
            context.sendBroadcast(intent);
        }
        sendToReceivers(event.code, event.message);
        if (cached) return;
        for (OnTrackingStateChangeListener listener : listeners) {
            listener.onError(event);
        }
    }

    /**
     * Handle error event plus notify all listeners
     *
     * @param event {@link TrackingErrorEvent}
     */
    @Subscribe
    public void onError(TrackingErrorEvent event) {
        // The sticky copy is removed so a later registration on the bus does not replay the same
        // error.
        EventBus.getDefault().removeStickyEvent(event);
        onError(event.error);
    }

    /**
     * Notify that service is started
     *
     * @param event {@link TrackingStartEvent}
     */
    @Subscribe
    public void onStart(TrackingStartEvent event) {
        // A successful start drops errors cached before it, so a late listener is not told of
        // failures that came before tracking began.
        synchronized (initializationErrorEvents) {
            initializationErrorEvents.clear();
        }
        // The codes -1 for start and -2 for stop are sent in the same extra as error codes.
        sendToReceivers(EXTRA_EVENT_CODE_START, "tracking is started");
        for (OnTrackingStateChangeListener listener : listeners) {
            listener.onTrackingStart();
        }
    }

    /**
     * Handle an event that service is stopped
     *
     * @param event {@link TrackingStopEvent}
     */
    @Subscribe
    public void onStop(TrackingStopEvent event) {
        sendToReceivers(EXTRA_EVENT_CODE_STOP, "tracking is stopped");
        for (OnTrackingStateChangeListener listener : listeners) {
            listener.onTrackingStop();
        }
    }


    public interface OnTrackingStateChangeListener {

        /**
         * Notifies sdk is started and location track is started too
         */
        void onTrackingStart();

        /**
         * Notifies tracking error happens.
         *
         * @param error {@link TrackingError}
         */
        void onError(TrackingError error);

        /**
         * Notifies sdk is stopped and location track is also stopped
         */
        void onTrackingStop();
    }
}
