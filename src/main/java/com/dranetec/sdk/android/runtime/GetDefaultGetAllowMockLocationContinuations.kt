/*
 * Supplies the default map from ExternalCallId to coroutine continuations resumed with a Boolean
 * for the mock-location query, forwarding to the same-named function in this package.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultGetAllowMockLocationContinuations: () -> Result<Map<ExternalCallId, Continuation<Boolean>>, AndroidError> {
    override operator fun invoke() = getDefaultGetAllowMockLocationContinuations()
}
