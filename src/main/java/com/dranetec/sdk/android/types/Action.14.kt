package com.dranetec.sdk.android.types

/**
 * Sealed, so every subtype is declared here and a `when` over Action can be exhaustive without an
 * else branch. Adding a variant makes such `when` expressions fail to compile until they handle
 * it.
 */
sealed class Action: HTPrintable {
    data class UnsubscribeFromScreenStatusIntentsCompleted private constructor (
        val androidShellUnsubscribeFromScreenStatusIntentsInternalCallId: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId
    ) : Action()

    /**
     * Unlike the steps, lifecycle and activity variants, this one carries only the call id and no
     * result.
     */
    data class UnsubscribeFromBatteryIntentsCompleted private constructor (
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Action()

    data class UnsubscribeFromStepsCompleted private constructor (
        val androidShellUnsubscribeFromStepsInternalCallId: AndroidShellUnsubscribeFromStepsInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class UnsubscribeFromLifecycleEventsCompleted private constructor (
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class UpdateGPSProviderAvailability private constructor (
        val hTBoolean: HTBoolean
    ) : Action()

    data class UnsubscribeFromActivityCompleted private constructor (
        val androidShellUnsubscribeFromActivityInternalCallId: AndroidShellUnsubscribeFromActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()
    /**
     * The outer interface is written fully qualified because this nested object's own name shadows
     * it.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<Action>
}
