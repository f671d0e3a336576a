/*
 * Holds a GeoJSON Point whose coordinates run longitude, latitude and an optional altitude. The
 * coordinates are rounded and range-checked on construction. It also keeps a truncated accuracy,
 * which is used only when converting back to an Android Location.
 */
package com.dranetec.sdk.models;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class GeoJSONLocation implements Serializable {
    @SerializedName("type")
    private final String type = "Point";
    @SerializedName("coordinates")
    private final double[] coordinates;

    /**
     * Gson honours these flags only when its builder is set to require Expose annotations;
     * otherwise the field is serialised like the others.
     */
    @Expose(serialize = false, deserialize = false)
    private final int accuracy;

    /**
     * Make GeoJSON point with given coordinates
     *
     * @param lon   longitude
     * @param lat   latitude
     * @param alt   altitude
     * @throws NumberFormatException if {@code lat} or {@code lon} doesn't meet bounds
     */
    public GeoJSONLocation(double lon, double lat, double alt) throws NumberFormatException {
        this(lon, lat, alt, 0);
    }

    public GeoJSONLocation(Location location) {
        // The cast truncates the float accuracy, so 12.9 becomes 12.
        this(location.getLongitude(), location.getLatitude(), location.getAltitude(), (int) location.getAccuracy());
    }

    public GeoJSONLocation(double lon, double lat, double alt, int accuracy) throws NumberFormatException {
        // Rounds to six decimals through a US-locale string, so the decimal separator is always a
        // dot; 13.4049537 becomes 13.404954. The bounds check runs on the rounded values.
        lon = Double.parseDouble(String.format(Locale.US, "%.6f", lon));
        lat = Double.parseDouble(String.format(Locale.US, "%.6f", lat));
        this.accuracy = accuracy;
        if (lon > 180.0 || lon < -180.0 || lat > 90.0 || lat < -90.0) {
            throw new NumberFormatException("lat-long should be within [-90..-90] [-180..180] bounds");
        }
        // An altitude of exactly 0 is dropped, giving a two-element array. Any other altitude is
        // rounded to two decimals, so 34.567 becomes 34.57, and 0.004 is kept as 0.0 in a
        // three-element array.
        if (alt == 0) {
            this.coordinates = new double[]{lon, lat};
        } else {
            alt = Double.parseDouble(String.format(Locale.US, "%.2f", alt));
            this.coordinates = new double[]{lon, lat, alt};
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoJSONLocation)) return false;
        GeoJSONLocation that = (GeoJSONLocation) o;
        // Longitude and latitude must match exactly, and altitudes count as equal within 0.01. Two
        // two-element arrays are equal, but a two-element array never equals a three-element one.
        if (coordinates[0] != that.coordinates[0] || coordinates[1] != that.coordinates[1])
            return false;
        if ((coordinates.length > 2 && that.coordinates.length > 2
                && Math.abs(coordinates[2] - that.coordinates[2]) < 0.01)
                || (coordinates.length == 2 && that.coordinates.length == 2)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coordinates);
    }

    @Override
    public String toString() {
        return "GeoJSONLocation{" +
                "type='" + type + '\'' +
                ", coordinates=" + Arrays.toString(coordinates) +
                '}';
    }

    /**
     * Copies latitude, longitude and accuracy into a new Location; the altitude is not copied and
     * the time stays at its default.
     */
    public Location asAndroidLocation() {
        Location l = new Location("dranetec-sdk");
        l.setLatitude(coordinates[1]);
        l.setLongitude(coordinates[0]);
        l.setAccuracy(this.accuracy);
        return l;
    }

    public Location asAndroidLocation(Long time) {
        Location l = new Location("dranetec-sdk");
        l.setLatitude(coordinates[1]);
        l.setLongitude(coordinates[0]);
        l.setAccuracy(this.accuracy);
        l.setTime(time);
        return l;
    }
}
