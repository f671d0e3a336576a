/*
 * Supplies the default map from ExternalCallId to location continuations, forwarding to the
 * same-named package function. Each continuation resumes with a Result holding either a
 * DraneTec.Location or a DraneTec.LocationError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultGetLocationContinuations: () -> Result<Map<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>>, AndroidError> {
    override operator fun invoke() = getDefaultGetLocationContinuations()
}
