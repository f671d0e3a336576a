package com.dranetec.sdk.android.types

// This file shows part of the Action class: the nested data classes for the geofence, tracking and
// location requests, and for the manifest metadata value completions. The rest of the class is
// declared in other parts.
sealed class Action : HTPrintable {
    /**
     * Carries only the caller's id, which is used to route the reply.
     */
    data class GetLocation(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Completion of the Int manifest metadata lookup, pairing the internal call id with its result
     * so the reply can be matched to the request that started it. The result carries either the
     * response or an AndroidError.
     */
    data class GetManifestMetadataValueIntCompleted(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTIntAndroidError: HTResult<GetManifestMetadataValueResponse<HTInt>, AndroidError>,
    ) : Action()

    data class GetManifestMetadataValueFloatCompleted(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTFloatAndroidError: HTResult<GetManifestMetadataValueResponse<HTFloat>, AndroidError>,
    ) : Action()

    data class GetManifestMetadataValueBooleanCompleted(
        val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTBooleanAndroidError: HTResult<GetManifestMetadataValueResponse<HTBoolean>, AndroidError>,
    ) : Action()

    /**
     * Holds the caller's id so the answer can be routed back, plus the HTString input for the
     * geofence check.
     */
    data class GetIsInsideGeofence(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    data class GetIsTracking(
        val externalCallId: ExternalCallId,
    ) : Action()
}
