/*
 * Keeps account settings in a DataStore, with each getter and setter pair mapping one value to one
 * of the fixed keys below. Getters pass these defaults to the DataStore: false for validity, null
 * for tokens, publishable key and device id, "{}" for metadata, "" for the name and 0 for the
 * device info version.
 */
package com.dranetec.sdk.persistence.database;

import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.repositories.AccountRepository;

public class AccountDataStore implements AccountRepository.AccountStorage {

    /**
     * These strings are the storage keys. Changing one leaves values saved under the old key
     * unreadable through this class.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_META_DATA = "key_meta_data";
    public static final String PUSH_TOKEN = "push_token";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String PUBLISHABLE_KEY = "publishable_key";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String DEVICE_INFO_VERSION = "device_info_version";
    public static final String IS_ACCOUNT_VALID = "is_account_valid";
    /**
     * Every read and write goes straight to this store. This class keeps no copies of its own.
     */
    private final DataStore dataStore;

    public AccountDataStore(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public boolean isValid() {
        return dataStore.getBoolean(IS_ACCOUNT_VALID, false);
    }

    @Override
    public void setValid(boolean value) {
        dataStore.putBoolean(IS_ACCOUNT_VALID, value);
    }

    @Override
    public void setAuthToken(String token) {
        dataStore.putString(AUTH_TOKEN, token);
    }

    @Override
    public String getAuthToken() {
        return dataStore.getString(AUTH_TOKEN, null);
    }

    @Override
    public String getPublishableKey() {
        return dataStore.getString(PUBLISHABLE_KEY, null);
    }

    @Override
    public String getDeviceId() {
        return dataStore.getString(DEVICE_ID_KEY, null);
    }


    @Override
    public void setPublishableKey(String key) {
        dataStore.putString(PUBLISHABLE_KEY, key);
    }

    @Override
    public void setDeviceId(String id) {
        dataStore.putString(DEVICE_ID_KEY, id);
    }

    /**
     * Defaults to "{}", so a caller gets empty JSON object text rather than null when nothing has
     * been saved.
     */
    @Override
    public String getMetaData() {
        return dataStore.getString(KEY_META_DATA, "{}");
    }

    @Override
    public String getName() {
        return dataStore.getString(KEY_NAME, "");
    }

    @Override
    public String getPushToken() {
        return dataStore.getString(PUSH_TOKEN, null);
    }

    @Override
    public void saveMetaData(String metaData) {
        dataStore.putString(KEY_META_DATA, metaData);
    }

    @Override
    public void saveName(String name) {
        dataStore.putString(KEY_NAME, name);
    }

    @Override
    public void savePushToken(String token) {
        dataStore.putString(PUSH_TOKEN, token);
    }

    @Override
    public void setDeviceDataVersion(int version) {
        dataStore.putInt(DEVICE_INFO_VERSION, version);
    }

    /**
     * 0 until a version has been saved.
     */
    @Override
    public int getDeviceDataVersion() {
        return dataStore.getInt(DEVICE_INFO_VERSION, 0);
    }
}
