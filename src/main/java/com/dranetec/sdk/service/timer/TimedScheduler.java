package com.dranetec.sdk.service.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs tasks on the main thread after a delay; pending tasks of one type can be cancelled
 * together.
 */
public class TimedScheduler {

    public enum TaskType {
        /** A device settings sync. */
        SYNC
    }

    /**
     * Tasks run on the main thread, whichever thread scheduled them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Uptime stops during deep sleep, so a delay can last longer in wall time.
     */
    public void schedule(Runnable task, long delayMs, TaskType type) {
        // The type is the token that cancelAll removes by.
        mHandler.postAtTime(task, type, SystemClock.uptimeMillis() + delayMs);
    }

    /**
     * Removes only pending tasks posted with this type.
     */
    public void cancelAll(TaskType type) {
        mHandler.removeCallbacksAndMessages(type);
    }
}
