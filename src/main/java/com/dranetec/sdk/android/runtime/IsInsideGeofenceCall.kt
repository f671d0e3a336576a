/*
 * Binds an order handle at construction so that a later suspending invoke calls isInsideGeofence
 * with it.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result

internal class IsInsideGeofenceCall(private val orderHandle: String) {
    suspend operator fun invoke(): Result<Boolean, DraneTec.LocationError> {
        return isInsideGeofence(orderHandle)
    }
}
