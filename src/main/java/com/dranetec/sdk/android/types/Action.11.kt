package com.dranetec.sdk.android.types

/**
 * Closed set of actions: a `when` over Action must cover every subclass listed here, so adding one
 * forces every exhaustive match to be updated.
 */
sealed class Action : HTPrintable {

    /**
     * Setter actions carry the caller's ExternalCallId so the result can be routed back to that
     * call.
     */
    data class SetWorkerHandle(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Action()

    data class SetName(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Action()

    data class SetIsTracking(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Action()

    data class SetMetadata(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Action()

    data class SubscribeToGPSProviderAvailabilityCompleted(
        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId
    ) : Action()

    /**
     * Unlike the other completions, activity subscription can fail, so its result carries an
     * AndroidError.
     */
    data class SubscribeToActivityCompleted(
        val androidShellSubscribeToActivityInternalCallId: AndroidShellSubscribeToActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class SubscribeToBatteryIntentsCompleted(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Action()

}
