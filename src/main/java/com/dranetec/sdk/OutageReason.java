package com.dranetec.sdk;

/**
 * Why no location can be given; the values follow {@link GeotagResult.Error.Reason}.
 */
public enum OutageReason {
    /**
     * Names must match GeotagResult.Error.Reason, since geotags map one to the other by name.
     */
    MISSING_LOCATION_PERMISSION,
    MISSING_ACTIVITY_PERMISSION,
    LOCATION_SERVICE_DISABLED,
    NOT_TRACKING,
    START_HAS_NOT_FINISHED,
    NO_GPS_SIGNAL,
    RESTART_REQUIRED
}
