/*
 * Supplies the default map from ExternalCallId to Unit continuations for cancelling order
 * subscriptions, forwarding to the same-named function in this package, with failures reported as
 * AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation

object GetDefaultCancelSubscriptionToOrdersContinuations: () -> Result<Map<ExternalCallId, Continuation<Unit>>, AndroidError> {
    override operator fun invoke() = getDefaultCancelSubscriptionToOrdersContinuations()
}
