/*
 * Turns location fixes, activity transitions and health codes into Event objects, each with a
 * fresh UUID, an ISO 8601 time string and the matching type constant. Location events also carry
 * speed, bearing, accuracy, rounded GeoJSON coordinates and the battery percentage from the
 * injected provider. Activity transitions are mapped through ACTIVITY_MAPPING. Unmapped activities
 * or out-of-range coordinates yield null rather than an exception.
 */
package com.dranetec.sdk.models;

import android.location.Location;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.os.BatteryLevelProvider;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.HashMap;
import java.util.Map;

public class EventFactory {
    private static final String TAG = "EventFactory";

    public static final Map<Integer, ActivityType> ACTIVITY_MAPPING;
    private final BatteryLevelProvider batteryLevelProvider;
    /**
     * Used as the map's initial capacity. HashMap rounds 6 up to a table of 8 with a resize
     * threshold of 6, so the six entries fit without rehashing.
     */
    private static final int TRACKED_ACTIVITIES_NUMBER = 6;

    static {
        ACTIVITY_MAPPING = new HashMap<>(TRACKED_ACTIVITIES_NUMBER);
        ACTIVITY_MAPPING.put(DetectedActivity.WALKING, ActivityType.walk);
        ACTIVITY_MAPPING.put(DetectedActivity.STILL, ActivityType.stop);
        ACTIVITY_MAPPING.put(DetectedActivity.RUNNING, ActivityType.run);
        ACTIVITY_MAPPING.put(DetectedActivity.ON_BICYCLE, ActivityType.cycle);
        ACTIVITY_MAPPING.put(DetectedActivity.IN_VEHICLE, ActivityType.drive);
        ACTIVITY_MAPPING.put(DetectedActivity.UNKNOWN, ActivityType.unknown);
    }

    public EventFactory(BatteryLevelProvider batteryLevelProvider) {
        this.batteryLevelProvider = batteryLevelProvider;
    }

    /**
     * Returns null when GeoJSONLocation rejects the coordinates as out of range, for example a
     * latitude of 91, so callers must handle that null.
     */
    public Event getLocationEventFromLocation(Location location,
                                              Boolean isMetadata) {
        LocationData data;
        try {
            data = new LocationData(
                    location.getSpeed(),
                    location.getBearing(),
                    location.getAccuracy(),
                    isMetadata,
                    new GeoJSONLocation(location),
                    batteryLevelProvider.getBatteryLevelPercent()
            );
        } catch (NumberFormatException e) {
            // ignore wrong location
            HTLogger.d(TAG, "Can't create Location event because of error " + e.getLocalizedMessage());
            return null;
        }
        // The fix's own time becomes the event time, not the time of this call.
        return getLocationEventWithData(data, location.getTime());
    }

    private Event getLocationEventWithData(EventData data, long occurred){
        StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
        final String id = utils.getUuid().toString();
        String timestamp = utils.asIso8601Timestamp(occurred);
        return new Event(id, timestamp, Event.LOCATION_TYPE, data);
    }

    /**
     * Unlike the location path, the timestamp goes through getUnixTime before formatting.
     * getActivityEvent passes an elapsed-realtime value in nanoseconds here.
     */
    private Event getEventWithData(EventData data, long timestamp){
        StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
        final String id = utils.getUuid().toString();
        long unixTime = StaticUtilsAdapter.sInstance.getUnixTime(timestamp);
        String event_timestamp = utils.asIso8601Timestamp(unixTime);
        return new Event(id, event_timestamp, Event.ACTIVITY_TYPE, data);
    }

    public Event getActivityEvent(ActivityTransitionEvent ev, StepsData pedometerData) {
        // Only the six mapped activity types produce an event; any other, such as ON_FOOT or
        // TILTING, returns null.
        final ActivityType activityType = ACTIVITY_MAPPING.get(ev.getActivityType());
        if (activityType == null) return null;
        ActivityData data = new ActivityData(activityType, pedometerData);
        return getEventWithData(data, ev.getElapsedRealTimeNanos());
    }

    /**
     * Formats timestamp directly, with no getUnixTime step, so it expects the same kind of value
     * the location path passes rather than elapsed-realtime nanoseconds.
     */
    public Event getActivityEvent(ActivityType activityType,StepsData pedometerData,long timestamp){
        ActivityData data = new ActivityData(activityType, pedometerData);
        StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
        final String id = utils.getUuid().toString();
        String event_timestamp = utils.asIso8601Timestamp(timestamp);
        return new Event(id, event_timestamp, Event.ACTIVITY_TYPE, data);
    }

    /**
     *
     * @param code event code
     * @param metadata arbitrary user data
     */
    public Event getHealthEvent(String code, String metadata) {
        // Uses the adapter's current-time string as it is for the event time, and attaches no
        // location.
        return getHealthEventForTime(code, StaticUtilsAdapter.sInstance.getCurrentTime(), metadata,null);
    }
    /**
     *
     * @param code event code
     * @param metadata arbitrary user data
     * @param triggered_at Time when event actually took place
     */
    private Event getHealthEventForTime(String code, String triggered_at, String metadata, String location) {
        StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
        final String id = utils.getUuid().toString();
        return new Event(id, triggered_at, Event.HEALTH_TYPE, new HealthData(code, metadata, location));
    }

    /**
     * Formats the long time with asIso8601Timestamp, then delegates to the private string
     * overload, which assigns the UUID.
     */
    public Event getHealthEventForTime(String code, long triggered_at, String metadata, String location) {
        StaticUtilsAdapter utils = StaticUtilsAdapter.sInstance;
        String triggeredAt = utils.asIso8601Timestamp(triggered_at);
        return getHealthEventForTime(code, triggeredAt, metadata, location);
    }
    /**
     * Same as the four-argument overload with a null location. The argument order differs:
     * metadata comes before the time.
     */
    public Event getHealthEventForTime(String code, String metadata, long triggered_at) {
        return getHealthEventForTime(code, triggered_at, metadata, null);
    }
}
