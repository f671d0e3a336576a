/*
 * Wraps the api package's getHistoricalProcessExitReasons as a no-argument function object
 * returning a single ApplicationExitInfo or an AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ApplicationExitInfo

object GetHistoricalProcessExitReasons: () -> Result<ApplicationExitInfo, AndroidError> {
    override operator fun invoke() = com.dranetec.sdk.android.api.getHistoricalProcessExitReasons()
}
