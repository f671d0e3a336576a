package com.dranetec.sdk.android.types

/**
 * Closed set of inputs; a `when` over an Action with no else branch must list every subclass, so
 * adding one here makes each such `when` fail to compile until it is handled.
 */
sealed class Action : HTPrintable {

    /**
     * Cancellations carry both the external call and the callback being removed, so one
     * subscription can be cancelled without affecting others.
     */
    data class CancelSubscriptionToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToOrders(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Each Completed action echoes its internal call id so the result can be matched to the
     * request that started it.
     */
    data class CheckGPSProviderAvailabilityCompleted(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>
    ) : Action()

    data class CheckSelfPermissionCompleted(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTInt: HTInt
    ) : Action()

    data class CreateNotificationChannelCompleted(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

}
