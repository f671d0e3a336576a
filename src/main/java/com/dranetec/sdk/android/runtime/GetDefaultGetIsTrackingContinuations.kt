/*
 * Supplies the default map from ExternalCallId to continuations resumed with a Boolean tracking
 * flag, as a no-argument function object forwarding to the same-named package function.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultGetIsTrackingContinuations: () -> Result<Map<ExternalCallId, Continuation<Boolean>>, AndroidError> {
    override operator fun invoke() = getDefaultGetIsTrackingContinuations()
}
