package com.dranetec.sdk.service.sync;

/**
 * How one device-settings sync ended.
 */
public enum DeviceStateSyncResult {
    IGNORED,
    SUCCESS,
    NO_CONNECTION,
    FAILURE
}
