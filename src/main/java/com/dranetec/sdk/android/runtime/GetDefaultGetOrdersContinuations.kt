/*
 * Supplies the default map from ExternalCallId to continuations resumed with a DraneTec.OrdersMap,
 * as a no-argument function object forwarding to the same-named package function; failures arrive
 * as AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultGetOrdersContinuations: () -> Result<Map<ExternalCallId, Continuation<DraneTec.OrdersMap>>, AndroidError> {
    override operator fun invoke() = getDefaultGetOrdersContinuations()
}
