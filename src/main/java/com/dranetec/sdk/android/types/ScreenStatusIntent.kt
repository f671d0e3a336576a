/*
 * Maps the screen-on and screen-off intent actions to HTFlex tags 0 and 1 for writing to and
 * reading from a ByteBuffer. print writes only the tag, byteCount sizes that same tag, and
 * Parser.parse turns the tag back into the matching object.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Wrapper type id for ACTION_SCREEN_ON / ACTION_SCREEN_OFF Intent
 * action.
 *
 */
sealed class ScreenStatusIntent : HTPrintable {
    /**
     * ACTION_SCREEN_ON wrapper type id
     *
     */
    object ActionScreenOn : ScreenStatusIntent()

    /**
     * ACTION_SCREEN_OFF wrapper type id
     *
     */
    object ActionScreenOff : ScreenStatusIntent()

    override fun byteCount(): Int =
        when (this) {
            is ActionScreenOn -> HTFlex(0U).byteCount()
            is ActionScreenOff -> HTFlex(1U).byteCount()
        }

    override fun print(buffer: ByteBuffer) {
        when (this) {
            is ActionScreenOn -> HTFlex(0U).print(buffer)
            is ActionScreenOff -> HTFlex(1U).print(buffer)
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ScreenStatusIntent> {
        /**
         * Reads one tag; any value other than 0 or 1 throws UnsupportedOperationException.
         */
        override fun parse(buffer: ByteBuffer): ScreenStatusIntent =
            when (HTFlex.Parser.parse(buffer).rawValue) {
                0U -> ActionScreenOn
                1U -> ActionScreenOff
                else -> throw UnsupportedOperationException("Unknown tag for ScreenStatusIntent")
            }
    }
}
