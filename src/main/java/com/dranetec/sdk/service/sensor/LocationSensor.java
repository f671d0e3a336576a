package com.dranetec.sdk.service.sensor;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.config.LocationConfig;
import com.dranetec.sdk.logger.HTLogger;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * GPS fixes from the LocationManager, at the rate of the config's {@link LocationConfig}, handed to
 * listeners on the main thread while started.
 */
public class LocationSensor implements LocationListener {
    private static final String TAG = "LocationSensor";

    public interface Listener {
        void onLocation(Location location);
    }

    private final LocationManager mLocationManager;
    /**
     * Listeners may be added or removed while a fix is handed out; adding one twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();
    private volatile Location mLastLocation;
    private boolean mStarted;
    private volatile boolean mMockAllowed;

    public LocationSensor(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @return false when the updates could not be requested (no location permission)
     */
    public synchronized boolean start() {
        // A second start keeps the running updates and the rate they were requested with.
        if (mStarted) return true;
        // The rate is read at start; a changed config applies only after a stop and a start.
        LocationConfig config = HTConfig.getConfig(null, null).locationConfig;
        try {
            // Fixes come from GPS only, on the main looper, so listeners run on the main thread.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    config.minTimeMillis, config.minDistanceMeters, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            HTLogger.w(TAG, "Can't request location updates", e);
            // mStarted stays false, so a later start tries again.
            return false;
        }
        mStarted = true;
        return true;
    }

    /**
     * Stops the updates and forgets the last fix.
     */
    public synchronized void stop() {
        mLocationManager.removeUpdates(this);
        mStarted = false;
        // Keeps a fix from an earlier run from being returned after the next start.
        mLastLocation = null;
    }

    /**
     * @return the last fix since start, or null
     */
    public Location getLastLocation() {
        return mLastLocation;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * From now on fixes of a mock provider are kept; before, they are dropped.
     */
    public void allowMockLocations() {
        mMockAllowed = true;
    }

    @SuppressWarnings("deprecation")
    public static boolean isMock(Location location) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Dropped before being stored, so getLastLocation never returns a dropped mock fix.
        if (isMock(location) && !mMockAllowed) {
            HTLogger.d(TAG, "Mock location dropped");
            return;
        }
        // Stored before the listeners run, so they read this fix from getLastLocation.
        mLastLocation = location;
        for (Listener listener : mListeners) {
            listener.onLocation(location);
        }
    }

    // Abstract before Android 11, so they are implemented for older devices.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
