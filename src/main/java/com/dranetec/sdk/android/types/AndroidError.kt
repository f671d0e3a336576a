/*
 * Represents the errors the Android SDK layer can report and converts them to and from a byte form
 * through ByteBuffer. Each variant has a fixed integer tag, from 0 to 8, written as an HTFlex and
 * followed by that variant's payload fields. byteCount adds up the same parts that print writes,
 * case by case. Parser reads the tag first and then parses the payload of the matching variant.
 * The tag numbers and the field order must stay the same in byteCount, print and Parser, or
 * encoded errors will decode as the wrong variant or read misaligned fields.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class AndroidError: HTPrintable {
    data class ApiVersionNotSupported(val apiVersionError: ApiVersionError): AndroidError()

    data class Exception(val androidException: AndroidException): AndroidError()

    /**
     * Singleton variants carry no data, so their encoding is only the tag.
     */
    object InitializationFailed: AndroidError()

    data class NotificationChannelDoesNotExist(val hTString: HTString): AndroidError()

    data class NoValueForKey(val hTString: HTString): AndroidError()

    object NoListenerOnUnsubscribe: AndroidError()

    data class NullResult(val androidSystemApi: AndroidSystemApi): AndroidError()

    data class UnexpectedStopServiceInternalCallId(
        val androidShellStopForegroundServiceInternalCallId: AndroidShellStopForegroundServiceInternalCallId
    ): AndroidError()

    data class WrongSystemServiceType(
        val serviceName: ServiceName,
        val className: ClassName
    ): AndroidError()

    /**
     * Each case adds the byteCount of its tag to the byteCount of every payload field. For
     * example, WrongSystemServiceType counts HTFlex(8), then serviceName, then className.
     */
    override fun byteCount() = when (this) {
        is ApiVersionNotSupported ->
            HTFlex(0).byteCount() +
            apiVersionError.byteCount()
        is Exception ->
            HTFlex(1).byteCount() +
            androidException.byteCount()
        is InitializationFailed ->
            HTFlex(2).byteCount()
        is NotificationChannelDoesNotExist ->
            HTFlex(3).byteCount() +
            hTString.byteCount()
        is NoValueForKey ->
            HTFlex(4).byteCount() +
            hTString.byteCount()
        is NoListenerOnUnsubscribe ->
            HTFlex(5).byteCount()
        is NullResult ->
            HTFlex(6).byteCount() +
            androidSystemApi.byteCount()
        is UnexpectedStopServiceInternalCallId ->
            HTFlex(7).byteCount() +
            androidShellStopForegroundServiceInternalCallId.byteCount()
        is WrongSystemServiceType ->
            HTFlex(8).byteCount() +
            serviceName.byteCount() +
            className.byteCount()
    }

    /**
     * Writes the tag first and then the payload fields in declaration order. Parser reads them
     * back in this order, so any reordering here must be matched in parse.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is ApiVersionNotSupported -> {
                HTFlex(0).print(buffer)
                apiVersionError.print(buffer)
            }
            is Exception -> {
                HTFlex(1).print(buffer)
                androidException.print(buffer)
            }
            is InitializationFailed -> {
                HTFlex(2).print(buffer)
            }
            is NotificationChannelDoesNotExist -> {
                HTFlex(3).print(buffer)
                hTString.print(buffer)
            }
            is NoValueForKey -> {
                HTFlex(4).print(buffer)
                hTString.print(buffer)
            }
            is NoListenerOnUnsubscribe -> {
                HTFlex(5).print(buffer)
            }
            is NullResult -> {
                HTFlex(6).print(buffer)
                androidSystemApi.print(buffer)
            }
            is UnexpectedStopServiceInternalCallId -> {
                HTFlex(7).print(buffer)
                androidShellStopForegroundServiceInternalCallId.print(buffer)
            }
            is WrongSystemServiceType -> {
                HTFlex(8).print(buffer)
                serviceName.print(buffer)
                className.print(buffer)
            }
        }
    }

    object Parser: com.dranetec.sdk.android.types.Parser<AndroidError> {
        override fun parse(buffer: ByteBuffer): AndroidError {
            // Any tag outside 0 through 8 falls to the else branch and throws
            // UnsupportedOperationException instead of returning a value.
            return when (HTFlex.Parser.parse(buffer).value) {
                0 -> ApiVersionNotSupported(
                    ApiVersionError.Parser.parse(buffer)
                )
                1 -> Exception(
                    AndroidException.Parser.parse(buffer)
                )
                // Tags 2 and 5 map to objects, so nothing past the tag is read for them.
                2 -> InitializationFailed
                3 -> NotificationChannelDoesNotExist(
                    HTString.Parser.parse(buffer)
                )
                4 -> NoValueForKey(
                    HTString.Parser.parse(buffer)
                )
                5 -> NoListenerOnUnsubscribe
                6 -> NullResult(
                    AndroidSystemApi.Parser.parse(buffer)
                )
                7 -> UnexpectedStopServiceInternalCallId(
                    AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer)
                )
                // The two fields are read in the same order print writes them: ServiceName first,
                // then ClassName.
                8 -> WrongSystemServiceType(
                    ServiceName.Parser.parse(buffer),
                    ClassName.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for AndroidError")
            }
        }
    }
}
