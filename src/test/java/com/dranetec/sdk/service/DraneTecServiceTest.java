/*
 * Robolectric tests of the tracking service against a local TrackingBackend. Each test starts the
 * SDK under its own publishable key and starts the service the SDK asked the platform for. It then
 * drives location fixes, step-counter readings, activity transitions or broadcasts through
 * TestHost, and checks what the backend received or what notification the service shows. setUp
 * grants fine location and turns location on for every test. tearDown destroys the service, so
 * each test sets the service field before it ends.
 */
package com.dranetec.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.LocationManager;
import android.os.PowerManager;

import com.dranetec.sdk.DraneTec;
import com.dranetec.sdk.ServiceNotificationConfig;
import com.dranetec.sdk.TestHost;
import com.dranetec.sdk.backend.TrackingBackend;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.utils.Injector;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import kotlin.Unit;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DraneTecServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TrackingBackend backend;
    /**
     * The service the SDK asked to start, built by TestHost.startRequestedService in each test;
     * tearDown destroys it.
     */
    private ServiceController<DraneTecService> service;

    @Before
    public void setUp() throws Exception {
        TestHost.installHttpHandler();
        // Four keys, one per test (pk_1, pk_3, pk_4, pk_2), so each test's DraneTec instance is
        // accepted by the same backend.
        backend = TrackingBackend.start("pk_1", "pk_2", "pk_3", "pk_4");
        TestHost.startSdk();
        // The backend's address is only known once it has started, so it is written into the
        // config only after it is running.
        HTConfig.getConfig(null, null).updateBaseUrl(backend.getBaseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        // The service ends with the test, as with the app's process; EventBus would keep it otherwise.
        service.destroy();
        backend.stop();
    }

    @Test
    public void eventsStayStoredUntilTheServerAcceptedThem() throws Exception {
        DraneTec.getInstance("pk_1").start();
        service = TestHost.startRequestedService();
        // Waits for the device to register, so the first backend is known to have been reached
        // before it goes away.
        TestHost.idleMainLooperUntil(() -> !backend.getDevices().isEmpty());
        backend.stop();
        TestHost.fix(52.5, 13.4, false);
        TestHost.fix(52.6, 13.4, false);
        // Both fixes made with no server became stored events.
        assertEquals(2, Injector.INSTANCE.getDbHelper().getEventsCount());

        // A new backend on a new port knows none of the earlier tokens, so the URL is updated and
        // the stored token is cleared.
        backend = TrackingBackend.start("pk_1");
        HTConfig.getConfig(null, null).updateBaseUrl(backend.getBaseUrl());
        Injector.INSTANCE.getAccountDataStore().setAuthToken(null);
        TestHost.fix(52.7, 13.4, false);
        TestHost.idleMainLooperUntil(() -> Injector.INSTANCE.getDbHelper().getEventsCount() == 0);
        // The two stored events plus the new fix make 3, all received by the new backend.
        assertEquals(3, backend.getEvents().size());
    }

    @Test
    public void transitionsWithTheirStepsAndBatteryBroadcastsBecomeEvents() throws Exception {
        Sensor counter = TestHost.addStepCounter();
        DraneTec.getInstance("pk_3").start();
        service = TestHost.startRequestedService();
        TestHost.countSteps(counter, 1000);
        // 1042 − 1000 gives the 42 steps expected on the walk event.
        TestHost.countSteps(counter, 1042);
        TestHost.deliverTransitions(DetectedActivity.WALKING);
        TestHost.deliverTransitions(DetectedActivity.STILL);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));

        TestHost.idleMainLooperUntil(() -> backend.getEvents().size() == 3);
        // Events are compared as a sorted set of "type data" strings, so the order in which they
        // arrive does not matter.
        Set<String> events = new TreeSet<>();
        for (JsonObject event : backend.getEvents()) {
            events.add(event.get("type").getAsString() + " " + event.get("data"));
        }
        assertEquals(Set.of("activity {\"value\":\"stop\"}",
                "activity {\"value\":\"walk\",\"pedometer\":{\"steps\":42,\"duration_ms\":1000}}",
                "health {\"value\":\"battery.power_saving_mode_on\"}"), events);
    }

    @Test
    public void aStartThatThePlatformRefusedDoesNotHoldBackTheNextOne() {
        Context refusing = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent intent) {
                throw new IllegalStateException("not allowed from the background");
            }
        };
        // The second argument is a Kotlin function, so the Java lambda returns Unit.INSTANCE and
        // changes nothing on the intent.
        assertThrows(IllegalStateException.class,
                () -> DraneTecService.Companion.getLauncher().startService(refusing, intent -> Unit.INSTANCE));

        DraneTec.getInstance("pk_4").start();
        // peek leaves the start request in place for startRequestedService to use next.
        assertNotNull(shadowOf(app).peekNextStartedService());
        service = TestHost.startRequestedService();
    }

    @Test
    public void aRunningServiceShowsTheAppliedNotification() {
        DraneTec sdk = DraneTec.getInstance("pk_2").start();
        service = TestHost.startRequestedService();
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(android.R.drawable.ic_menu_mylocation, shown.getSmallIcon().getResId());
        assertEquals("Location tracking is on", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        sdk.setTrackingNotificationConfig(new ServiceNotificationConfig.Builder()
                .setContentTitle("Van 7 on duty").setSmallIcon(android.R.drawable.ic_dialog_map).build());
        shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Van 7 on duty", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(android.R.drawable.ic_dialog_map, shown.getSmallIcon().getResId());
    }
}
