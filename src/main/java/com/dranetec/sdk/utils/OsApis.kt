package com.dranetec.sdk.utils

/**
 * Device and app facts that come from the Android framework.
 */
interface OsApis {
    /** The hardware id from the secure settings. */
    val hardwareId: String?

    /** Whether the app's manifest requests background location. */
    val requestedBackgroundLocation: Boolean

    /** Whether the app removed the location foreground type of the SDK's service; null when unknown. */
    val foregroundServiceTypeRemoved: Boolean?
}
