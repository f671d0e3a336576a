/*
 * Wraps getDefaultSetMetadataContinuations as a stateless singleton function value that returns a
 * map from ExternalCallId to Unit continuations, or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object GetDefaultSetMetadataContinuations :
    () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override fun invoke(): Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> =
        getDefaultSetMetadataContinuations()
}
