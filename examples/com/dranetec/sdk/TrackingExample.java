/*
 * Runs the SDK end to end under Robolectric. A backend server is started and its base URL written
 * into the SDK config, then the test grants permissions, switches location services and starts or
 * stops the SDK's service through shadows wherever the SDK asks the system for it. Tracking
 * starts, stops once on the server's settings answer, and starts again with location switched off.
 * Geotags are taken both while tracking and after the stop, and each step prints what the SDK
 * reports. The run ends by idling the main looper until the backend holds 6 events and 4 geotags,
 * and the finally block stops the backend even when a step throws.
 */
package com.dranetec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dranetec.sdk.backend.TrackingBackend;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.service.DraneTecService;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Uses DraneTec as an app would, against the tracking backend stand-in, while playing the host's
 * part: permissions, location services, the service the SDK asks for, the location fixes, the step
 * counter, battery broadcasts and Play services' activity transitions.
 * Run: mvn -q -Pexample test -Dtest=TrackingExample
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingExample {
    /**
     * The Robolectric application; its shadow grants the permissions and records the service
     * intents that the SDK sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only prints each callback, so the output shows where tracking-state changes reach the app,
     * including the error posted when tracking starts with location off.
     */
    private final TrackingStateObserver.OnTrackingStateChangeListener listener =
            new TrackingStateObserver.OnTrackingStateChangeListener() {
                @Override
                public void onTrackingStart() {
                    System.out.println("  listener: onTrackingStart");
                }

                @Override
                public void onError(TrackingError error) {
                    System.out.println("  listener: onError " + error.code + " " + error.message);
                }

                @Override
                public void onTrackingStop() {
                    System.out.println("  listener: onTrackingStop");
                }
            };

    @Test
    public void run() throws Exception {
        TestHost.installHttpHandler();
        TrackingBackend backend = TrackingBackend.start("pk_demo");
        // The backend's base URL is put into the config before the SDK is started on the next
        // line.
        HTConfig.getConfig(null, null).updateBaseUrl(backend.getBaseUrl());
        TestHost.startSdk();
        TestHost.installPlayServices();
        try {
            // Printed once before any grant and again after three permissions and location
            // services are granted, so the two lines can be compared.
            System.out.println("getBlockers, no permission granted yet: " + DraneTec.getBlockers());
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            System.out.println("getBlockers, permissions granted, location on: " + DraneTec.getBlockers());

            try {
                // An empty key is expected to throw IllegalArgumentException; the catch prints its
                // message and the run goes on.
                DraneTec.getInstance("");
            } catch (IllegalArgumentException e) {
                System.out.println("getInstance(\"\") threw IllegalArgumentException: " + e.getMessage());
            }
            DraneTec sdk = DraneTec.getInstance("pk_demo").setDeviceName("van 7")
                    .setDeviceMetadata(Collections.singletonMap("fleet", "north")).addTrackingListener(listener);
            String id = sdk.getDeviceID();
            System.out.println("getInstance(\"pk_demo\"), name and metadata set; getDeviceID: " + id);
            // Blocks until the backend has this device with a device-meta entry, so the name and
            // metadata have reached the server before tracking begins.
            TestHost.idleMainLooperUntil(() -> backend.getDevices().containsKey(id)
                    && backend.getDevices().get(id).has("device-meta"));

            Sensor counter = TestHost.addStepCounter();
            sdk.start();
            System.out.println("start; the SDK asked the system for its service");
            // Robolectric does not run a service that was only requested, so the test starts the
            // service the SDK asked for and keeps its controller to stop it later.
            ServiceController<DraneTecService> service = TestHost.startRequestedService();
            System.out.println("isRunning: " + sdk.isRunning());

            TestHost.fix(52.5200, 13.4050, false);
            TestHost.fix(52.5205, 13.4060, false);
            // getValue is read without a check, so this relies on getLatestLocation returning a
            // success once the service is up; while the state is STOPPED or STARTING,
            // CoreSDKProvider returns a failure instead.
            Location latest = sdk.getLatestLocation().getValue();
            System.out.println("two fixes; getLatestLocation: " + latest.getLatitude() + ", " + latest.getLongitude());

            // Step counter readings are cumulative, so 42 steps (1042 - 1000) fall before the
            // walking transition and 8 steps (1050 - 1042) fall after it.
            TestHost.countSteps(counter, 1000);
            TestHost.countSteps(counter, 1042);
            TestHost.deliverTransitions(DetectedActivity.WALKING);
            TestHost.countSteps(counter, 1050);
            TestHost.deliverTransitions(DetectedActivity.STILL);
            System.out.println("step counter at 1000, then 1042; Play services: walking; counter at 1050; Play services: still");
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            // Idling the main looper delivers the power broadcast to registered receivers before
            // the next step.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("the system: " + Intent.ACTION_POWER_CONNECTED);

            Map<String, String> data = Collections.singletonMap("order", "A-17");
            // With no expected location, CoreSDKProvider.geotag returns Success when the latest
            // location is available, which the cast assumes.
            GeotagResult plain = sdk.addGeotag(data);
            System.out.println("addGeotag(order): " + plain.getClass().getSimpleName()
                    + " at " + ((GeotagResult.Success) plain).getDeviceLocation().getLatitude());
            // The expected point lies 0.001 degrees of latitude north of the last fix (52.5205,
            // 13.4060), roughly 111 m, so the deviation printed is about that, rounded to whole
            // metres.
            Location expected = new Location("expected");
            expected.setLatitude(52.5215);
            expected.setLongitude(13.4060);
            GeotagResult near = sdk.addGeotag(data, expected);
            System.out.println("addGeotag(order, expected 52.5215, 13.4060): " + near.getClass().getSimpleName()
                    + ", deviation " + ((GeotagResult.SuccessWithDeviation) near).getDeviationDistance() + " m");
            // Only the result's class name is printed, because an empty map is passed and the
            // result type is not known in advance.
            System.out.println("addGeotag(empty data): " + sdk.addGeotag(Collections.emptyMap()).getClass().getSimpleName());

            // The server will answer the next sync with {"tracking":"stop"}, which RemoteCommand
            // turns into stopTracking on the current provider.
            JsonObject stop = new JsonObject();
            stop.addProperty("tracking", "stop");
            backend.setSettings(id, stop);
            sdk.syncDeviceSettings();
            System.out.println("server settings " + stop + "; syncDeviceSettings");
            // The sync waits on the main looper until 30 s have passed since the last one (getInstance's).
            TestHost.idleMainLooperUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                    > SystemClock.uptimeMillis());
            // Advancing the looper clock by the 30 s debounce runs the delayed sync without a real
            // wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // Only peeks at the next service intent, so the intent stays queued; the loop waits
            // until that intent carries ACTION_STOP, which stopTracking sets on it.
            TestHost.idleMainLooperUntil(() -> {
                Intent next = shadowOf(app).peekNextStartedService();
                return next != null && DraneTecService.ACTION_STOP.equals(next.getAction());
            });
            System.out.println("the sync's answer made the SDK ask its service to stop");
            // The test stops the service through its controller, just as it started it.
            TestHost.stopService(service);
            System.out.println("isRunning: " + sdk.isRunning() + "; getLatestLocation: " + sdk.getLatestLocation().getError());
            GeotagResult late = sdk.addGeotag(data);
            // The cast expects an Error, because the geotag is taken after the service was
            // stopped.
            System.out.println("addGeotag(order): Error " + ((GeotagResult.Error) late).getReason());

            // With location off, startTracking posts the location-disabled error as a sticky event
            // but still requests the service, because that error does not stop the start.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
            sdk.start();
            service = TestHost.startRequestedService();
            System.out.println("location off; start again; isRunning: " + sdk.isRunning());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            TestHost.fix(48.1374, 11.5755, false);
            latest = sdk.getLatestLocation().getValue();
            System.out.println("location on, one fix; getLatestLocation: " + latest.getLatitude() + ", " + latest.getLongitude());
            sdk.stop();
            TestHost.stopService(service);
            System.out.println("stop; isRunning: " + sdk.isRunning());

            // The 4 geotags are the four addGeotag calls above, the Error one included, since
            // every call posts its geotag.
            TestHost.idleMainLooperUntil(() -> backend.getEvents().size() == 6 && backend.getGeotags().size() == 4);
            System.out.println("the backend stand-in received:");
            System.out.println("  device " + id + ": " + backend.getDevices().get(id));
            for (JsonObject event : backend.getEvents()) System.out.println("  event " + event);
            for (JsonObject geotag : backend.getGeotags()) System.out.println("  geotag " + geotag);
        } finally {
            // Stops the backend even when a step above throws.
            backend.stop();
        }
    }
}
