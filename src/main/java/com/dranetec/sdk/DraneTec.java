package com.dranetec.sdk;

import android.location.Location;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.logger.HtLog;
import com.dranetec.sdk.logger.HtLogJava;
import com.dranetec.sdk.logger.Tag;
import com.dranetec.sdk.logger.Tags;
import com.dranetec.sdk.models.GeoJSONLocation;
import com.dranetec.sdk.permissions.blockers.BlockerResolverFactory;
import com.dranetec.sdk.utils.Injector;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * DraneTec SDK
 * <p>
 * Singleton public API to initialize, control, and subscribe to location tracking
 */

public class DraneTec {

    private static final String TAG = "DraneTec";

    private static final Object sInstanceGuard = new Object();

    private static DraneTec sInstance;

    private static String sAccountKey;

    private static final String EMPTY_OBJECT = "{}";

    /**
     * Public access to HyperTracks logging feature
     */
    public static void enableDebugLogging() {
        HTLogger.i(TAG, "enableDebugLogging");
        HTLogger.isLoggingDisabled = false;
        HtLog.INSTANCE.setLoggingEnabled(true);
    }

    /**
     * Get an instance of DraneTec
     *
     * @param publishableKey your DraneTec publishable key
     */
    public static DraneTec getInstance(String publishableKey) throws IllegalArgumentException {
        // Null and empty keys are rejected before any instance is created or replaced.
        if (publishableKey == null || publishableKey.isEmpty()) {
            throw new IllegalArgumentException("Valid publishable key must be provided");
        }

        // Double-checked creation: a different key replaces the singleton, so the previous
        // instance is dropped and callers holding it keep the old key's provider.
        if (sInstance == null || !publishableKey.equals(sAccountKey)) {
            synchronized (sInstanceGuard) {
                if (sInstance == null || !publishableKey.equals(sAccountKey)) {
                    sInstance = new DraneTec(publishableKey);

                    // The key is stored after the instance is assigned; a reader outside the lock
                    // may briefly see the new instance paired with the old key and re-enter the
                    // lock.
                    sAccountKey = publishableKey;
                }
            }
        }
        // Every call, including one returning the cached instance, triggers a device sync tagged
        // "get_instance".
        sInstance.mSdkProvider.syncDevice("get_instance");
        return sInstance;
    }

    /**
     * Add a geotag to track activity
     *
     * @param data data to attach to geotag; null or empty data is replaced with an error entry
     * @return result of the geotag request
     *         see {@link GeotagResult} for possible geotag error reasons
     */
    public GeotagResult addGeotag(Map<String, ?> data) {
        return addGeotag(data, null);
    }

    /**
     * Add a geotag to track activity
     *
     * @param geotagData data to attach to geotag; null or empty data is replaced with an error entry
     * @param expectedLocation expected location of the geotag
     * @return  result of the geotag request
     *          see {@link GeotagResult} for possible geotag error reasons
     */
    public GeotagResult addGeotag(Map<String, ?> geotagData, Location expectedLocation) {
        // Null or empty data is not rejected; it becomes a one-entry map with an "error" key so a
        // geotag is still sent.
        if (geotagData == null || geotagData.isEmpty()) {
            geotagData = Collections.singletonMap("error", "Cannot create geotag with null or empty data");
        }
        HtLogJava.v("addGeotag " + geotagData.toString(), new Tags(getClass()).add(Tag.sdkApi).add(Tag.geotag));
        // The expected location is converted only when present; null passes through so the
        // provider can tell a plain geotag from one with deviation.
        final GeoJSONLocation geoJsonExpectedLocation = expectedLocation == null ? null : new GeoJSONLocation(expectedLocation);
        return mSdkProvider.geotag(geotagData, geoJsonExpectedLocation );
    }

    /**
     * Request runtime permissions required by DraneTec in a more convenient way
     * Requests user only for those permissions that are absent
     */
    public DraneTec requestPermissionsIfNecessary() {
        HTLogger.i(TAG, "requestPermissionsIfNecessary");
        mSdkProvider.requestPermissions();
        return this;
    }

    /**
     * Start tracking user location and activity if all required permissions are granted
     * In case of absence of any of required permissions start tracking mechanism is waiting for them
     *
     * @return instance of dranetec SDK
     */
    public DraneTec start() {
        HTLogger.i(TAG, "start");
        mSdkProvider.startTracking();
        return this;
    }

    /**
     * Stop tracking user location and activity
     *
     * @return instance of dranetec SDK
     */
    public DraneTec stop() {
        HTLogger.i(TAG, "stop");
        mSdkProvider.stopTracking();
        return this;
    }

    /**
     * Get associated id of a device
     *
     * @return DraneTec ID of a device
     */
    public String getDeviceID() {
        HTLogger.i(TAG, "getDeviceID");
        return mSdkProvider.getAccountRepository().getDeviceId();
    }

    /**
     * Get user location & activity tracking status
     *
     * @return status of tracking
     */
    public boolean isRunning() {
        HTLogger.i(TAG, "isRunning");
        return mSdkProvider.isDraneTecServiceRunning();
    }

    /**
     * Enable processing of mock location
     * After enabling it you will receive location updates that were manually set by "Mock locations"
     * button in "Developer options" on your Android device
     * (!) Enable mock locations only for debug purposes during development of your application,
     * because real location will be overriden by mocked one. Do not enable in production.
     *
     * @return instance of dranetec SDK
     */
    public DraneTec allowMockLocations() {
        HTLogger.i(TAG, "allowMockLocations");
        mSdkProvider.enableMockLocations();
        return this;
    }

