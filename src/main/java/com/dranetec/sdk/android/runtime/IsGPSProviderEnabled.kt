/*
 * Wraps the api function isGPSProviderEnabled as a singleton no-argument function value that
 * returns an HTBoolean, or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.isGPSProviderEnabled
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTBoolean

internal object IsGPSProviderEnabled : () -> Result<HTBoolean, AndroidError> {
    override fun invoke(): Result<HTBoolean, AndroidError> = isGPSProviderEnabled()
}
