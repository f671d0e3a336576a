/*
 * Writes a message to Android's Log only while enabled. The tag is the source class's simple name,
 * the message is prefixed with the topic set, and the channel picks verbose or debug.
 */
package com.dranetec.sdk.logger

import android.util.Log

/**
 * Tagged logging; messages reach [Log] only while logging is enabled.
 */
object HtLog {
    /**
     * Volatile, so enabling logging on one thread is seen by callers on other threads.
     */
    @Volatile
    private var loggingEnabled = false

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    fun log(msg: String, tags: Tags, channel: LogChannel) {
        if (!loggingEnabled) return
        when (channel) {
            LogChannel.VERBOSE -> Log.v(tags.source, "$tags $msg")
            LogChannel.DEBUG -> Log.d(tags.source, "$tags $msg")
        }
    }

    fun d(msg: String, tags: Tags) = log(msg, tags, LogChannel.DEBUG)

    fun v(msg: String, tags: Tags) = log(msg, tags, LogChannel.VERBOSE)
}
