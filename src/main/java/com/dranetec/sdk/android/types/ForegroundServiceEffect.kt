/*
 * Encodes a two-variant effect as a tagged record: an HTFlex tag, 0 for StartService and 1 for
 * StopService, followed by that variant's fields. byteCount adds up the tag and field sizes so a
 * buffer can be sized before print writes them, and Parser reads the tag and then the fields back.
 * All three must keep the same tag values and field order, or a round trip misreads the bytes.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ForegroundServiceEffect: HTPrintable {
    override fun byteCount(): Int {
        // The size is the tag's size plus each field's size, counted in the same order print
        // writes them; StopService also counts its trailing boolean.
        return when (this) {
            is StartService -> {
                HTFlex(0).byteCount() +
                    this.androidShellStartForegroundServiceInternalCallId.byteCount() +
                    this.foregroundNotificationParams.byteCount() +
                    this.foregroundServiceType.byteCount()
            }
            is StopService -> {
                HTFlex(1).byteCount() +
                    this.androidShellStopForegroundServiceInternalCallId.byteCount() +
                    this.foregroundNotificationParams.byteCount() +
                    this.foregroundServiceType.byteCount() +
                    this.hTBoolean.byteCount()
            }
        }
    }

    override fun print(buffer: ByteBuffer) {
        // The buffer must have at least byteCount() bytes remaining, since every field is written
        // straight into it after the tag.
        when (this) {
            is StartService -> {
                HTFlex(0).print(buffer)
                this.androidShellStartForegroundServiceInternalCallId.print(buffer)
                this.foregroundNotificationParams.print(buffer)
                this.foregroundServiceType.print(buffer)
            }
            is StopService -> {
                HTFlex(1).print(buffer)
                this.androidShellStopForegroundServiceInternalCallId.print(buffer)
                this.foregroundNotificationParams.print(buffer)
                this.foregroundServiceType.print(buffer)
                this.hTBoolean.print(buffer)
            }
        }
    }

    data class StartService (
        val androidShellStartForegroundServiceInternalCallId: AndroidShellStartForegroundServiceInternalCallId,
        val foregroundNotificationParams: ForegroundNotificationParams,
        val foregroundServiceType: ForegroundServiceType
    ): ForegroundServiceEffect()

    data class StopService (
        val androidShellStopForegroundServiceInternalCallId: AndroidShellStopForegroundServiceInternalCallId,
        val foregroundNotificationParams: ForegroundNotificationParams,
        val foregroundServiceType: ForegroundServiceType,
        val hTBoolean: HTBoolean
    ): ForegroundServiceEffect()

    object Parser: com.dranetec.sdk.android.types.Parser<ForegroundServiceEffect> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceEffect {
            // The leading flex value selects the variant.
            return when (HTFlex.Parser.parse(buffer).rawValue) {
                // Kotlin evaluates constructor arguments left to right, so the fields are read in
                // the same order print wrote them.
                0 -> StartService(
                    AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer),
                    ForegroundNotificationParams.Parser.parse(buffer),
                    ForegroundServiceType.Parser.parse(buffer)
                )

                // Tag 1 reads one field more than tag 0: the boolean that StopService writes last.
                1 -> StopService(
                    AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer),
                    ForegroundNotificationParams.Parser.parse(buffer),
                    ForegroundServiceType.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )

                else -> throw UnsupportedOperationException("Unknown tag for ForegroundServiceEffect")
            }
        }
    }
}
