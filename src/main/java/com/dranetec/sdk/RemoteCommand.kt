package com.dranetec.sdk

import com.dranetec.sdk.logger.HTLogger
import com.google.gson.annotations.SerializedName

/**
 * What the server asks of this device, as the device-settings answer gives it:
 * `{"tracking": "start"}` or `{"tracking": "stop"}`; an answer without it asks nothing.
 */
class RemoteCommand {
    @SerializedName("tracking")
    var tracking: String? = null

    /** Where the command came from, put before its name in the log. */
    @Transient
    var eventHintPrefix: String? = null

    fun executeCommand() {
        // With no provider yet, the command is dropped.
        val provider = CoreSDKProvider.current ?: return
        when (tracking) {
            START -> provider.startTracking()
            STOP -> provider.stopTracking()
            else -> return
        }
        HTLogger.i(TAG, "$eventHintPrefix: tracking $tracking")
    }

    companion object {
        private const val TAG = "RemoteCommand"
        const val SYNC = "sync"
        private const val START = "start"
        private const val STOP = "stop"
    }
}
