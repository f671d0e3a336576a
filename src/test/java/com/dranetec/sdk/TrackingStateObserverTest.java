/*
 * Checks TrackingStateObserver, which listens on the default EventBus for tracking start, stop and
 * error events. It hands each event to its registered listeners and broadcasts start and stop,
 * with the device id, to the app's own package. A sticky error posted before any listener exists
 * is taken off the bus and held until the first registration. That error then reaches the first
 * listener only. The observer is unregistered from the shared default bus at the end, so later
 * tests do not reach it.
 */
package com.dranetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.eventbus.TrackingStartEvent;
import com.dranetec.sdk.eventbus.TrackingStopEvent;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.Injector;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingStateObserverTest {

    @Test
    public void errorsWaitForTheFirstListenerAndStartAndStopReachListenersAndThePackage() {
        Application app = RuntimeEnvironment.getApplication();
        // The injector needs the context before its stores are read. The device id saved here is
        // the one the broadcasts must carry.
        Injector.INSTANCE.setContext(app);
        Injector.INSTANCE.getAccountDataStore().setDeviceId("device-1");
        // The observer must already be subscribed once constructed, because the sticky error
        // posted next is consumed before any listener registers.
        TrackingStateObserver observer = new TrackingStateObserver(app,
                new SdkServiceState(Injector.INSTANCE.getDataStore()), Injector.INSTANCE.getAccountRepository());
        try {
            TrackingErrorEvent error = new TrackingErrorEvent(new TrackingError(TrackingError.PERMISSION_DENIED_ERROR));
            // postSticky keeps the event for later subscribers. The null read right after shows
            // the observer removed it when the event arrived.
            EventBus.getDefault().postSticky(error);
            assertNull(EventBus.getDefault().getStickyEvent(TrackingErrorEvent.class));

            List<String> first = new ArrayList<>();
            List<String> second = new ArrayList<>();
            observer.register(recorder(first));
            // The held error was handed to the first listener, so this second listener sees only
            // start and stop.
            observer.register(recorder(second));
            EventBus.getDefault().post(new TrackingStartEvent());
            EventBus.getDefault().post(new TrackingStopEvent());

            assertEquals(List.of("error " + TrackingError.PERMISSION_DENIED_ERROR, "start", "stop"), first);
            assertEquals(List.of("start", "stop"), second);
            // Broadcasts are recorded in sending order, so the last one is the stop and the one
            // before it is the start.
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            Intent stop = broadcasts.get(broadcasts.size() - 1);
            assertEquals(TrackingStateObserver.ACTION_TRACKING_STATE, stop.getAction());
            assertEquals(app.getPackageName(), stop.getPackage());
            assertEquals(TrackingStateObserver.EXTRA_EVENT_CODE_STOP, stop.getIntExtra(TrackingStateObserver.EXTRA_KEY_CODE_, 0));
            assertEquals("device-1", stop.getStringExtra(TrackingStateObserver.EXTRA_KEY_DEVICE_ID_));
            assertEquals(TrackingStateObserver.EXTRA_EVENT_CODE_START,
                    broadcasts.get(broadcasts.size() - 2).getIntExtra(TrackingStateObserver.EXTRA_KEY_CODE_, 0));
        } finally {
            // The finally block unregisters even when an assertion fails. Otherwise the observer
            // would keep receiving events that other tests post on the shared bus.
            EventBus.getDefault().unregister(observer);
        }
    }

    /**
     * Records each callback as a string in arrival order, with errors tagged by their code. One
     * list comparison then checks both order and content.
     */
    private static TrackingStateObserver.OnTrackingStateChangeListener recorder(List<String> calls) {
        return new TrackingStateObserver.OnTrackingStateChangeListener() {
            @Override
            public void onTrackingStart() {
                calls.add("start");
            }

            @Override
            public void onError(TrackingError error) {
                calls.add("error " + error.code);
            }

            @Override
            public void onTrackingStop() {
                calls.add("stop");
            }
        };
    }
}
