/*
 * Exposes getDefaultSubscribeToLocationCallbacks as a singleton no-argument function value, so it
 * can be passed wherever a provider of the location callback map is expected.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object GetDefaultSubscribeToLocationCallbacks : () -> Result<Map<CallbackId, ((Result<DraneTec.Location, DraneTec.LocationError>) -> Unit)>, AndroidError> {
    /**
     * Delegates directly and returns that function's Result unchanged.
     */
    override operator fun invoke(): Result<Map<CallbackId, ((Result<DraneTec.Location, DraneTec.LocationError>) -> Unit)>, AndroidError> = getDefaultSubscribeToLocationCallbacks()
}
