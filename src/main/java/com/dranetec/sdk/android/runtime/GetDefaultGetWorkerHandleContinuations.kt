/*
 * Wraps getDefaultGetWorkerHandleContinuations as a stateless singleton function value, usable
 * wherever a no-argument provider of this Result is expected.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

internal object GetDefaultGetWorkerHandleContinuations : () -> Result<Map<ExternalCallId, Continuation<String>>, AndroidError> {
    /**
     * Each continuation in the returned map is typed to resume with a String.
     */
    override fun invoke(): Result<Map<ExternalCallId, Continuation<String>>, AndroidError> =
        getDefaultGetWorkerHandleContinuations()
}
