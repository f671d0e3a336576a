/*
 * Checks the process-wide HTConfig. getConfig always returns one shared instance, its URLs are a
 * base URL plus fixed paths, and updateBaseUrl rewrites all of them together. Because the instance
 * outlives each test, the live base is put back afterwards so later tests see the default URLs.
 */
package com.dranetec.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class HTConfigTest {

    @After
    public void restoreBaseUrl() {
        HTConfig.getConfig(null, null).updateBaseUrl("https://live-api.htprod.dranetec.com/");
    }

    @Test
    public void defaultUrlsAreFormedFromTheLiveBase() {
        HTConfig config = HTConfig.getConfig(null, null);
        // Each URL is the base followed by its path. The base ends in a slash, so the paths carry
        // none. The device-info URL keeps a trailing slash, since it serves as a base for further
        // segments.
        assertEquals("https://live-api.htprod.dranetec.com/authenticate", config.authenticationUrl);
        assertEquals("https://live-api.htprod.dranetec.com/device-info/", config.deviceInfoUrlBase);
        assertEquals("https://live-api.htprod.dranetec.com/device-settings", config.deviceSettingsUrl);
        assertEquals("https://live-api.htprod.dranetec.com/events", config.getTransmissionConfig().eventApiUrl);
        assertEquals("https://live-api.htprod.dranetec.com/custom-events", config.getTransmissionConfig().getGeotagApiUrl());
    }

    @Test
    public void updateBaseUrlRewritesEveryUrlOfTheSharedConfig() {
        HTConfig config = HTConfig.getConfig(null, null);
        config.updateBaseUrl("http://127.0.0.1:8080/");
        HTConfig again = HTConfig.getConfig(null, null);
        // The rewrite happens on the shared object, so every holder of the config sees the new
        // URLs without fetching it again.
        assertSame(config, again);
        assertEquals("http://127.0.0.1:8080/authenticate", again.authenticationUrl);
        assertEquals("http://127.0.0.1:8080/device-info/", again.deviceInfoUrlBase);
        assertEquals("http://127.0.0.1:8080/events", again.getTransmissionConfig().eventApiUrl);
        assertEquals("http://127.0.0.1:8080/custom-events", again.getTransmissionConfig().getGeotagApiUrl());
    }

    @Test
    public void getConfigSwapsInOnlyNonNullConfigs() {
        SyncConfig sync = new SyncConfig();
        LocationConfig location = new LocationConfig();
        HTConfig config = HTConfig.getConfig(sync, location);
        assertSame(sync, config.getSyncConfig());
        assertSame(location, config.locationConfig);
        HTConfig.getConfig(null, null);
        assertSame(sync, config.getSyncConfig());
        assertSame(location, config.locationConfig);
    }
}
