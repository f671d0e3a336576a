package com.dranetec.sdk.repositories;

/**
 * The account's device as the rest of the SDK reads it, over an {@link AccountStorage}.
 */
public class AccountRepository {

    /**
     * Where the account's values are kept.
     */
    public interface AccountStorage {
        boolean isValid();

        void setValid(boolean value);

        void setAuthToken(String token);

        String getAuthToken();

        String getPublishableKey();

        String getDeviceId();

        void setPublishableKey(String key);

        void setDeviceId(String id);

        String getMetaData();

        String getName();

        String getPushToken();

        void saveMetaData(String metaData);

        void saveName(String name);

        void savePushToken(String token);

        void setDeviceDataVersion(int version);

        int getDeviceDataVersion();
    }

    /**
     * Only reads are exposed here; tokens, keys and writes stay with users of AccountStorage.
     */
    private final AccountStorage mStorage;

    public AccountRepository(AccountStorage storage) {
        mStorage = storage;
    }

    /**
     * Each getter asks the storage anew, so nothing here goes stale after a save.
     */
    public String getDeviceId() {
        return mStorage.getDeviceId();
    }

    public String getDeviceName() {
        return mStorage.getName();
    }

    public String getDeviceMetaData() {
        return mStorage.getMetaData();
    }

    public String getPushToken() {
        return mStorage.getPushToken();
    }
}
