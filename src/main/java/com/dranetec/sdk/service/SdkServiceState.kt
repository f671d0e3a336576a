package com.dranetec.sdk.service

import com.dranetec.sdk.persistence.DataStore

/**
 * The SDK service's state, kept in the [DataStore] so every instance reads the same values.
 */
class SdkServiceState(private val dataStore: DataStore) {

    /** Where the tracking service stands. */
    enum class State { STOPPED, STARTING, RUNNING }

    /** Id of the config the device runs with, null until one is set. */
    val currentConfigId: String?
        get() = dataStore.getString(CURRENT_CONFIG_ID, null)

    /** Whether the battery optimisation whitelisting prompt was shown. */
    val whitelisted: Boolean
        get() = dataStore.getBoolean(WHITELISTED, false)

    /** When the device settings were last synced, in milliseconds; 0 when never. */
    var lastSyncTime: Long
        get() = dataStore.getLong(LAST_SYNC_TIME, 0L)
        set(value) = dataStore.putLong(LAST_SYNC_TIME, value)

    /**
     * Reads STOPPED when never stored. The stored text is an enum name; renaming a constant makes
     * valueOf throw for values stored before.
     */
    var state: State
        get() = State.valueOf(dataStore.getString(SERVICE_STATE, State.STOPPED.name))
        set(value) = dataStore.putString(SERVICE_STATE, value.name)

    /** Whether the app asked for background location (DraneTec.backgroundTrackingRequirement). */
    var backgroundLocationRequired: Boolean
        get() = dataStore.getBoolean(BACKGROUND_LOCATION_REQUIRED, false)
        set(value) = dataStore.putBoolean(BACKGROUND_LOCATION_REQUIRED, value)

    /**
     * These keys name stored values; changing one loses what was stored under it.
     */
    private companion object {
        const val CURRENT_CONFIG_ID = "current_config_id"
        const val WHITELISTED = "whitelisted"
        const val LAST_SYNC_TIME = "last_sync_time"
        const val SERVICE_STATE = "service_state"
        const val BACKGROUND_LOCATION_REQUIRED = "background_location_required"
    }
}
