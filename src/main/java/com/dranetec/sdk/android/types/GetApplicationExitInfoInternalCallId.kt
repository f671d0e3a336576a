/*
 * Wraps an HTByteArray in a distinct type; byteCount, print and Parser all delegate to the wrapped
 * array, so this id is encoded exactly as the array is and adds no bytes of its own.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class GetApplicationExitInfoInternalCallId(val rawValue: HTByteArray): HTPrintable {
    override fun byteCount(): Int {
        return this.rawValue.byteCount()
    }

    override fun print(buffer: ByteBuffer) {
        this.rawValue.print(buffer)
    }

    object Parser: com.dranetec.sdk.android.types.Parser<GetApplicationExitInfoInternalCallId> {
        override fun parse(buffer: ByteBuffer): GetApplicationExitInfoInternalCallId {
            return GetApplicationExitInfoInternalCallId(HTByteArray.Parser.parse(buffer))
        }
    }
}
