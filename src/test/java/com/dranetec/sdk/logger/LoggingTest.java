/*
 * Checks that output is gated by two separate static switches, HTLogger's flag and HtLog's enabled
 * state. HtLogJava logs under the class's simple name and prefixes the message with bracketed tag
 * names. The After step turns both switches off again, because they persist across tests.
 */
package com.dranetec.sdk.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @After
    public void disableLogging() {
        HTLogger.isLoggingDisabled = true;
        HtLog.INSTANCE.setLoggingEnabled(false);
    }

    @Test
    public void nothingIsLoggedUntilLoggingIsEnabled() {
        HTLogger.i("T", "hidden");
        HtLogJava.d("hidden too", LoggingTest.class);
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("LoggingTest").isEmpty());

        HTLogger.isLoggingDisabled = false;
        HtLog.INSTANCE.setLoggingEnabled(true);
        HTLogger.w("T", "shown");
        HtLogJava.v("tagged", new Tags(LoggingTest.class).add(Tag.sync));

        assertEquals("shown", ShadowLog.getLogsForTag("T").get(0).msg);
        assertEquals("[sync] tagged", ShadowLog.getLogsForTag("LoggingTest").get(0).msg);
    }
}
