/*
 * Wraps getDefaultHandleAction as a singleton (Action) -> Result function that forwards each
 * action unchanged and returns its Unit or AndroidError outcome.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError

internal object GetDefaultHandleAction : (Action) -> Result<Unit, AndroidError> {
    override fun invoke(action: Action): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
