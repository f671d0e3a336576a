/*
 * Pairs a location with a double deviation, written back to back with no tag or length between
 * them, so Parser must read the location first and the deviation second, as print writes them.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class DraneTecLocationWithDeviation(val location: DraneTecLocation, val deviation: HTDouble) : HTPrintable {
	override fun byteCount(): Int = location.byteCount() + deviation.byteCount()
	
	override fun print(buffer: ByteBuffer) { location.print(buffer); deviation.print(buffer) }
	
	object Parser : com.dranetec.sdk.android.types.Parser<DraneTecLocationWithDeviation> {
		override fun parse(buffer: ByteBuffer): DraneTecLocationWithDeviation {
			return DraneTecLocationWithDeviation(DraneTecLocation.Parser.parse(buffer), HTDouble.Parser.parse(buffer))
		}
	}
}
