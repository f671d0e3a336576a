/*
 * Supplies the default map from ExternalCallId to continuations resumed with an HTSet of
 * DraneTecError values, forwarding to the same-named package function. A failed lookup comes back
 * as AndroidError, so it stays apart from the errors delivered through each continuation.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.HTSet
import com.dranetec.sdk.android.types.DraneTecError
import kotlin.coroutines.Continuation

object GetDefaultGetErrorsContinuations: () -> Result<Map<ExternalCallId, Continuation<HTSet<DraneTecError>>>, AndroidError> {
    override operator fun invoke() = getDefaultGetErrorsContinuations()
}
