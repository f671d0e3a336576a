/*
 * Gathers random ids, clock conversions, timezone, carrier name and an emulator guess behind
 * instance methods. Because the public static sInstance can be reassigned, a subclass can replace
 * any of them. getCurrentTime and getUnixTime both read the clock through getSystemTimeMillis, so
 * overriding that one method moves both.
 */
package com.dranetec.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Ids, clocks and device facts behind one replaceable instance.
 */
public class StaticUtilsAdapter {

    public static StaticUtilsAdapter sInstance = new StaticUtilsAdapter();

    private static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final long NANOS_IN_MILLI = 1000000L;

    public UUID getUuid() {
        return UUID.randomUUID();
    }

    /**
     * For example 0 gives "1970-01-01T00:00:00.000Z".
     */
    public String asIso8601Timestamp(long unixTimeMillis) {
        // SimpleDateFormat is not thread-safe, so a new formatter per call lets concurrent callers
        // use this method. Pinning the UTC zone keeps the literal 'Z' true.
        SimpleDateFormat format = new SimpleDateFormat(ISO_8601_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(unixTimeMillis));
    }

    public String getCurrentTime() {
        return asIso8601Timestamp(getSystemTimeMillis());
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Yields null instead of throwing when no TelephonyManager is returned.
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    /**
     * Any single substring hit on the build properties counts as an emulator.
     */
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    /**
     * Turns an elapsed-realtime stamp in nanoseconds into wall-clock milliseconds.
     */
    public long getUnixTime(long elapsedRealtimeNanos) {
        // Example: if elapsedRealtimeNanos() is 5,000,000,000 and the stamp is 2,000,000,000,
        // agoMillis is 3000 and the result is now minus 3 s. Integer division drops
        // sub-millisecond remainders.
        long agoMillis = (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / NANOS_IN_MILLI;
        return getSystemTimeMillis() - agoMillis;
    }

    public long getSystemTimeMillis() {
        return System.currentTimeMillis();
    }
}
