/*
 * Wraps an HTString service name, passing sizing, writing and parsing to HTString, so the encoded
 * form is the same as a bare HTString.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Service name
 *
 */
@JvmInline
value class ServiceName(val rawValue: HTString) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()

    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)

    object Parser : com.dranetec.sdk.android.types.Parser<ServiceName> {
        override fun parse(buffer: ByteBuffer): ServiceName = ServiceName(HTString.Parser.parse(buffer))
    }
}
