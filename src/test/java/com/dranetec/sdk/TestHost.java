package com.dranetec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dranetec.sdk.service.DraneTecService;
import com.dranetec.sdk.service.recievers.ActivityTransitionReceiver;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: http served as on Android, the main looper idled for
 * Volley's answers, and what the system and Play services do for the SDK's start, service,
 * location, steps and activity transitions.
 */
public class TestHost {
    /**
     * Each Robolectric sandbox loads this class anew, so the flag can be false while the JVM-wide
     * factory is already set.
     */
    private static boolean sHttpHandlerInstalled;

    /**
     * Android serves http with its OkHttp handler, which android-all ships; the JDK's refuses PATCH.
     */
    public static synchronized void installHttpHandler() {
        if (sHttpHandlerInstalled) return;
        try {
            // Returning null for other protocols leaves their default handlers in place.
            URL.setURLStreamHandlerFactory(protocol ->
                    "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySetInThisJvm) {
            // set by another Robolectric sandbox of this JVM
        }
        // Set even after the Error, so later calls in this sandbox skip the attempt.
        sHttpHandlerInstalled = true;
    }

    /**
     * Runs up to 1000 rounds of 10 ms, about 10 s. The main looper is idled each round, because
     * Volley delivers its answers there.
     */
    public static void idleMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer within 10 s");
    }

    /** The system creates the SDK's provider at the app's start. */
    public static void startSdk() {
        Robolectric.setupContentProvider(DraneTecInitProvider.class, "com.dranetec.sdk.init");
    }

    /** The system starts the service the SDK asked for, which then shows as running. */
    public static ServiceController<DraneTecService> startRequestedService() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the intent the SDK queued and removes it from the queue, so a second call without
        // a new start gets null.
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<DraneTecService> service =
                Robolectric.buildService(DraneTecService.class, intent).create().startCommand(0, 1);
        // Listing the service as running is what lets running-state checks such as isRunning see
        // it.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DraneTecService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        return service;
    }

    /** The system hands the service the stop intent the SDK sent, and the service ends. */
    public static void stopService(ServiceController<DraneTecService> service) {
        Application app = RuntimeEnvironment.getApplication();
        // Start id 2 follows the 1 used at start. Clearing the list makes the service show as
        // stopped.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2).destroy();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.emptyList());
    }

    /** A GPS fix through the location manager, a second after the last one (the sensor's rate). */
    public static Location fix(double lat, double lon, boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // One second ahead, matching the clock advance below, so each fix is newer than the last.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + 1_000_000_000L);
        location.setMock(mock);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Fixes land a second apart, which is the rate the SDK expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(manager).simulateLocation(location);
        // Runs the location callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return location;
    }

    /** Play services is installed, as on most devices. */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = 244_733_038;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The device's step counter, which the service finds when tracking starts. */
    public static Sensor addStepCounter() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager()).addSensor(counter);
        return counter;
    }

    /** The step counter reports its running total. */
    public static void countSteps(Sensor counter, float total) {
        // A step counter reports the total since boot, not a delta.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{total}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Play services delivers the user's entering these activities, a second from now, to the SDK. */
    public static void deliverTransitions(int... activityTypes) {
        // Moves the clock so each batch's timestamps are later than the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<ActivityTransitionEvent> events = new ArrayList<>();
        for (int type : activityTypes) {
            events.add(new ActivityTransitionEvent(type, ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                    SystemClock.elapsedRealtimeNanos()));
        }
        Application app = RuntimeEnvironment.getApplication();
        // The package limits the broadcast to this app's receivers.
        Intent intent = new Intent(ActivityTransitionReceiver.ACTION).setPackage(app.getPackageName());
        // This is the extra key that ActivityTransitionResult reads its result from.
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(events), intent,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
