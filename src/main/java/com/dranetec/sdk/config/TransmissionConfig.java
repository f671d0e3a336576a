package com.dranetec.sdk.config;

import java.io.Serializable;

/**
 * Where events and geotags are sent; {@link HTConfig} fills the URLs from its base URL.
 */
public class TransmissionConfig implements Serializable {
    /**
     * The event URL is a public field while the geotag URL goes through accessors; both stay null
     * until something sets them.
     */
    public String eventApiUrl;
    private String geotagApiUrl;

    public static TransmissionConfig defaultConfig() {
        return new TransmissionConfig();
    }

    public String getGeotagApiUrl() {
        return geotagApiUrl;
    }

    public void setGeotagApiUrl(String geotagApiUrl) {
        this.geotagApiUrl = geotagApiUrl;
    }
}
