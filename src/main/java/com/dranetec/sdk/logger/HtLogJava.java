/*
 * Static helpers that forward a message to HtLog's shared logger at verbose or debug level.
 */
package com.dranetec.sdk.logger;

public class HtLogJava {
    public static void v(String msg, Tags tags) {
        HtLog.INSTANCE.log(msg, tags, LogChannel.VERBOSE);
    }

    public static void d(String msg, Class<?> aClass) {
        HtLog.INSTANCE.log(msg, new Tags(aClass), LogChannel.DEBUG);
    }
}
