package com.dranetec.sdk.logger;

import android.util.Log;

/**
 * Static logging front for the SDK; writes to {@link Log} only while logging is enabled.
 */
public class HTLogger {

    /**
     * Logging stays off until {@code DraneTec.enableDebugLogging()} clears this flag.
     */
    public static boolean isLoggingDisabled = true;

    /**
     * The flag is read on every call, so a change applies from the next line logged.
     */
    public static void i(String tag, String message) {
        if (!isLoggingDisabled) Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        if (!isLoggingDisabled) Log.d(tag, message);
    }

    public static void v(String tag, String message) {
        if (!isLoggingDisabled) Log.v(tag, message);
    }

    public static void w(String tag, String message) {
        if (!isLoggingDisabled) Log.w(tag, message);
    }

    /**
     * The throwable's stack trace is written only while logging is on, the same as the message.
     */
    public static void w(String tag, String message, Throwable throwable) {
        if (!isLoggingDisabled) Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        if (!isLoggingDisabled) Log.e(tag, message);
    }
}
