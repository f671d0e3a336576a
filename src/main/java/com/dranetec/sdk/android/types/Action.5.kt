package com.dranetec.sdk.android.types

/**
 * Closed set of actions: every subclass is declared in this file, so a `when` over Action can be
 * exhaustive without an else branch, and adding a case forces each such `when` to handle it.
 */
sealed class Action : HTPrintable {
    data class ForegroundService(val foregroundServiceAction: ForegroundServiceAction) : Action()

    
    /**
     * Requests from outside carry an ExternalCallId so the reply can be routed back to that
     * caller.
     */
    data class GetAllowMockLocation(val externalCallId: ExternalCallId) : Action()

    /**
     * Completion actions pair an internal call id with the result, so a result can be matched to
     * the request that produced it.
     */
    data class GetAppDataCompleted(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId,
        val hTResultAndroidAppDataAndroidError: HTResult<AndroidAppData, AndroidError>
    ) : Action()

    data class GetApplicationExitInfoCompleted(
        val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId,
        val hTOptionalApplicationExitInfo: HTOptional<ApplicationExitInfo>
    ) : Action()

    data class GetBatteryStatusCompleted(
        val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId,
        val hTResultHTOptionalBatteryStatusAndroidError: HTResult<HTOptional<BatteryStatus>, AndroidError>
    ) : Action()

    data class GetDeviceID(val externalCallId: ExternalCallId) : Action()

    data class GetDynamicPublishableKey(val externalCallId: ExternalCallId) : Action()

    data class GetErrors(val externalCallId: ExternalCallId) : Action()

    data class GetIsAvailable(val externalCallId: ExternalCallId) : Action()

}
