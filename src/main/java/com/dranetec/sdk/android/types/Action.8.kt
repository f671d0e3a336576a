package com.dranetec.sdk.android.types

import java.util.UUID

/**
 * Closed set of actions; a `when` over an Action can be exhaustive without an else branch, and
 * adding a subclass forces every such `when` to handle it.
 */
sealed class Action(
): HTPrintable {



    /**
     * The private constructor blocks direct construction outside this class, so instances cannot
     * be built from arbitrary call ids and results elsewhere.
     */
    data class GetResourceDrawableCompleted private constructor(
        val androidShellGetResourceDrawableInternalCallId: AndroidShellGetResourceDrawableInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action(

    )

    data class GetResourceStringCompleted private constructor(
        val androidShellGetResourceStringInternalCallId: AndroidShellGetResourceStringInternalCallId,
        val hTResultHTStringAndroidError: HTResult<HTString, AndroidError>
    ) : Action(

    )

    data class GetSystemFeaturesCompleted private constructor(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId,
        val hTResultHTListFeatureInfoAndroidError: HTResult<HTList<FeatureInfo>, AndroidError>
    ) : Action(

    )

    data class GetWorkerHandle private constructor(
        val externalCallId: ExternalCallId
    ) : Action(

    )

    /**
     * Unlike most actions here, this constructor is public and carries no call id, only the init
     * outcome.
     */
    data class InitFinished(
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action(

    )

    data class Locate private constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action(

    )

    data class LocateValueCompleted private constructor(
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId
    ) : Action(

    )

    /**
     * Wraps a nested action type so its cases pass through this hierarchy unchanged.
     */
    data class LocationProviderClient(
        val locationProviderClientAction: LocationProviderClientAction
    ) : Action(

    )
}
