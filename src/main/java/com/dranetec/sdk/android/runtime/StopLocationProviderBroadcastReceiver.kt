/*
 * Wraps stopLocationProviderBroadcastReceiver from the broadcastreceiver package as a singleton
 * no-argument function value that returns Unit or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.stopLocationProviderBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StopLocationProviderBroadcastReceiver : () -> Result<Unit, AndroidError> {
    override fun invoke(): Result<Unit, AndroidError> = stopLocationProviderBroadcastReceiver()
}
