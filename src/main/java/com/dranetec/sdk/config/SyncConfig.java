package com.dranetec.sdk.config;

import java.io.Serializable;

/**
 * When device settings are synced. By default every automatic trigger but low battery syncs, at
 * most once per debounce interval.
 */
public class SyncConfig implements Serializable {
    public boolean autoSyncIsEnabled = true;
    public boolean shouldSyncOnGetInstanceCall = true;
    public boolean shouldSyncOnApplicationInit = true;
    public boolean shouldSyncWhileTracking = true;
    public boolean shouldSyncWhileTrackingOnLowBattery = false;
    /**
     * Seconds that must pass between two syncs.
     */
    public long syncDebounceInterval = 30L;

    @Override
    public String toString() {
        // Lists every field in declaration order; a field added to the class appears in this
        // string only once it is added here too.
        return "SyncConfig{" +
                "autoSyncIsEnabled=" + autoSyncIsEnabled +
                ", shouldSyncOnGetInstanceCall=" + shouldSyncOnGetInstanceCall +
                ", shouldSyncOnApplicationInit=" + shouldSyncOnApplicationInit +
                ", shouldSyncWhileTracking=" + shouldSyncWhileTracking +
                ", shouldSyncWhileTrackingOnLowBattery=" + shouldSyncWhileTrackingOnLowBattery +
                ", syncDebounceInterval=" + syncDebounceInterval +
                '}';
    }
}
