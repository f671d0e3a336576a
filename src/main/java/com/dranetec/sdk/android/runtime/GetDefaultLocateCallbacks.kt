/*
 * Wraps getDefaultLocateCallbacks as a singleton provider of a map from CallbackId to callbacks,
 * each receiving either a DraneTec.Location or a set of DraneTec errors.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

internal object GetDefaultLocateCallbacks :
    () -> Result<Map<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> {
    override fun invoke(): Result<Map<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> =
        getDefaultLocateCallbacks()
}
