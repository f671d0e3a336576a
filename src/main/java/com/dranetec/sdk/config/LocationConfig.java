package com.dranetec.sdk.config;

import java.io.Serializable;

/**
 * How often the location sensor asks for fixes.
 */
public class LocationConfig implements Serializable {
    /**
     * 1000 ms is one second between fixes; 0 m sets no distance threshold.
     */
    public long minTimeMillis = 1000L;
    public float minDistanceMeters = 0f;
}
