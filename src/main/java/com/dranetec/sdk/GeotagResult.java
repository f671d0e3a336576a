package com.dranetec.sdk;

import android.location.Location;

/**
 * Callback for {@link DraneTec#addGeotag(java.util.Map)} calls
 */
public interface GeotagResult {

    /**
     * Carries one Reason explaining why the geotag was not created; the constructor is
     * package-private, so only the SDK creates errors.
     */
    class Error implements GeotagResult {
        private final Reason mReason;

        Error(Reason reason) {
            mReason = reason;
        }

        public Reason getReason() {
            return mReason;
        }

        public enum Reason {

            MISSING_LOCATION_PERMISSION,
            MISSING_ACTIVITY_PERMISSION,
            LOCATION_SERVICE_DISABLED,
            NOT_TRACKING,
            START_HAS_NOT_FINISHED,
            NO_GPS_SIGNAL,
            RESTART_REQUIRED
        }
    }

    /**
     * Returned when a geotag was created; holds the device location at creation time.
     */
    class Success implements GeotagResult {

        private final Location mDeviceLocation;

        Success(Location deviceLocation) {
            mDeviceLocation = deviceLocation;
        }

        /**
         * Gets device location at time of geotag creation
         *
         * @return device location
         */
        public Location getDeviceLocation() {
            return mDeviceLocation;
        }

    }

    /**
     * Used when an expected location was supplied, adding the distance in meters between it and
     * the device location.
     */
    class SuccessWithDeviation extends Success {

        /**
         * Boxed so the distance can be null when no expected location was given.
         */
        private final Integer mDeviationDistance;

        SuccessWithDeviation(Location deviceLocation, Integer deviationDistance) {
            super(deviceLocation);
            mDeviationDistance = deviationDistance;
        }

        /**
         * Gets deviation distance from expected geotag location in meters,where expected location is where geotag
         * was requested
         *
         * @return deviation distance, null if deviation distance was not provided in request
         */
        public Integer getDeviationDistance() {
            return mDeviationDistance;
        }
    }

}
