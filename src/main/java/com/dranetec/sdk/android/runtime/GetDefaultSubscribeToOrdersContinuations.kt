/*
 * Exposes getDefaultSubscribeToOrdersContinuations as a singleton no-argument function value;
 * invoking it returns that function's Result, with continuations keyed by ExternalCallId,
 * unchanged.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object GetDefaultSubscribeToOrdersContinuations : () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override operator fun invoke(): Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> = getDefaultSubscribeToOrdersContinuations()
}
