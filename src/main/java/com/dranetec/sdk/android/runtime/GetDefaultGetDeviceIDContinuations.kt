/*
 * Supplies the default map from ExternalCallId to continuations resumed with a String device ID,
 * as a no-argument function object forwarding to the same-named package function.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultGetDeviceIDContinuations: () -> Result<Map<ExternalCallId, Continuation<String>>, AndroidError> {
    override operator fun invoke() = getDefaultGetDeviceIDContinuations()
}
