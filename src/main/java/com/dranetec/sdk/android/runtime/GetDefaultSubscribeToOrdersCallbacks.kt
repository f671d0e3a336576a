/*
 * Exposes getDefaultSubscribeToOrdersCallbacks as a singleton no-argument function value whose map
 * holds, for each CallbackId, a handler taking a DraneTec.OrdersMap.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object GetDefaultSubscribeToOrdersCallbacks : () -> Result<Map<CallbackId, ((DraneTec.OrdersMap) -> Unit)>, AndroidError> {
    override operator fun invoke(): Result<Map<CallbackId, ((DraneTec.OrdersMap) -> Unit)>, AndroidError> = getDefaultSubscribeToOrdersCallbacks()
}
