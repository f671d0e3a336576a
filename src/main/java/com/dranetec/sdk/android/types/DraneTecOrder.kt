/*
 * Wraps one order handle string; its encoded bytes, size and parsing are those of the HTString
 * alone, with nothing added around it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class DraneTecOrder(val orderHandle: HTString) : HTPrintable {
	override fun byteCount(): Int = orderHandle.byteCount()
	
	override fun print(buffer: ByteBuffer) { orderHandle.print(buffer) }
	
	object Parser : com.dranetec.sdk.android.types.Parser<DraneTecOrder> {
		override fun parse(buffer: ByteBuffer): DraneTecOrder {
			return DraneTecOrder(HTString.Parser.parse(buffer))
		}
	}
}
