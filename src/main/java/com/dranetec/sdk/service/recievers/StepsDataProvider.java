/*
 * Counts steps from the device's cumulative step counter sensor. The first reading after enable
 * becomes a baseline, and later readings overwrite the current total and its timestamp.
 * getFineStepsChange reports the steps since the baseline and the time from the last reading to a
 * given moment. Callers then pass the result to resetCounter so the next report counts only new
 * steps. disable stops the readings and clears the baseline.
 */
package com.dranetec.sdk.service.recievers;

import static com.dranetec.sdk.logger.HTLogger.d;
import static com.dranetec.sdk.logger.HTLogger.w;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dranetec.sdk.models.StepsData;

public class StepsDataProvider implements SensorEventListener {
    private static final String TAG = "StepsDataProvider";
    private static final int NANOS_TO_MILLIS = 1000000;
    private long mFineStepsCount;
    /**
     * -1 means there has been no reading since the last enable or disable, so the next sensor
     * event sets the baseline.
     */
    private long mFineStepsBaseline = -1;
    private long mStepsRecordedAt;
    private final SensorManager mSensorManager;
    private Sensor mFineStepsSensor;

    public StepsDataProvider(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            w(TAG, "Can't obtain sensor manager service");
            return;
        }
        // Stays null on devices without a step counter, which makes enable do nothing and
        // getFineStepsChange return null.
        mFineStepsSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
    }

    public void enable() {
        if (mFineStepsSensor != null && mSensorManager != null) {
            mSensorManager.registerListener(this, mFineStepsSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            if (event.values == null) {
                w(TAG, "event without values received");
                return;
            }
            // The sensor gives a running total as a float; for example, 1523.0 becomes 1523.
            mFineStepsCount = Math.round(event.values[0]);
            mStepsRecordedAt = event.timestamp;
            if (mFineStepsBaseline == -1) {
                mFineStepsBaseline = mFineStepsCount;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void disable() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            // Clearing the baseline makes the next enable count from its own first reading, not
            // from old totals.
            mFineStepsBaseline = -1;
        }
    }

    public StepsData getFineStepsChange(long eventRecordedAt) {
        if (mFineStepsSensor == null) {
            return null;
        }
        // Without a baseline (no reading since enable) there is nothing to measure against.
        if (mFineStepsBaseline == -1 || mFineStepsCount == mFineStepsBaseline) {
            d(TAG, "Steps data haven't changed");
            return null;
        }
        long numberOfSteps = mFineStepsCount - mFineStepsBaseline;
        d(TAG, "Returning pedometer increment " + numberOfSteps + " for eventRecordedAt: "
                + eventRecordedAt + " for mStepsRecordedAt " + mStepsRecordedAt);
        // If the total falls below the baseline, the baseline restarts at the current total and
        // nothing is reported.
        if (numberOfSteps < 0) {
            mFineStepsBaseline = mFineStepsCount;
            return null;
        }

        // Sensor timestamps are in nanoseconds, so eventRecordedAt must use the same clock; for
        // example, 5,000,000,000 minus 2,000,000,000 gives 3000 ms.
        long durationMs = (eventRecordedAt - mStepsRecordedAt) / NANOS_TO_MILLIS;
        return new StepsData(numberOfSteps, durationMs);
    }

    /**
     * Moves the baseline forward by the steps already reported; for example, baseline 100 and
     * count 130 report 30, and the baseline becomes 130.
     */
    public void resetCounter(StepsData data) {
        mFineStepsBaseline += data.numberOfSteps;
    }
}
