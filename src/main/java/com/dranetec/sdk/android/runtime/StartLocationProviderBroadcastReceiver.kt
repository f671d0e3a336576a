/*
 * Wraps startLocationProviderBroadcastReceiver from the broadcastreceiver package as a singleton
 * no-argument function value that returns Unit on success or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.broadcastreceiver.startLocationProviderBroadcastReceiver
import com.dranetec.sdk.android.types.AndroidError

internal object StartLocationProviderBroadcastReceiver : () -> Result<Unit, AndroidError> {
    override fun invoke(): Result<Unit, AndroidError> = startLocationProviderBroadcastReceiver()
}
