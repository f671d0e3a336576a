/*
 * Encodes and decodes the three plugin kinds as one HTFlex tag: 0 for ActivityService, 1 for
 * LocationServices, 2 for PushService. byteCount, print and Parser.parse must keep the same number
 * for each kind, or a written value reads back as a different plugin.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * SDK plugin types
 *
 */
sealed class PluginType : HTPrintable {
    /**
     * Activity service plugin type
     */
    object ActivityService : PluginType()

    /**
     * Location services plugin type
     */
    object LocationServices : PluginType()

    /**
     * Push service plugin type
     */
    object PushService : PluginType()

    /**
     * Reports the size of the same HTFlex value that print writes for this object.
     */
    override fun byteCount(): Int =
        when (this) {
            is ActivityService -> HTFlex(0U).byteCount()
            is LocationServices -> HTFlex(1U).byteCount()
            is PushService -> HTFlex(2U).byteCount()
        }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is ActivityService -> HTFlex(0U).print(buffer)
            is LocationServices -> HTFlex(1U).print(buffer)
            is PushService -> HTFlex(2U).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<PluginType> {
        /**
         * Reads one HTFlex from the buffer's current position; any other tag, for example 3,
         * throws UnsupportedOperationException instead of returning a default.
         */
        override fun parse(buffer: ByteBuffer): PluginType =
            when (HTFlex.Parser.parse(buffer).rawValue) {
                0U -> ActivityService
                1U -> LocationServices
                2U -> PushService
                else -> throw UnsupportedOperationException("Unknown tag for PluginType")
            }
    }
}
