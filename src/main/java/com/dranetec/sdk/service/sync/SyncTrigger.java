package com.dranetec.sdk.service.sync;

/**
 * What asked for a device-settings sync.
 */
public enum SyncTrigger {
    GET_INSTANCE,
    APP_START,
    APP_STOP,
    PERIODIC_WHILE_TRACKING,
    APP_CALL,
    PERIODIC_WHILE_TRACKING_ON_LOW_BATTERY
}
