/*
 * Supplies the default map from ExternalCallId to geofence-check continuations, forwarding to the
 * same-named package function. Each continuation resumes with its own Result, so a
 * DraneTec.LocationError for one call is kept apart from an AndroidError raised while fetching the
 * map.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultGetIsInsideGeofenceContinuations: () -> Result<Map<ExternalCallId, Continuation<Result<Boolean, DraneTec.LocationError>>>, AndroidError> {
    override operator fun invoke() = getDefaultGetIsInsideGeofenceContinuations()
}
