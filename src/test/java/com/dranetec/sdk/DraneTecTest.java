/*
 * Runs end-to-end tests of the DraneTec facade under Robolectric against a local TrackingBackend.
 * setUp starts a backend that accepts four keys, starts the SDK, points its config at the backend,
 * grants fine and coarse location plus activity recognition, and turns location on. Each test then
 * uses a different key. Backend calls are asynchronous, so checks on what the backend received
 * wait via TestHost.idleMainLooperUntil. The listener records tracking callbacks as strings, so
 * each test can compare their exact order as one list.
 */
package com.dranetec.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dranetec.sdk.backend.TrackingBackend;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.permissions.PermissionsRequestActivity;
import com.dranetec.sdk.service.DraneTecService;
import com.dranetec.sdk.utils.Injector;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DraneTecTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends one entry: "start", "stop", or "error " followed by the error code.
     */
    private final List<String> states = new ArrayList<>();
    private final TrackingStateObserver.OnTrackingStateChangeListener listener =
            new TrackingStateObserver.OnTrackingStateChangeListener() {
                @Override
                public void onTrackingStart() {
                    states.add("start");
                }

                @Override
                public void onError(TrackingError error) {
                    states.add("error " + error.code);
                }

                @Override
                public void onTrackingStop() {
                    states.add("stop");
                }
            };
    private TrackingBackend backend;

    @Before
    public void setUp() throws Exception {
        TestHost.installHttpHandler();
        backend = TrackingBackend.start("pk_1", "pk_2", "pk_3", "pk_4");
        TestHost.startSdk();
        // From here on, requests go to the local backend instead of the configured default.
        HTConfig.getConfig(null, null).updateBaseUrl(backend.getBaseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Sticky events left from one test would otherwise be delivered to subscribers in the
        // next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static Location expected(double lat, double lon) {
        Location location = new Location("expected");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * A result that is not an Error throws ClassCastException here, failing the test.
     */
    private static GeotagResult.Error.Reason reasonOf(GeotagResult result) {
        return ((GeotagResult.Error) result).getReason();
    }

    @Test
    public void aValidKeyRegistersTheDeviceWithItsNameAndMetadata() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> DraneTec.getInstance(""));
        assertThrows(IllegalArgumentException.class, () -> DraneTec.getInstance(null));

        DraneTec sdk = DraneTec.getInstance("pk_1").setDeviceName("van 7")
                .setDeviceMetadata(Collections.singletonMap("fleet", "north"));

        String id = sdk.getDeviceID();
        // Registration is asynchronous, so the looper is idled until the device appears. Its
        // metadata arrives as the JSON text of the map, not as a nested object.
        TestHost.idleMainLooperUntil(() -> backend.getDevices().containsKey(id)
                && "{\"fleet\":\"north\"}".equals(backend.getDevices().get(id).get("device-meta").getAsString()));
        JsonObject device = backend.getDevices().get(id);
        assertEquals("van 7", device.get("name").getAsString());
        assertEquals("5.4.5", device.get("sdk-version").getAsString());
        assertEquals(10, Injector.INSTANCE.getAccountDataStore().getDeviceDataVersion());
    }

    @Test
    public void trackingTurnsFixesIntoEventsAndGeotagsWhileRunning() throws Exception {
        DraneTec sdk = DraneTec.getInstance("pk_2").addTrackingListener(listener);
        Map<String, String> data = Collections.singletonMap("order", "1");
        // Failed geotags still produce a result with a reason. As the backend check further down
        // shows, they are also uploaded with that reason.
        assertEquals(GeotagResult.Error.Reason.NOT_TRACKING, reasonOf(sdk.addGeotag(data)));

        sdk.start();
        // start only requests the service; until TestHost starts it, geotags fail with
        // START_HAS_NOT_FINISHED.
        assertEquals(GeotagResult.Error.Reason.START_HAS_NOT_FINISHED, reasonOf(sdk.addGeotag(data)));
        ServiceController<DraneTecService> service = TestHost.startRequestedService();
        assertTrue(sdk.isRunning());
        assertEquals(List.of("start"), states);
        assertEquals(GeotagResult.Error.Reason.NO_GPS_SIGNAL, reasonOf(sdk.addGeotag(data)));

        // The mock fix is dropped while mocks are not allowed, so the latest location still
        // reports no GPS signal.
        TestHost.fix(52.5, 13.4, true);
        assertEquals(OutageReason.NO_GPS_SIGNAL, sdk.getLatestLocation().getError());
        TestHost.fix(52.5, 13.4, false);
        assertEquals(52.5, sdk.getLatestLocation().getValue().getLatitude(), 0);
        // 0.001 degrees of latitude is about 111 m, so an expected point at 52.501 against a fix
        // at 52.5 gives a deviation of 111.
        GeotagResult.SuccessWithDeviation near =
                (GeotagResult.SuccessWithDeviation) sdk.addGeotag(data, expected(52.501, 13.4));
        assertEquals(Integer.valueOf(111), near.getDeviationDistance());
        // Without an expected location the result is a plain Success, and its geotag carries a
        // null deviation.
        assertEquals(GeotagResult.Success.class, sdk.addGeotag(data).getClass());
        sdk.allowMockLocations();
        // Once mocks are allowed, this mock fix is kept and uploaded with is_from_mock_provider
        // true.
        TestHost.fix(52.6, 13.5, true);

        // Waits until both events and all five geotags have reached the backend and the local
        // event table is empty.
        TestHost.idleMainLooperUntil(() -> backend.getEvents().size() == 2 && backend.getGeotags().size() == 5
                && Injector.INSTANCE.getDbHelper().getEventsCount() == 0);
        Set<String> events = new TreeSet<>();
        for (JsonObject event : backend.getEvents()) {
            JsonObject location = event.getAsJsonObject("data");
            events.add(location.getAsJsonObject("location").get("coordinates") + " " + location.get("is_from_mock_provider"));
        }
        // Coordinates are longitude first, as in GeoJSON. The non-mock event has no
        // is_from_mock_provider field, which reads as null.
        assertEquals(Set.of("[13.4,52.5] null", "[13.5,52.6] true"), events);
        Set<String> sent = new TreeSet<>();
        for (JsonObject geotag : backend.getGeotags()) {
            // Error geotags are keyed by outage_reason and successful ones by coordinates plus
            // deviation; the TreeSet ignores arrival order.
            sent.add(geotag.has("outage_reason") ? geotag.get("outage_reason").getAsString()
                    : geotag.getAsJsonObject("device_location").get("coordinates") + " " + geotag.get("deviation"));
        }
        assertEquals(Set.of("NOT_TRACKING", "START_HAS_NOT_FINISHED", "NO_GPS_SIGNAL", "[13.4,52.5] 111",
                "[13.4,52.5] null"), sent);

        sdk.stop();
        // The service is stopped through Robolectric after sdk.stop; the listener must then have
        // seen exactly start followed by stop.
        TestHost.stopService(service);
        assertEquals(List.of("start", "stop"), states);
        assertFalse(sdk.isRunning());
        assertEquals(OutageReason.NOT_TRACKING, sdk.getLatestLocation().getError());

        // getCurrentLocation works while not tracking and delivers only the first fix: the later
        // fix at 48.2 adds nothing to current.
        List<Object> current = new ArrayList<>();
        sdk.getCurrentLocation(receiver(current));
        TestHost.fix(48.1, 11.6, false);
        assertEquals(48.1, ((Location) current.get(0)).getLatitude(), 0);
        TestHost.fix(48.2, 11.6, false);
        assertEquals(1, current.size());
    }

    @Test
    public void locationNeedsPermissionAndTheSwitchWhileRunning() {
        DraneTec sdk = DraneTec.getInstance("pk_3").start();
        TestHost.startRequestedService();
        List<Object> current = new ArrayList<>();
        // With permission denied, both addGeotag and getCurrentLocation report
        // MISSING_LOCATION_PERMISSION.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(GeotagResult.Error.Reason.MISSING_LOCATION_PERMISSION,
                reasonOf(sdk.addGeotag(Collections.singletonMap("k", 1))));
        sdk.getCurrentLocation(receiver(current));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission granted but location switched off, both report LOCATION_SERVICE_DISABLED
        // instead.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertEquals(OutageReason.LOCATION_SERVICE_DISABLED, sdk.getLatestLocation().getError());
        assertEquals(GeotagResult.Error.Reason.LOCATION_SERVICE_DISABLED,
                reasonOf(sdk.addGeotag(Collections.singletonMap("k", 2))));
        sdk.getCurrentLocation(receiver(current));
        // Both failures arrived without idling the looper, in call order.
        assertEquals(List.of(OutageReason.MISSING_LOCATION_PERMISSION, OutageReason.LOCATION_SERVICE_DISABLED), current);
    }

    /**
     * Successes and failures go into one list, so a test can compare their order.
     */
    private static AsyncResultReceiver<Location, OutageReason> receiver(List<Object> results) {
        return new AsyncResultReceiver<Location, OutageReason>() {
            @Override
            public void onSuccess(Location value) {
                results.add(value);
            }

            @Override
            public void onFailure(OutageReason error) {
                results.add(error);
            }
        };
    }

    @Test
    public void blockersStopTheStartOrWarnAndAreRequestedFromTheUser() {
        // Permission is denied before the instance exists, and location is switched off after this
        // first start; getBlockers reports both.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DraneTec sdk = DraneTec.getInstance("pk_4").addTrackingListener(listener);
        sdk.start();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertEquals(Set.of(Blocker.LOCATION_PERMISSION_DENIED, Blocker.LOCATION_SERVICE_DISABLED), DraneTec.getBlockers());
        // The start blocked by the missing permission launched no service.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sdk.start();
        // With only the location switch off, start goes ahead: the disabled switch is reported as
        // an error, followed by start, rather than stopping it.
        assertNotNull(shadowOf(app).peekNextStartedService());
        TestHost.startRequestedService();
        assertEquals(List.of("error " + TrackingError.PERMISSION_DENIED_ERROR,
                "error " + TrackingError.GPS_PROVIDER_DISABLED_ERROR, "start"), states);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Turning location back on leaves tracking running with no fix yet.
        assertEquals(OutageReason.NO_GPS_SIGNAL, sdk.getLatestLocation().getError());

        // Requiring background tracking adds BACKGROUND_LOCATION_DENIED and launches
        // PermissionsRequestActivity asking only for ACCESS_BACKGROUND_LOCATION.
        sdk.backgroundTrackingRequirement(true).requestPermissionsIfNecessary();
        assertTrue(DraneTec.getBlockers().contains(Blocker.BACKGROUND_LOCATION_DENIED));
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionsRequestActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                request.getStringArrayExtra(PermissionsRequestActivity.EXTRA_PERMISSIONS));
        // Dropping the requirement removes that blocker, and no activity is started.
        sdk.backgroundTrackingRequirement(false).requestPermissionsIfNecessary();
        assertFalse(DraneTec.getBlockers().contains(Blocker.BACKGROUND_LOCATION_DENIED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
