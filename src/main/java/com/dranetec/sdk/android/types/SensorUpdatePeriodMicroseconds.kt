/*
 * Wraps an HTInt microsecond period so it is sized, written and read exactly as the bare HTInt
 * would be, adding no tag or extra bytes of its own.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Sensor update period in microseconds
 *
 */
@JvmInline
value class SensorUpdatePeriodMicroseconds(val rawValue: HTInt) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer): Unit = rawValue.print(buffer)

    object Parser : com.dranetec.sdk.android.types.Parser<SensorUpdatePeriodMicroseconds> {
        override fun parse(buffer: ByteBuffer): SensorUpdatePeriodMicroseconds =
            SensorUpdatePeriodMicroseconds(HTInt.Parser.parse(buffer))
    }
}
