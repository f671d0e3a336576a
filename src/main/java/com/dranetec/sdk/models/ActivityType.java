package com.dranetec.sdk.models;

/**
 * Activities reported in activity events; the names are the values sent.
 */
public enum ActivityType {
    /**
     * Renaming a constant changes the value sent in activity events.
     */
    walk,
    stop,
    run,
    cycle,
    drive,
    unknown
}
