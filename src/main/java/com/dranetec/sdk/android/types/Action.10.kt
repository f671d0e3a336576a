package com.dranetec.sdk.android.types

/**
 * Each subclass is one immutable message value. The class is sealed, so every case is declared in
 * this file, and a `when` over an Action can be exhaustive without an else branch.
 */
sealed class Action : HTPrintable {
    /**
     * Completion actions carry only the internal call id of the removal that finished.
     */
    data class RemoveSubscribeToIsAvailableCallbackCompleted(
        val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId,
    ) : Action()
    data class RemoveSubscribeToIsTrackingCallbackCompleted(
        val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId,
    ) : Action()
    data class RemoveSubscribeToLocationCallbackCompleted(
        val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId,
    ) : Action()
    data class RemoveSubscribeToOrdersCallbackCompleted(
        val androidShellRemoveSubscribeToOrdersCallbackInternalCallId: AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId,
    ) : Action()
    data class SendErrorAction(
        val androidError: AndroidError,
    ) : Action()
    /**
     * A call carrying an ExternalCallId keeps that id with its argument, so a result can be
     * matched back to the call that caused it.
     */
    data class SetAllowMockLocation(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()
    data class SetDynamicPublishableKey(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()
    data class SetIsAvailable(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()
}
