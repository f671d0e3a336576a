/*
 * Encodes lifecycle events as a single flex-encoded tag with no payload, numbered 0 through 6 in
 * declaration order from OnCreate to OnAny. Each variant is a singleton object, so print writes
 * only its tag and Parser maps that tag back to the same instance.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class LifecycleEvent: HTPrintable {
    object OnCreate : LifecycleEvent() {
		/**
		 * byteCount builds the same HTFlex value that print writes, so the reported size matches
		 * the bytes actually written.
		 */
		override fun byteCount(): Int = HTFlex<Any>(0).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(0).print(buffer) }
    }
    object OnStart : LifecycleEvent() {
		override fun byteCount(): Int = HTFlex<Any>(1).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(1).print(buffer) }
    }
    object OnResume : LifecycleEvent() {
		override fun byteCount(): Int = HTFlex<Any>(2).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(2).print(buffer) }
    }
    object OnPause : LifecycleEvent() {
		override fun byteCount(): Int = HTFlex<Any>(3).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(3).print(buffer) }
    }
    object OnStop : LifecycleEvent() {
		override fun byteCount(): Int = HTFlex<Any>(4).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(4).print(buffer) }
    }
    object OnDestroy : LifecycleEvent() {
		override fun byteCount(): Int = HTFlex<Any>(5).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(5).print(buffer) }
    }
    object OnAny : LifecycleEvent() {
		override fun byteCount(): Int = HTFlex<Any>(6).byteCount()
		
		override fun print(buffer: ByteBuffer) {HTFlex<Any>(6).print(buffer) }
    }
	
	object Parser : com.dranetec.sdk.android.types.Parser<LifecycleEvent> {
		override fun parse(buffer: ByteBuffer): LifecycleEvent {
			// These numbers must stay in step with the tags each object prints; changing one side
			// alone would decode a different event, and any tag outside 0 to 6 throws.
			return when (HTFlex.Parser.parse(buffer).rawValue) {
				0 -> OnCreate
				1 -> OnStart
				2 -> OnResume
				3 -> OnPause
				4 -> OnStop
				5 -> OnDestroy
				6 -> OnAny
				else -> throw UnsupportedOperationException("Unknown tag for LifecycleEvent")
			}
		}
	}
}
