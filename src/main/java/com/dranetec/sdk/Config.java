/*
 * Holds initialization options that are filled in through Builder. build() returns the builder's
 * own Config rather than a copy, so setters called on that builder afterwards change the same
 * object.
 */
package com.dranetec.sdk;

/**
 * Set config options for DraneTec during initialization
 */
public final class Config {
    /**
     * Built from the field defaults: auto-start and permission requests on, and an empty API URL.
     */
    static final Config DEFAULT =  new Builder().build();

    boolean shouldAutoStartTracking = true;
    boolean shouldRequestPermissionIfMissing = true;
    String baseApiUrl = "";

    private Config() {}

    public static final class Builder {
        Config config = new Config();

        public Builder baseApiUrl(String url) {
            config.baseApiUrl = url;
            return this;
        }

        @Deprecated
        Builder enableRequestPermissionIfMissing(boolean shouldRequestPermissionIfMissing) {
            config.shouldRequestPermissionIfMissing = shouldRequestPermissionIfMissing;
            return this;
        }

        public Builder enableAutoStartTracking(boolean shouldAutoStartTracking) {
            config.shouldAutoStartTracking = shouldAutoStartTracking;
            // Ties the permission-request flag to auto-start. A later
            // enableRequestPermissionIfMissing call overrides it, and an earlier one is
            // overwritten here.
            config.shouldRequestPermissionIfMissing = shouldAutoStartTracking;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
