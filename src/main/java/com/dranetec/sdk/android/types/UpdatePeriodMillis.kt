/*
 * Wraps an HTLong millisecond period; byteCount, print and Parser all pass through to HTLong, so
 * it adds no tag and reads back from the same bytes HTLong writes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Update period in milliseconds
 *
 */
@JvmInline
value class UpdatePeriodMillis(val rawValue: HTLong) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer): Unit = rawValue.print(buffer)

    object Parser : com.dranetec.sdk.android.types.Parser<UpdatePeriodMillis> {
        override fun parse(buffer: ByteBuffer): UpdatePeriodMillis =
            UpdatePeriodMillis(HTLong.Parser.parse(buffer))
    }
}
