/*
 * Exposes getDefaultSubscribeToLocationContinuations as a singleton no-argument function value
 * yielding continuations keyed by ExternalCallId, or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object GetDefaultSubscribeToLocationContinuations : () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    /**
     * Returns the delegate's Result unchanged.
     */
    override operator fun invoke(): Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> = getDefaultSubscribeToLocationContinuations()
}
