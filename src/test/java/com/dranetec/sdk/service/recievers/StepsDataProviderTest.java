/*
 * Feeds step-counter sensor events straight into StepsDataProvider.onSensorChanged and checks how
 * cumulative totals become step changes. The first reading after enable only sets a baseline.
 * Later readings give a count and a duration. resetCounter and a lower total both start the count
 * again, and disable forgets the baseline.
 */
package com.dranetec.sdk.service.recievers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dranetec.sdk.models.StepsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class StepsDataProviderTest {
    private Sensor counter;
    private StepsDataProvider provider;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        provider = new StepsDataProvider(context);
        provider.enable();
    }

    /**
     * Totals are cumulative counts, as a step counter reports them, and timestamps are in
     * nanoseconds.
     */
    private void count(float total, long timestampNanos) {
        provider.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{total}).setTimestamp(timestampNanos).build());
    }

    @Test
    public void firstReadingIsTheBaselineAndLaterOnesGiveIncrements() {
        assertNull(provider.getFineStepsChange(0));
        count(100, 0);
        assertNull(provider.getFineStepsChange(1_000_000_000L));

        count(112.4f, 1_000_000_000L);
        // 112.4 − 100 is expected as 12 whole steps. The expected 3000 ms equals the 4 s query
        // time less the 1 s timestamp of the latest reading.
        StepsData change = provider.getFineStepsChange(4_000_000_000L);
        assertEquals(12, change.numberOfSteps);
        assertEquals(3000, change.durationMs);

        provider.resetCounter(change);
        // Right after the reset there is no change to report until a new reading comes.
        assertNull(provider.getFineStepsChange(4_000_000_000L));
        count(115, 5_000_000_000L);
        assertEquals(3, provider.getFineStepsChange(5_000_000_000L).numberOfSteps);
    }

    @Test
    public void aCounterRestartRebasesAndReportsNothing() {
        count(500, 0);
        // 20 is below the previous 500, so it is taken as a restarted counter and becomes the new
        // baseline instead of a negative change; 25 − 20 then gives 5.
        count(20, 1);
        assertNull(provider.getFineStepsChange(2));
        count(25, 3);
        assertEquals(5, provider.getFineStepsChange(4).numberOfSteps);
    }

    @Test
    public void disablingClearsTheBaseline() {
        count(100, 0);
        provider.disable();
        assertNull(provider.getFineStepsChange(1));
        provider.enable();
        // After re-enabling, 150 is a fresh baseline, not 50 steps over the old 100.
        count(150, 1);
        assertNull(provider.getFineStepsChange(2));
    }
}
