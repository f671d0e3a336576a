/*
 * Holds SDK-wide settings in one lazily created shared instance. getConfig builds it from defaults
 * on the first call and derives every endpoint URL from a base URL. On each call it also replaces
 * the sync and location settings with any non-null ones it is given. updateBaseUrl later
 * re-derives all endpoint URLs from a new base, and updateSyncConfig swaps the sync settings.
 */
package com.dranetec.sdk.config;

import com.dranetec.sdk.logger.HTLogger;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HTConfig implements Serializable {

    private static HTConfig sConfig;
    private static final String TAG = "HTConfig";
    public static final int RETRY_DELAY = 10;
    public LocationConfig locationConfig = new LocationConfig();
    public ActivityConfig activityConfig;
    private TransmissionConfig transmissionConfig;
    private String baseApiUrl;
    public String authenticationUrl;
    public String deviceInfoUrlBase;
    public String deviceSettingsUrl;
    private SyncConfig syncConfig = new SyncConfig();
    private long silentIntervalThresholdMilliseconds;

    /**
     * Only getConfig calls this. The 55-minute silent threshold is stored as 3,300,000 ms, and the
     * sync settings keep the field's fresh default.
     */
    private static HTConfig defaultConfig() {

        HTConfig config = new HTConfig();

        config.setTransmissionConfig(TransmissionConfig.defaultConfig());

        config.locationConfig = new LocationConfig();

        config.activityConfig = ActivityConfig.defaultConfig();

        config.silentIntervalThresholdMilliseconds = TimeUnit.MINUTES.toMillis(55L);

        return config;
    }

    public long getSilentIntervalThresholdMilliseconds() {
        return silentIntervalThresholdMilliseconds;
    }

    public static HTConfig getConfig(SyncConfig provisionedConfig, LocationConfig locationConfig) {
        // Defaults and URLs are set only on this first call; later calls reuse the instance and
        // never reset it.
        if (sConfig == null) {
            sConfig = defaultConfig();
            sConfig.baseApiUrl = "https://live-api.htprod.dranetec.com/";
            setApiUrls(sConfig.baseApiUrl);
        }
        if (provisionedConfig != null) {
            sConfig.syncConfig = provisionedConfig;
        }
        if (locationConfig != null) {
            sConfig.locationConfig = locationConfig;
        }
        return sConfig;
    }

    /**
     * Works on the shared instance, so sConfig and its transmission settings must already exist.
     * Each URL is the base with a suffix appended, so the base needs a trailing slash: base "B/"
     * gives "B/events" and "B/authenticate".
     */
    private static void setApiUrls(String baseApiUrl) {
        sConfig.deviceInfoUrlBase = String.format(Locale.US, "%sdevice-info/", baseApiUrl);
        sConfig.authenticationUrl = String.format(Locale.US, "%sauthenticate", baseApiUrl);
        sConfig.deviceSettingsUrl = String.format(Locale.US, "%sdevice-settings", baseApiUrl);
        sConfig.getTransmissionConfig().eventApiUrl = String.format(Locale.US, "%sevents", baseApiUrl);
        sConfig.getTransmissionConfig().setGeotagApiUrl(String.format(Locale.US, "%scustom-events", baseApiUrl));
    }

    /**
     * Writes to the shared instance rather than to this object; the two are the same when this
     * came from getConfig.
     */
    public void updateBaseUrl(String baseUrl) {
        sConfig.baseApiUrl = baseUrl;
        setApiUrls(baseUrl);
    }

    public SyncConfig getSyncConfig() {
        return syncConfig;
    }

    public TransmissionConfig getTransmissionConfig() {
        return transmissionConfig;
    }

    private void setTransmissionConfig(TransmissionConfig transmissionConfig) {
        this.transmissionConfig = transmissionConfig;
    }

    public void updateSyncConfig(SyncConfig syncConfig) {
        HTLogger.v(TAG, "Updating config with config " + syncConfig);
        this.syncConfig = syncConfig;
    }

    public int getMaxFetchConfigRetryAttempts() {
        return 2;
    }
}
