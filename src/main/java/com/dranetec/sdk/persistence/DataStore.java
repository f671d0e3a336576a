package com.dranetec.sdk.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the SDK, kept in the app's SharedPreferences.
 */
public class DataStore {
    private static final String PREFERENCES_NAME = "com.dranetec.sdk";
    private final SharedPreferences mPreferences;

    public DataStore(Context context) {
        // MODE_PRIVATE keeps the file to this app; every DataStore uses the same name, so all
        // instances see the same values.
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background: the value can be read again at once, but a crash
        // right after may lose it.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Longs hold times in milliseconds, such as the service state's last sync time.
     */
    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
