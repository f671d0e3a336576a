/*
 * Encodes and decodes six kinds of location-provider client request to and from a ByteBuffer, each
 * as a tag, a typed call id and a plugin request payload. byteCount, print and Parser.parse must
 * all use the same tag numbers and the same part order, or encoded data will not read back. print
 * writes the tag, then the call id, then the payload, advancing the buffer's position. Parser
 * reads the tag, selects the case, then reads the remaining two parts in that same order from the
 * same buffer.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Each case pairs its own call id type with a PluginRequest, and the tag numbers 0 to 5 below are
 * what tell the cases apart on the wire.
 */
sealed class LocationProviderClientEffect : HTPrintable {
    /**
     * Adds the sizes of the same three parts that print writes for the case, so any change to
     * print's layout must be repeated here too.
     */
    override fun byteCount(): Int =
            when (this) {
                is FlushLocations -> HTFlex(0).byteCount() +
                        locationProviderClientFlushLocationsInternalCallId.byteCount() +
                        pluginRequestHTUnit.byteCount()
                is GetCurrentLocation -> HTFlex(1).byteCount() +
                        locationProviderClientGetCurrentLocationInternalCallId.byteCount() +
                        pluginRequestAndroidCurrentLocationRequest.byteCount()
                is GetLastLocation -> HTFlex(2).byteCount() +
                        locationProviderClientGetLastLocationInternalCallId.byteCount() +
                        pluginRequestAndroidLastLocationRequest.byteCount()
                is GetLocationAvailability -> HTFlex(3).byteCount() +
                        locationProviderClientGetLocationAvailabilityInternalCallId.byteCount() +
                        pluginRequestHTUnit.byteCount()
                is RemoveLocationUpdates -> HTFlex(4).byteCount() +
                        locationProviderClientRemoveLocationUpdatesInternalCallId.byteCount() +
                        pluginRequestHTUnit.byteCount()
                is RequestLocationUpdates -> HTFlex(5).byteCount() +
                        locationProviderClientRequestLocationUpdatesInternalCallId.byteCount() +
                        pluginRequestAndroidLocationRequest.byteCount()
            }

    /**
     * Writes tag, call id, then request; Parser.parse depends on this exact order, so swapping two
     * calls in any branch breaks decoding.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is FlushLocations -> {
                // Tag 0 must match the 0 branch in Parser.parse; every case here follows the same
                // pairing for tags 1 to 5.
                HTFlex(0).print(buffer)
                locationProviderClientFlushLocationsInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is GetCurrentLocation -> {
                HTFlex(1).print(buffer)
                locationProviderClientGetCurrentLocationInternalCallId.print(buffer)
                pluginRequestAndroidCurrentLocationRequest.print(buffer)
            }
            is GetLastLocation -> {
                HTFlex(2).print(buffer)
                locationProviderClientGetLastLocationInternalCallId.print(buffer)
                pluginRequestAndroidLastLocationRequest.print(buffer)
            }
            is GetLocationAvailability -> {
                HTFlex(3).print(buffer)
                locationProviderClientGetLocationAvailabilityInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is RemoveLocationUpdates -> {
                HTFlex(4).print(buffer)
                locationProviderClientRemoveLocationUpdatesInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is RequestLocationUpdates -> {
                HTFlex(5).print(buffer)
                locationProviderClientRequestLocationUpdatesInternalCallId.print(buffer)
                pluginRequestAndroidLocationRequest.print(buffer)
            }
        }
    }

    /**
     * FlushLocations, GetLocationAvailability and RemoveLocationUpdates all carry a
     * PluginRequest<HTUnit>, so on the wire they differ only in tag and call id type.
     */
    data class FlushLocations(val locationProviderClientFlushLocationsInternalCallId: LocationProviderClientFlushLocationsInternalCallId, val pluginRequestHTUnit: PluginRequest<HTUnit>) : LocationProviderClientEffect()

    data class GetCurrentLocation(val locationProviderClientGetCurrentLocationInternalCallId: LocationProviderClientGetCurrentLocationInternalCallId, val pluginRequestAndroidCurrentLocationRequest: PluginRequest<AndroidCurrentLocationRequest>) : LocationProviderClientEffect()

    data class GetLastLocation(val locationProviderClientGetLastLocationInternalCallId: LocationProviderClientGetLastLocationInternalCallId, val pluginRequestAndroidLastLocationRequest: PluginRequest<AndroidLastLocationRequest>) : LocationProviderClientEffect()

    data class GetLocationAvailability(val locationProviderClientGetLocationAvailabilityInternalCallId: LocationProviderClientGetLocationAvailabilityInternalCallId, val pluginRequestHTUnit: PluginRequest<HTUnit>) : LocationProviderClientEffect()

    data class RemoveLocationUpdates(val locationProviderClientRemoveLocationUpdatesInternalCallId: LocationProviderClientRemoveLocationUpdatesInternalCallId, val pluginRequestHTUnit: PluginRequest<HTUnit>) : LocationProviderClientEffect()

    data class RequestLocationUpdates(val locationProviderClientRequestLocationUpdatesInternalCallId: LocationProviderClientRequestLocationUpdatesInternalCallId, val pluginRequestAndroidLocationRequest: PluginRequest<AndroidLocationRequest>) : LocationProviderClientEffect()

    /**
     * Stateless decoder; all position state lives in the ByteBuffer passed to parse.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientEffect> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientEffect {
            // The tag is read first and advances the buffer, so each branch starts reading right
            // after it; any tag outside 0 to 5 throws UnsupportedOperationException instead of
            // returning a value.
            return when (HTFlex.Parser.parse(buffer).value) {
                // Kotlin evaluates constructor arguments left to right, so the call id is read
                // before the request, matching print's order.
                0 -> FlushLocations(LocationProviderClientFlushLocationsInternalCallId.Parser.parse(buffer), PluginRequest.Parser(HTUnit.Parser).parse(buffer))
                1 -> GetCurrentLocation(LocationProviderClientGetCurrentLocationInternalCallId.Parser.parse(buffer), PluginRequest.Parser(AndroidCurrentLocationRequest.Parser).parse(buffer))
                2 -> GetLastLocation(LocationProviderClientGetLastLocationInternalCallId.Parser.parse(buffer), PluginRequest.Parser(AndroidLastLocationRequest.Parser).parse(buffer))
                3 -> GetLocationAvailability(LocationProviderClientGetLocationAvailabilityInternalCallId.Parser.parse(buffer), PluginRequest.Parser(HTUnit.Parser).parse(buffer))
                // For example, a buffer whose tag reads as 4 yields RemoveLocationUpdates, built
                // from a RemoveLocationUpdates call id followed by a PluginRequest decoded with
                // HTUnit.Parser.
                4 -> RemoveLocationUpdates(LocationProviderClientRemoveLocationUpdatesInternalCallId.Parser.parse(buffer), PluginRequest.Parser(HTUnit.Parser).parse(buffer))
                // The payload parser is chosen per case, so a new case needs a matching
                // PluginRequest.Parser here, plus matching branches in byteCount and print.
                5 -> RequestLocationUpdates(LocationProviderClientRequestLocationUpdatesInternalCallId.Parser.parse(buffer), PluginRequest.Parser(AndroidLocationRequest.Parser).parse(buffer))
                else -> throw UnsupportedOperationException("Unknown tag for LocationProviderClientEffect")
            }
        }
    }
}
