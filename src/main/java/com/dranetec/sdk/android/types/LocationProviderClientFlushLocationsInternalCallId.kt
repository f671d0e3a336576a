/*
 * Gives a raw byte array its own type as a call id, so it cannot be mixed up with other byte
 * arrays, while encoding, size and parsing delegate unchanged to the HTByteArray.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

import kotlin.jvm.JvmInline

@JvmInline
value class LocationProviderClientFlushLocationsInternalCallId(val rawValue: HTByteArray) : HTPrintable {
	override fun byteCount(): Int = rawValue.byteCount()
	
	override fun print(buffer: ByteBuffer) { rawValue.print(buffer) }
	
	object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientFlushLocationsInternalCallId> {
		override fun parse(buffer: ByteBuffer): LocationProviderClientFlushLocationsInternalCallId {
			return LocationProviderClientFlushLocationsInternalCallId(HTByteArray.Parser.parse(buffer))
		}
	}
}
