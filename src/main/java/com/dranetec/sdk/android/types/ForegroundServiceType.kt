/*
 * Wraps an HTInt in its own type and delegates size, writing and parsing to it, so the value is
 * encoded exactly like a plain HTInt with no tag added.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class ForegroundServiceType(val rawValue: HTInt): HTPrintable {
    override fun byteCount(): Int {
        return this.rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        this.rawValue.print(buffer)
    }

    object Parser: com.dranetec.sdk.android.types.Parser<ForegroundServiceType> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceType {
            return ForegroundServiceType(HTInt.Parser.parse(buffer))
        }
    }
}
