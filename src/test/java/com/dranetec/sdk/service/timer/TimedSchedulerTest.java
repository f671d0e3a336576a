/*
 * Checks TimedScheduler on the paused main looper with two SYNC tasks due at 1000 ms and 3000 ms.
 * Nothing runs at 999 ms and the first task runs at 1000 ms. cancelAll(SYNC) then drops the one
 * still 2000 ms away, so after 5 more seconds only "sync" has run.
 */
package com.dranetec.sdk.service.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimedSchedulerTest {

    @Test
    public void tasksRunAfterTheirDelayAndCancelAllDropsThePendingOnes() {
        TimedScheduler scheduler = new TimedScheduler();
        List<String> ran = new ArrayList<>();
        scheduler.schedule(() -> ran.add("sync"), 1000, TimedScheduler.TaskType.SYNC);
        scheduler.schedule(() -> ran.add("sync again"), 3000, TimedScheduler.TaskType.SYNC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), ran);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        scheduler.cancelAll(TimedScheduler.TaskType.SYNC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("sync"), ran);
    }
}
