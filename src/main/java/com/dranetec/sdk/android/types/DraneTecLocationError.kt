/*
 * Encodes a location error as a flex-encoded tag, followed only for tag 0 by a set of
 * DraneTecError; tags 1 and 2 carry nothing. byteCount reports exactly what print writes, and
 * Parser reads the tag first, then any payload, in print's order.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * DraneTec location error
 */
sealed class DraneTecLocationError: HTPrintable {
    data class Errors(val hTSetDraneTecError: HTSet<DraneTecError>) : DraneTecLocationError() {
		override fun byteCount(): Int = HTFlex<Any>(0).byteCount() + hTSetDraneTecError.byteCount()
		
		override fun print(buffer: ByteBuffer) {
			HTFlex<Any>(0).print(buffer); hTSetDraneTecError.print(buffer) }
    }
    object NotRunning : DraneTecLocationError() {
		override fun byteCount(): Int = HTFlex<Any>(1).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(1).print(buffer) }
    }
    object Starting : DraneTecLocationError() {
		override fun byteCount(): Int = HTFlex<Any>(2).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(2).print(buffer) }
    }
	
	object Parser : com.dranetec.sdk.android.types.Parser<DraneTecLocationError> {
		override fun parse(buffer: ByteBuffer): DraneTecLocationError {
			// Any tag outside 0 to 2 throws UnsupportedOperationException instead of falling back
			// to a default variant.
			return when (HTFlex.Parser.parse(buffer).rawValue) {
				0 -> Errors(HTSet.Parser(DraneTecError.Parser).parse(buffer))
				1 -> NotRunning
				2 -> Starting
				else -> throw UnsupportedOperationException("Unknown tag for DraneTecLocationError")
			}
		}
	}
}
