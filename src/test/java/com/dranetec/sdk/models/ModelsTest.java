/*
 * Checks how the SDK's model objects serialize with Gson: GeoJSON points, the location, activity
 * and health events built by EventFactory, and geotags. The factory reads the battery through
 * BatteryLevelProvider, so the battery value comes from the sticky battery broadcast the test
 * sends. Times in milliseconds since the epoch render as UTC ISO-8601 strings with milliseconds,
 * which lets the expected strings be fixed.
 */
package com.dranetec.sdk.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.location.Location;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.dranetec.sdk.os.BatteryLevelProvider;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private final Gson gson = new Gson();
    /**
     * JUnit makes a new test instance per method, so each test gets its own factory.
     */
    private final EventFactory factory =
            new EventFactory(new BatteryLevelProvider(RuntimeEnvironment.getApplication()));

    /**
     * Speed and accuracy are non-zero and the time is the epoch, so data and recorded_at can be
     * compared against fixed values. Bearing is left unset.
     */
    private static Location location(double lat, double lon) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(4.9f);
        location.setSpeed(3f);
        location.setTime(0L);
        return location;
    }

    /**
     * Reads the coordinates array back from the serialized point, so numbers are compared directly
     * rather than as text.
     */
    private double[] coordinates(GeoJSONLocation point) {
        return gson.fromJson(gson.toJsonTree(point).getAsJsonObject().get("coordinates"), double[].class);
    }

    @Test
    public void geoJsonRoundsCoordinatesDropsZeroAltitudeAndChecksBounds() {
        // Longitude and latitude are rounded to six decimals and altitude to two: 12.3456789
        // becomes 12.345679, -45.1234564 becomes -45.123456, and 101.456 becomes 101.46. A zero
        // altitude is dropped, leaving two coordinates.
        assertArrayEquals(new double[]{12.345679, -45.123456, 101.46},
                coordinates(new GeoJSONLocation(12.3456789, -45.1234564, 101.456)), 0);
        assertArrayEquals(new double[]{1.0, 2.0}, coordinates(new GeoJSONLocation(1, 2, 0)), 0);
        assertEquals("Point", gson.toJsonTree(new GeoJSONLocation(1, 2, 0)).getAsJsonObject().get("type").getAsString());

        // Equality uses the rounded values, so 10.001 and 10.004 match as 10.0. An altitude of 10
        // still differs from a dropped zero.
        assertEquals(new GeoJSONLocation(1, 2, 10.001), new GeoJSONLocation(1, 2, 10.004));
        assertNotEquals(new GeoJSONLocation(1, 2, 10), new GeoJSONLocation(1, 2, 0));

        // A longitude of 180.0000001 is accepted and comes out as 180.0. A longitude of 180.001 or
        // a latitude of -90.01 throws NumberFormatException.
        assertEquals(180.0, coordinates(new GeoJSONLocation(180.0000001, 0, 0))[0], 0);
        assertThrows(NumberFormatException.class, () -> new GeoJSONLocation(180.001, 0, 0));
        assertThrows(NumberFormatException.class, () -> new GeoJSONLocation(0, -90.01, 0));
    }

    @Test
    public void locationEventCarriesTheFixAndTheBatteryAsJson() {
        // Level 40 on a scale of 200 gives 20 percent, the value expected in battery_percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 200));

        Event event = factory.getLocationEventFromLocation(location(52.5, 13.4), true);

        JsonObject json = gson.toJsonTree(event).getAsJsonObject();
        assertEquals(event.id, json.get("id").getAsString());
        assertEquals("1970-01-01T00:00:00.000Z", json.get("recorded_at").getAsString());
        assertEquals("location", json.get("type").getAsString());
        JsonObject data = json.getAsJsonObject("data");
        assertEquals(3.0, data.get("speed").getAsDouble(), 0);
        // The unset bearing is absent from the JSON rather than written as zero.
        assertNull(data.get("bearing"));
        assertEquals(4.9, data.get("location_accuracy").getAsDouble(), 1e-6);
        // GeoJSON puts longitude before latitude, so the location at 52.5, 13.4 becomes
        // [13.4,52.5].
        assertEquals("[13.4,52.5]", data.getAsJsonObject("location").get("coordinates").toString());
        assertEquals(true, data.get("is_from_mock_provider").getAsBoolean());
        assertEquals(20, data.get("battery_percent").getAsInt());

        // A latitude of 95 is out of range. The factory returns null for it instead of an event,
        // and it accepts a null mock flag.
        assertNull(factory.getLocationEventFromLocation(location(95, 13.4), null));

        Location stopped = location(52.5, 13.4);
        stopped.setSpeed(0f);
        // Speed is part of the data's equality, so a stopped reading at the same place gives
        // unequal data.
        assertNotEquals(event.data, factory.getLocationEventFromLocation(stopped, true).data);
    }

    @Test
    public void activityEventsMapPlayServicesTypesAndDropUnmappedOnes() {
        // Transition type 7 is DetectedActivity.WALKING and maps to walk, while 0 (IN_VEHICLE)
        // maps to drive. Type 2 (ON_FOOT) has no mapping and yields null. Step data is written
        // under pedometer as steps and duration_ms.
        Event walk = factory.getActivityEvent(
                new ActivityTransitionEvent(7, 0, SystemClock.elapsedRealtimeNanos()), new StepsData(12, 3000));
        assertEquals(Event.ACTIVITY_TYPE, walk.type);
        assertEquals("{\"value\":\"walk\",\"pedometer\":{\"steps\":12,\"duration_ms\":3000}}", gson.toJson(walk.data));
        assertEquals(ActivityType.drive,
                ((ActivityData) factory.getActivityEvent(new ActivityTransitionEvent(0, 0, 0), null).data).activityType);
        assertNull(factory.getActivityEvent(new ActivityTransitionEvent(2, 0, 0), null));

        // The overload taking a millisecond time uses it for recordedAt: 1000 ms is one second
        // past the epoch.
        assertEquals("1970-01-01T00:00:01.000Z", factory.getActivityEvent(ActivityType.stop, null, 1000L).recordedAt);
    }

    @Test
    public void healthEventsCarryCodeAndMetadata() {
        // The metadata string is stored under hint as given, not parsed, so "{}" appears as a JSON
        // string. Each event gets its own id.
        Event now = factory.getHealthEvent("battery.low", "{}");
        Event then = factory.getHealthEventForTime("os.shutdown", "hint", 2000L);

        assertEquals(Event.HEALTH_TYPE, now.type);
        assertEquals("{\"value\":\"battery.low\",\"hint\":\"{}\"}", gson.toJson(now.data));
        assertEquals("1970-01-01T00:00:02.000Z", then.recordedAt);
        assertNotEquals(now.id, then.id);
    }

    @Test
    public void geotagJsonUsesTheWireNames() {
        // The null argument is absent from the JSON, since Gson drops nulls. The point's accuracy
        // field is removed before comparing because its value is not pinned here. The expected
        // string fixes the wire names and the field order Gson produces, which differs from the
        // constructor's argument order.
        Geotag geotag = new Geotag(Collections.singletonMap("k", "v"), "2020-01-01T00:00:00.000Z", "id-1", 3,
                new GeoJSONLocation(1, 2, 0), null, 15, "NOT_TRACKING", 4);
        JsonObject json = gson.toJsonTree(geotag).getAsJsonObject();
        json.getAsJsonObject("expected_location").remove("accuracy");
        assertEquals("{\"recorded_at\":\"2020-01-01T00:00:00.000Z\",\"data\":{\"k\":\"v\"},\"id\":\"id-1\","
                        + "\"expected_location\":{\"type\":\"Point\",\"coordinates\":[1.0,2.0]},\"deviation\":15,"
                        + "\"outage_reason\":\"NOT_TRACKING\",\"sequence_no\":3,\"device_location_accuracy\":4}",
                json.toString());
    }
}
