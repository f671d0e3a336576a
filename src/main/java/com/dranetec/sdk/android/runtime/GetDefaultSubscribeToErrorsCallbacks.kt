package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId

/**
 * Stateless singleton exposing error-subscription callbacks keyed by CallbackId; each callback
 * receives the current set of DraneTec errors.
 */
internal object GetDefaultSubscribeToErrorsCallbacks :
    () -> Result<Map<CallbackId, (Set<DraneTec.Error>) -> Unit>, AndroidError> {
    /**
     * No map is kept in this object, so each call returns whatever
     * getDefaultSubscribeToErrorsCallbacks gives at that moment.
     */
    override fun invoke(): Result<Map<CallbackId, (Set<DraneTec.Error>) -> Unit>, AndroidError> =
        getDefaultSubscribeToErrorsCallbacks()
}
