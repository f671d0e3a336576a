package com.dranetec.sdk.android.types

// Each variant holds its own data and provides equality, hashing and string form for it.
sealed class Action : HTPrintable {

    data class GetManifestMetadataValueStringCompleted(
        val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTStringAndroidError: HTResult<GetManifestMetadataValueResponse<HTString>, AndroidError>
    ) : Action() {
        /**
         * The string form embeds the nested result's own toString, so its output length and detail
         * follow that type.
         */
        override fun toString(): String =
            "GetManifestMetadataValueStringCompleted(androidShellGetManifestMetadataValueStringInternalCallId=$androidShellGetManifestMetadataValueStringInternalCallId, hTResultGetManifestMetadataValueResponseHTStringAndroidError=$hTResultGetManifestMetadataValueResponseHTStringAndroidError)"

        /**
         * Written out here, so Kotlin does not generate equals, hashCode or toString for this
         * variant, but copy and componentN still come from the data class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check keeps variants apart, so two different variants are never equal even
            // when their field values match.
            if (other !is GetManifestMetadataValueStringCompleted) return false

            // Fields are compared in declaration order and the first mismatch returns false, so
            // equality depends on the equals of each field's own type.
            if (androidShellGetManifestMetadataValueStringInternalCallId != other.androidShellGetManifestMetadataValueStringInternalCallId) return false
            if (hTResultGetManifestMetadataValueResponseHTStringAndroidError != other.hTResultGetManifestMetadataValueResponseHTStringAndroidError) return false

            return true
        }

        /**
         * Combines the two field hashes as first * 31 + second, e.g. field hashes 2 and 5 give 2 *
         * 31 + 5 = 67. Int overflow wraps silently, which is harmless for hashing. Equal fields
         * always give equal hashes, so this stays consistent with equals.
         */
        override fun hashCode(): Int =
            androidShellGetManifestMetadataValueStringInternalCallId.hashCode() * 31 +
                hTResultGetManifestMetadataValueResponseHTStringAndroidError.hashCode()
    }

    /**
     * Carries only the caller's call id, like GetName and GetOrders. The variant type alone says
     * what is requested.
     */
    data class GetMetadata(
        val externalCallId: ExternalCallId
    ) : Action() {
        override fun toString(): String =
            "GetMetadata(externalCallId=$externalCallId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetMetadata) return false

            if (externalCallId != other.externalCallId) return false

            return true
        }

        /**
         * The hash is the id's hash alone, so GetMetadata, GetName and GetOrders built from the
         * same id hash alike but are still unequal by type.
         */
        override fun hashCode(): Int =
            externalCallId.hashCode()
    }

    data class GetName(
        val externalCallId: ExternalCallId
    ) : Action() {
        override fun toString(): String =
            "GetName(externalCallId=$externalCallId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetName) return false

            if (externalCallId != other.externalCallId) return false

            return true
        }

        override fun hashCode(): Int =
            externalCallId.hashCode()
    }

    data class GetOrders(
        val externalCallId: ExternalCallId
    ) : Action() {
        override fun toString(): String =
            "GetOrders(externalCallId=$externalCallId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetOrders) return false

            if (externalCallId != other.externalCallId) return false

            return true
        }

        override fun hashCode(): Int =
            externalCallId.hashCode()
    }

    data class GetPowerManagerStatusCompleted(
        val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId,
        val hTResultAndroidPowerManagerStatusAndroidError: HTResult<AndroidPowerManagerStatus, AndroidError>
    ) : Action() {
        override fun toString(): String =
            "GetPowerManagerStatusCompleted(androidShellGetPowerManagerStatusInternalCallId=$androidShellGetPowerManagerStatusInternalCallId, hTResultAndroidPowerManagerStatusAndroidError=$hTResultAndroidPowerManagerStatusAndroidError)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetPowerManagerStatusCompleted) return false

            if (androidShellGetPowerManagerStatusInternalCallId != other.androidShellGetPowerManagerStatusInternalCallId) return false
            if (hTResultAndroidPowerManagerStatusAndroidError != other.hTResultAndroidPowerManagerStatusAndroidError) return false

            return true
        }

        /**
         * Same 31-multiplier scheme as the other two-field variants. Swapping the fields would
         * change the hash but not equality.
         */
        override fun hashCode(): Int =
            androidShellGetPowerManagerStatusInternalCallId.hashCode() * 31 +
                hTResultAndroidPowerManagerStatusAndroidError.hashCode()
    }

    /**
     * Pairs the internal call id with the state it returned. Two completions for different call
     * ids are unequal even when the states match.
     */
    data class GetPreRustSdkStateCompleted(
        val androidShellGetPreRustSdkStateInternalCallId: AndroidShellGetPreRustSdkStateInternalCallId,
        val preRustSdkState: PreRustSdkState
    ) : Action() {
        override fun toString(): String =
            "GetPreRustSdkStateCompleted(androidShellGetPreRustSdkStateInternalCallId=$androidShellGetPreRustSdkStateInternalCallId, preRustSdkState=$preRustSdkState)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetPreRustSdkStateCompleted) return false

            if (androidShellGetPreRustSdkStateInternalCallId != other.androidShellGetPreRustSdkStateInternalCallId) return false
            if (preRustSdkState != other.preRustSdkState) return false

            return true
        }

        override fun hashCode(): Int =
            androidShellGetPreRustSdkStateInternalCallId.hashCode() * 31 +
                preRustSdkState.hashCode()
    }

    /**
     * The response wraps an optional string, so a completed call with no token is still a distinct
     * value from a failed one. Equality here depends on PluginResponse's equals.
     */
    data class GetPushTokenCompleted(
        val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
        val pluginResponseHTOptionalHTString: PluginResponse<HTOptional<HTString>>
    ) : Action() {
        override fun toString(): String =
            "GetPushTokenCompleted(androidShellGetPushTokenInternalCallId=$androidShellGetPushTokenInternalCallId, pluginResponseHTOptionalHTString=$pluginResponseHTOptionalHTString)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetPushTokenCompleted) return false

            if (androidShellGetPushTokenInternalCallId != other.androidShellGetPushTokenInternalCallId) return false
            if (pluginResponseHTOptionalHTString != other.pluginResponseHTOptionalHTString) return false

            return true
        }

        override fun hashCode(): Int =
            androidShellGetPushTokenInternalCallId.hashCode() * 31 +
                pluginResponseHTOptionalHTString.hashCode()
    }
}
