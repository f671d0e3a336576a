package com.dranetec.sdk.android.types

/**
 *  Action that expects DraneTec SDK for Android to perform
 *
 */
@JsonSerializable(variantJsonLabelFormat = JsonSerializable.JsonLabelFormat.SNAKE_CASE)
sealed class Action : HTPrintable {
    /**
     *  Subscribe to location changes
     *
     *  @param callbackId: ID of the callback
     */
    data class SubscribeToLocation internal constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) :
        Action()

    /**
     *  Subscribe to active orders changes
     *
     *  @param callbackId: ID of the callback
     */
    data class SubscribeToOrders internal constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) :
        Action()

    /**
     *  Confirms the completion of handling the subscribing to the steps updates
     *
     * @param hTResultHTOptionalHTBooleanAndroidError The result of handling the action
     */
    data class SubscribeToStepsCompleted internal constructor(
        val androidShellSubscribeToStepsInternalCallId: AndroidShellSubscribeToStepsInternalCallId,
        val hTResultHTOptionalHTBooleanAndroidError: HTResult<HTOptional<HTBoolean>, AndroidError>
    ) : Action()

    /**
     *  Confirms the completion of unsubscribing from the GPS provider availability changes
     *
     * @param androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId Token
     */
    data class UnsubscribeFromGPSProviderAvailabilityCompleted internal constructor(
        val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
    ) : Action()

    /**
     *  Confirms the completion of handling the subscribing to the screen status intents
     *
     * @param androidShellSubscribeToScreenStatusIntentsInternalCallId Token
     */
    data class SubscribeToScreenStatusIntentsCompleted internal constructor(
        val androidShellSubscribeToScreenStatusIntentsInternalCallId: AndroidShellSubscribeToScreenStatusIntentsInternalCallId
    ) : Action()

    /**
     *  Confirms the completion of handling the location changes
     *
     * @param androidShellSubscribeToLocationValueInternalCallId Token
     */
    data class SubscribeToLocationValueCompleted internal constructor(
        val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId
    ) : Action()

    /**
     *  Confirms the completion of handling the active orders changes
     *
     * @param androidShellSubscribeToOrdersValueInternalCallId Token
     */
    data class SubscribeToOrdersValueCompleted internal constructor(
        val androidShellSubscribeToOrdersValueInternalCallId: AndroidShellSubscribeToOrdersValueInternalCallId
    ) : Action()

}
