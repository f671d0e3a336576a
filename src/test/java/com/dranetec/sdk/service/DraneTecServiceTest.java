package com.dranetec.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.location.LocationManager;

import com.dranetec.sdk.DraneTec;
import com.dranetec.sdk.ServiceNotificationConfig;
import com.dranetec.sdk.TestHost;
import com.dranetec.sdk.backend.TrackingBackend;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.utils.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DraneTecServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TrackingBackend backend;

    @Before
    public void setUp() throws Exception {
        TestHost.installHttpHandler();
        backend = TrackingBackend.start("pk_1", "pk_2");
        TestHost.startSdk();
        HTConfig.getConfig(null, null).updateBaseUrl(backend.getBaseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eventsStayStoredUntilTheServerAcceptedThem() throws Exception {
        DraneTec.getInstance("pk_1").start();
        TestHost.startRequestedService();
        TestHost.idleMainLooperUntil(() -> !backend.getDevices().isEmpty());
        backend.stop();
        TestHost.fix(52.5, 13.4, false);
        TestHost.fix(52.6, 13.4, false);
        assertEquals(2, Injector.INSTANCE.getDbHelper().getEventsCount());

        backend = TrackingBackend.start("pk_1");
        HTConfig.getConfig(null, null).updateBaseUrl(backend.getBaseUrl());
        Injector.INSTANCE.getAccountDataStore().setAuthToken(null);
        TestHost.fix(52.7, 13.4, false);
        TestHost.idleMainLooperUntil(() -> Injector.INSTANCE.getDbHelper().getEventsCount() == 0);
        assertEquals(3, backend.getEvents().size());
    }

    @Test
    public void aRunningServiceShowsTheAppliedNotification() {
        DraneTec sdk = DraneTec.getInstance("pk_2").start();
        DraneTecService service = TestHost.startRequestedService().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(android.R.drawable.ic_menu_mylocation, shown.getSmallIcon().getResId());
        assertEquals("Location tracking is on", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        sdk.setTrackingNotificationConfig(new ServiceNotificationConfig.Builder()
                .setContentTitle("Van 7 on duty").setSmallIcon(android.R.drawable.ic_dialog_map).build());
        shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Van 7 on duty", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(android.R.drawable.ic_dialog_map, shown.getSmallIcon().getResId());
    }
}
