/*
 * Encodes two service callbacks behind an HTFlex tag: 0 for OnTaskRemoved, and 1 for OnTrimMemory
 * followed by its HTInt payload. Parsing reads the tag first and reads an HTInt only for tag 1, so
 * print's write order must match.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Service event callbacks
 *
 */
sealed class ServiceCallbackEvent : HTPrintable {
    /**
     * Service.onTaskRemoved callback wrapper type id.
     */
    object OnTaskRemoved : ServiceCallbackEvent()

    /**
     * Service.onTrimMemory callback wrapper type id
     */
    data class OnTrimMemory(val hTInt: HTInt) : ServiceCallbackEvent()

    /**
     * For OnTrimMemory the size is the tag's size plus the HTInt's, matching the two values print
     * writes.
     */
    override fun byteCount(): Int =
        when (this) {
            is OnTaskRemoved -> HTFlex(0U).byteCount()
            is OnTrimMemory -> HTFlex(1U).byteCount() + this.hTInt.byteCount()
        }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is OnTaskRemoved -> HTFlex(0U).print(buffer)
            is OnTrimMemory -> {
                // The tag goes first because Parser.parse reads it to decide whether an HTInt
                // follows.
                HTFlex(1U).print(buffer)
                this.hTInt.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ServiceCallbackEvent> {
        override fun parse(buffer: ByteBuffer): ServiceCallbackEvent =
            when (HTFlex.Parser.parse(buffer).rawValue) {
                0U -> OnTaskRemoved
                1U -> OnTrimMemory(HTInt.Parser.parse(buffer))
                else -> throw UnsupportedOperationException("Unknown tag for ServiceCallbackEvent")
            }
    }
}