    /**
     * Turn requirement of "ACCESS_BACKGROUND_LOCATION" permission on/off
     *
     * @param isRequired flag indicating whether background location is required for SDK functioning
     * @return instance of dranetec SDK
     */
    public DraneTec backgroundTrackingRequirement(boolean isRequired) {
        HTLogger.i(TAG, "backgroundTrackingRequirement");
        mSdkProvider.setBackgroundLocationPermissionRequired(isRequired);
        return this;
    }

    /**
     * Set config to customize
     * Notification of Foreground service
     *
     * @param serviceNotificationConfig Custom configs of Foreground service notification
     *                                  If it's not set dranetec's default values is used.
     * @return instance of dranetec SDK
     */
    public DraneTec setTrackingNotificationConfig(ServiceNotificationConfig serviceNotificationConfig) {
        // A null config is ignored, leaving whatever notification config was applied before.
        if (serviceNotificationConfig != null) {
            HTLogger.d(TAG, "setTrackingNotificationConfig " + serviceNotificationConfig);
            mSdkProvider.applyNotificationConfig(serviceNotificationConfig);
        }

        return this;
    }

    /**
     * Set config to customize
     * the name of device
     */
    public DraneTec setDeviceName(String name) {
        HTLogger.i(TAG, "setDeviceName " + (name == null ? "null" : name));
        // Null becomes an empty string, so the provider never receives a null name.
        mSdkProvider.setNameForDevice(name == null ? "" : name);
        return this;
    }

    /**
     * Set config to customize device metadata
     *
     * @return instance of dranetec SDK
     */
    public DraneTec setDeviceMetadata(Map<String, Object> deviceMetadata){
        HTLogger.i(TAG, "setDeviceMetadata " + deviceMetadata);
        // Null metadata is sent as an empty JSON object rather than skipped.
        if ( deviceMetadata == null ) {
            mSdkProvider.setMetadataForDevice(EMPTY_OBJECT);
        } else {
            String metadataJson;
            try {
                metadataJson = Injector.INSTANCE.getGson().toJson(deviceMetadata);
            } catch (Exception ex) {
                // Serialization failures still send metadata: a JSON object whose "error" field
                // holds the exception message.
                JsonObject error = new JsonObject();
                error.addProperty("error", ex.getMessage());
                metadataJson = error.toString();
            }
            mSdkProvider.setMetadataForDevice(metadataJson);
        }
        return this;
    }

    /**
     * Set your custom OnTrackingStateChangeListener that
     * will get calls on DraneTec SDK state changes
     * while tracking
     *
     * @param listener OnTrackingStateChangeListener to be set
     * @throws IllegalArgumentException if null listener will be provided
     * @return instance of dranetec SDK
     */
    public DraneTec addTrackingListener(TrackingStateObserver.OnTrackingStateChangeListener listener) throws IllegalArgumentException {
        HTLogger.i(TAG, "addTrackingListener");
        mSdkProvider.getTrackingStateObserver().register(listener);
        return this;
    }

    /**
     * Removes currently set OnTrackingStateChangeListener
     *
     * @param listener OnTrackingStateChangeListener to be evict
     * @throws IllegalArgumentException if null listener will be provided
     * @return instance of dranetec SDK
     */
    public DraneTec removeTrackingListener(TrackingStateObserver.OnTrackingStateChangeListener listener) throws IllegalArgumentException {
        HTLogger.i(TAG, "removeTrackingListener");
        mSdkProvider.getTrackingStateObserver().unregister(listener);
        return this;
    }

    /**
     * Synchronize device settings with DraneTec backend
     *
     * @return instance of dranetec SDK
     */
    public DraneTec syncDeviceSettings() {
        HTLogger.i(TAG, "syncDeviceSettings");
        mSdkProvider.syncDevice("user_call");
        return this;
    }

    /**
     * Get last received location
     * @return {@link Result} with {@link Location} on success and {@link OutageReason} on failure
     */
    public Result<Location, OutageReason> getLatestLocation() {
        return mSdkProvider.getLatestLocation();
    }

    /**
     * Get current location.
     * Result is delivered asynchronously
     *
     * @param outputReceiver {@link AsyncResultReceiver} to get {@link Location} on success and {@link OutageReason} on failure
     */
    public void getCurrentLocation(AsyncResultReceiver<Location, OutageReason> outputReceiver) {
        mSdkProvider.getCurrentLocation(outputReceiver);
    }

    /**
     * Get {@link Set<Blocker>} for user action
     * @return set of blockers
     */
    public static Set<Blocker> getBlockers() {
        // Static, so blockers can be queried without a publishable key or an instance.
        return BlockerResolverFactory.getResolver().getBlockers();
    }

    // SDK instance provider
    public final CoreSDKProvider mSdkProvider;

    private DraneTec(String publishableKey) {
        // constructs SDK instance with default settings
        // call start() to start tracking
        HtLogJava.d("creating SDK instance with pk " + publishableKey, getClass());
        // The provider is fetched per key, so the instance wraps whatever provider that key maps
        // to.
        mSdkProvider = CoreSDKProvider.getInstance(publishableKey);
        // registration options flags
        mSdkProvider.registerDevice(10);
    }

}
