/*
 * Wraps getDefaultSubscribeToIsTrackingCallbacks as a singleton provider of a map from CallbackId
 * to callbacks that each receive a Boolean, or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object GetDefaultSubscribeToIsTrackingCallbacks :
    () -> Result<Map<CallbackId, (Boolean) -> Unit>, AndroidError> {
    override fun invoke(): Result<Map<CallbackId, (Boolean) -> Unit>, AndroidError> =
        getDefaultSubscribeToIsTrackingCallbacks()
}
