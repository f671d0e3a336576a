/*
 * Robolectric tests of on-demand device-settings syncs against the local TrackingBackend. Time
 * read through StaticUtilsAdapter is replaced by the now field, so recorded sync times are exact.
 * Each test gets an SDK instance, sets the device's settings on the backend and calls
 * syncDeviceSettings. It then checks the last sync time kept in SdkServiceState, whether a service
 * start was requested, and the SDK's log lines. The clock is swapped in first in setUp and
 * restored in tearDown, because sInstance is static and outlives the test.
 */
package com.dranetec.sdk.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.dranetec.sdk.DraneTec;
import com.dranetec.sdk.TestHost;
import com.dranetec.sdk.backend.TrackingBackend;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.config.SyncConfig;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.Injector;
import com.dranetec.sdk.utils.StaticUtilsAdapter;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Device settings syncs as DraneTec asks for them, with the device's clock set by the test. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The real adapter, kept so tearDown can put it back.
     */
    private final StaticUtilsAdapter realUtils = StaticUtilsAdapter.sInstance;
    /**
     * Start time; the first sync after getInstance is expected to record exactly this value.
     */
    private long now = 100_000L;
    private TrackingBackend backend;

    @Before
    public void setUp() throws Exception {
        StaticUtilsAdapter.sInstance = new StaticUtilsAdapter() {
            @Override
            public long getSystemTimeMillis() {
                return now;
            }
        };
        TestHost.installHttpHandler();
        backend = TrackingBackend.start("pk_1", "pk_2", "pk_3");
        TestHost.startSdk();
        HTConfig.getConfig(new SyncConfig(), null).updateBaseUrl(backend.getBaseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        StaticUtilsAdapter.sInstance = realUtils;
    }

    private long lastSyncTime() {
        // Read again from the data store on each call, so polling loops see new values.
        return new SdkServiceState(Injector.INSTANCE.getDataStore()).getLastSyncTime();
    }

    /** Waits until the sync's request is scheduled on the main looper. */
    private static void awaitScheduledSync() throws InterruptedException {
        // Sleeps up to 200 × 10 ms, about 2 s, without idling the looper, so the queued request
        // waits for the test to advance time. It ends quietly if nothing gets scheduled.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(10);
        }
    }

    private void setSettings(String deviceId, String json) {
        backend.setSettings(deviceId, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void theServersCommandIsCarriedOutNoSoonerThanTheDebounceInterval() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        DraneTec sdk = DraneTec.getInstance("pk_1");
        TestHost.idleMainLooperUntil(() -> lastSyncTime() == 100_000L);
        setSettings(sdk.getDeviceID(), "{\"tracking\":\"start\"}");

        now = 110_000L;
        // Debug logging is switched on so the result lines that syncsEndedWith counts are written.
        DraneTec.enableDebugLogging();
        sdk.syncDeviceSettings();
        // The second call is made only after the first one's request is queued, so it finds it
        // pending.
        awaitScheduledSync();
        sdk.syncDeviceSettings();
        TestHost.idleMainLooperUntil(() -> syncsEndedWith("IGNORED") == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // At 19 s the earlier sync time of 100 000 still stands and no service was started.
        assertEquals(100_000L, lastSyncTime());
        assertNull(shadowOf(app).peekNextStartedService());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.idleMainLooperUntil(() -> lastSyncTime() == 110_000L);
        // get, unlike peek, takes the start request off the list.
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals(1, syncsEndedWith("SUCCESS"));
    }

    private static long syncsEndedWith(String result) {
        // Counts exact log messages under the CoreSDKProvider tag for APP_CALL syncs with the
        // given result.
        return ShadowLog.getLogsForTag("CoreSDKProvider").stream()
                .filter(log -> log.msg.equals("Sync for APP_CALL ended with Success(" + result + ")")).count();
    }

    @Test
    public void anAppCallSyncsWhenAutoSyncIsOffAndMalformedSettingsStillCount() throws Exception {
        SyncConfig off = new SyncConfig();
        off.autoSyncIsEnabled = false;
        // Applied before getInstance, so the instance comes up with auto sync off.
        HTConfig.getConfig(off, null);
        DraneTec sdk = DraneTec.getInstance("pk_2");
        // Waits on device registration, since no sync time is expected to appear.
        TestHost.idleMainLooperUntil(() -> backend.getDevices().containsKey(sdk.getDeviceID()));
        assertEquals(0L, lastSyncTime());
        // A zero next-task time means nothing is queued on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        setSettings(sdk.getDeviceID(), "{\"tracking\":{\"now\":true}}");
        sdk.syncDeviceSettings();
        TestHost.idleMainLooperUntil(() -> lastSyncTime() == 100_000L);
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void withoutAConnectionTheSyncFailsAndIsNotCounted() throws Exception {
        DraneTec.enableDebugLogging();
        DraneTec sdk = DraneTec.getInstance("pk_3");
        TestHost.idleMainLooperUntil(() -> lastSyncTime() == 100_000L);
        backend.stop();
        now = 200_000L;
        sdk.syncDeviceSettings();
        // The expected message is matched exactly, including its two spaces.
        TestHost.idleMainLooperUntil(() -> ShadowLog.getLogsForTag("DeviceStateSyncStep").stream()
                .anyMatch(log -> log.msg.equals("device sync step failed  for trigger APP_CALL")));
        assertEquals(100_000L, lastSyncTime());
    }
}
