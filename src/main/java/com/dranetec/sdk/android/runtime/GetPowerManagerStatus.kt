/*
 * Wraps the api package's getPowerManagerStatus as a no-argument function object returning an
 * AndroidPowerManagerStatus or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidPowerManagerStatus

object GetPowerManagerStatus: () -> Result<AndroidPowerManagerStatus, AndroidError> {
    override operator fun invoke() = com.dranetec.sdk.android.api.getPowerManagerStatus()
}
