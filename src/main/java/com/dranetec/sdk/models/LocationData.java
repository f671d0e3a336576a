/*
 * Carries one location fix as event data: speed, bearing, accuracy, a mock-provider flag, an
 * optional battery level and a GeoJSON location. Both constructors store a zero speed or bearing
 * as null. equals matches those two readings with a tolerance, which is why they are kept out of
 * the hash.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LocationData implements EventData {
    /**
     * Null when the constructor received 0, so a zero reading and a missing one look the same.
     */
    private final Double speed;
    private final Double bearing;

    @SerializedName("location_accuracy")
    public final float locationAccuracy;

    public final GeoJSONLocation location;

    @SerializedName("is_from_mock_provider")
    public final Boolean isFromMockProvider;

    @SerializedName("battery_percent")
    public final Integer batteryLevel;

    /**
     * Leaves batteryLevel null and otherwise matches the six-argument constructor. For example, a
     * speed of 0f becomes null and 3.5f becomes 3.5.
     */
    public LocationData(float speed, float bearing, float locationAccuracy,
                        Boolean isFromMockProvider, GeoJSONLocation location) {
        this.speed = speed != 0.0 ? (double) speed : null;
        this.bearing = bearing != 0.0 ? (double) bearing : null;
        this.locationAccuracy = locationAccuracy;
        this.location = location;
        this.isFromMockProvider = isFromMockProvider;
        this.batteryLevel = null;
    }

    public LocationData(float speed, float bearing, float locationAccuracy,
                        Boolean isFromMockProvider, GeoJSONLocation location, Integer batteryLevel) {
        this.speed = speed != 0.0 ? (double) speed : null;
        this.bearing = bearing != 0.0 ? (double) bearing : null;
        this.locationAccuracy = locationAccuracy;
        this.location = location;
        this.isFromMockProvider = isFromMockProvider;
        this.batteryLevel = batteryLevel;
    }

    /**
     * Accuracy and location must match exactly. Speed and bearing match when both are null, or
     * when both are set and differ by less than 0.01: 10.004 and 10.0 are equal, 10.02 and 10.0
     * are not. isFromMockProvider and batteryLevel are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationData data = (LocationData) o;
        return Float.compare(data.locationAccuracy, locationAccuracy) == 0 &&
                (speed != null ? (data.speed != null && Math.abs(speed - data.speed) < 0.01): data.speed == null) &&
                (bearing != null ? (data.bearing != null && Math.abs(bearing - data.bearing) < 0.01): data.bearing == null) &&
                Objects.equals(location, data.location);
    }

    /**
     * Leaves out speed and bearing, which equals compares only within 0.01, so equal values hash
     * the same.
     */
    @Override
    public int hashCode() {
        return Objects.hash(locationAccuracy, location);
    }

    /**
     * Prints the mock flag only when it is TRUE and leaves batteryLevel out.
     */
    @Override
    public String toString() {
        return "LocationData{" +
                "speed=" + speed +
                ", bearing=" + bearing +
                ", locationAccuracy=" + locationAccuracy +
                ", location=" + location +
                (Boolean.TRUE.equals(isFromMockProvider) ? ", fromMockProvider=true" : "") +
                '}';
    }
}
