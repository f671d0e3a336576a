package com.dranetec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dranetec.sdk.service.DraneTecService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: http served as on Android, the main looper idled for
 * Volley's answers, and what the system does for the SDK's start, service and location.
 */
public class TestHost {
    private static boolean sHttpHandlerInstalled;

    /**
     * Android serves http with its OkHttp handler, which android-all ships; the JDK's refuses PATCH.
     */
    public static synchronized void installHttpHandler() {
        if (sHttpHandlerInstalled) return;
        try {
            URL.setURLStreamHandlerFactory(protocol ->
                    "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySetInThisJvm) {
            // set by another Robolectric sandbox of this JVM
        }
        sHttpHandlerInstalled = true;
    }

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
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<DraneTecService> service =
                Robolectric.buildService(DraneTecService.class, intent).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DraneTecService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        return service;
    }

    /** The system hands the service the stop intent the SDK sent, and the service ends. */
    public static void stopService(ServiceController<DraneTecService> service) {
        Application app = RuntimeEnvironment.getApplication();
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
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + 1_000_000_000L);
        location.setMock(mock);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        return location;
    }
}
