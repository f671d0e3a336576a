package com.dranetec.sdk.android.types

/**
 * Sealed, so a `when` over Action is exhaustive and a new subtype must be handled wherever one is
 * matched. Each Subscribe request carries the caller's ExternalCallId and the CallbackId to
 * deliver to. Each completion carries only its own internal call id, and
 * SubscribeToLifecycleEventsCompleted is the only one that also carries a success-or-AndroidError
 * result.
 */
internal sealed class Action : HTPrintable {

    // Action SubscribeToErrors
    internal data class SubscribeToErrors constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

    // ActionCompleted SubscribeToErrors
    internal data class SubscribeToErrorsValueCompleted constructor(
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId
    ): Action()

    // Action SubscribeToIsAvailable
    internal data class SubscribeToIsAvailable constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

    // ActionCompleted SubscribeToIsAvailable
    internal data class SubscribeToIsAvailableValueCompleted constructor(
        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId
    ): Action()

    // Action SubscribeToIsTracking
    internal data class SubscribeToIsTracking constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

    // ActionCompleted SubscribeToIsTracking
    internal data class SubscribeToIsTrackingValueCompleted constructor(
        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId
    ): Action()

    // ActionCompleted SubscribeToLifecycleEvents
    internal data class SubscribeToLifecycleEventsCompleted constructor(
        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ): Action()

}
