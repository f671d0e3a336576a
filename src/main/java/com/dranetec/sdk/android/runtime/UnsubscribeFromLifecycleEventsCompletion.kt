/*
 * Reports the Result of a lifecycle-events unsubscription back through handleAction as an
 * Action.UnsubscribeFromLifecycleEventsCompleted.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.types.toHtResult

internal class UnsubscribeFromLifecycleEventsCompletion(private val handleAction: (Action) -> Result<Unit, AndroidError>, private val effect: Effect.UnsubscribeFromLifecycleEvents) : (Result<Unit, AndroidError>) -> Unit {
    override operator fun invoke(result: Result<Unit, AndroidError>) {
        // The Result is mapped with UnsubscribeFromLifecycleEventsMapper and converted by
        // toHtResult; the effect's internal call id ties the action to the effect that started it.
        handleAction(Action.UnsubscribeFromLifecycleEventsCompleted(effect.androidShellUnsubscribeFromLifecycleInternalCallId, result.map(UnsubscribeFromLifecycleEventsMapper).toHtResult()))
    }
}
