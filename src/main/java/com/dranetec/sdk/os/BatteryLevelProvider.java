package com.dranetec.sdk.os;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery charge from the system's sticky battery broadcast.
 */
public class BatteryLevelProvider {
    private final Context mContext;

    public BatteryLevelProvider(Context context) {
        mContext = context;
    }

    /**
     * @return charge in percent, or null when the system has not reported it
     */
    public Integer getBatteryLevelPercent() {
        // A null receiver only reads the sticky battery broadcast; nothing stays registered.
        Intent status = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) return null;
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras read as -1, and a zero scale would divide by zero.
        if (level < 0 || scale <= 0) return null;
        // Scaled to percent and rounded, e.g. level 37 of scale 50 gives 74.
        return Math.round(level * 100f / scale);
    }
}
