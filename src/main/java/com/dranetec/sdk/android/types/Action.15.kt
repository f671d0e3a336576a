package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Decoded only through Parser below, which maps one integer tag to each variant; the tag values
 * form a wire contract, so renumbering or reusing one makes every encoder that writes these tags
 * decode as a different Action.
 */
sealed class Action : HTPrintable {
    object OnBootCompleted : Action()

    // Reads the tag first, then the fields of the matching Action subtype.
    object Parser : com.dranetec.sdk.android.types.Parser<Action> {
        /**
         * Reads from the buffer's current position and advances it; any exception from a field
         * parser, or an unknown tag, escapes with the buffer already partly consumed, so the
         * caller cannot simply retry from the same position.
         */
        override fun parse(buffer: ByteBuffer): Action {
            // The tag is read with HTFlex.Parser before any field, so the buffer position must sit
            // exactly at the start of an encoded Action; each branch then consumes its fields in
            // place and leaves the buffer just past this Action.
            return when (HTFlex.Parser.parse(buffer)) {
                // Fields are read strictly in constructor argument order because each parser
                // consumes bytes from the shared buffer; swapping two arguments here shifts every
                // later read and silently misreads the rest of the message.
                0 -> AddGeotag(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer),
                    OrderStatus.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer)
                )
                // The deprecated form carries only the call id and the metadata map, without the
                // string and OrderStatus that tag 0 reads, so the two tags cannot share a branch.
                1 -> AddGeotagDeprecated(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer)
                )
                // Same field order as tag 0, with the DraneTecLocation read last; the location
                // must stay after the map because the map's parser decides where the map's bytes
                // end.
                2 -> AddGeotagExpectedLocation(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer),
                    OrderStatus.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer),
                    DraneTecLocation.Parser.parse(buffer)
                )
                3 -> AddGeotagExpectedLocationDeprecated(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer),
                    DraneTecLocation.Parser.parse(buffer)
                )
                // Tags 4 to 9 share one layout, an ExternalCallId followed by a CallbackId, and
                // differ only in which subscription they cancel.
                4 -> CancelLocate(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                5 -> CancelSubscriptionToErrors(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                6 -> CancelSubscriptionToIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                7 -> CancelSubscriptionToIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                8 -> CancelSubscriptionToLocation(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                9 -> CancelSubscriptionToOrders(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                // Completion results arrive wrapped in HTResult with AndroidError as the failure
                // side, so a platform failure is carried as data inside the Action instead of
                // being thrown here.
                10 -> CheckGPSProviderAvailabilityCompleted(
                    CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTBoolean.Parser,AndroidError.Parser).parse(buffer)
                )
                11 -> CheckSelfPermissionCompleted(
                    CheckSelfPermissionInternalCallId.Parser.parse(buffer),
                    HTInt.Parser.parse(buffer)
                )
                12 -> CreateNotificationChannelCompleted(
                    AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                13 -> ForegroundService(
                    ForegroundServiceAction.Parser.parse(buffer)
                )
                14 -> GetAllowMockLocation(
                    ExternalCallId.Parser.parse(buffer)
                )
                15 -> GetAppDataCompleted(
                    AndroidShellGetAppDataInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidAppData.Parser,AndroidError.Parser).parse(buffer)
                )
                // Unlike most completions this one has no HTResult; an absent value is expressed
                // only through HTOptional.
                16 -> GetApplicationExitInfoCompleted(
                    GetApplicationExitInfoInternalCallId.Parser.parse(buffer),
                    HTOptional.Parser(ApplicationExitInfo.Parser).parse(buffer)
                )
                // The success side is itself optional, so a successful call may still carry no
                // BatteryStatus.
                17 -> GetBatteryStatusCompleted(
                    AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTOptional.Parser(BatteryStatus.Parser),AndroidError.Parser).parse(buffer)
                )
                18 -> GetDeviceID(
                    ExternalCallId.Parser.parse(buffer)
                )
                19 -> GetDynamicPublishableKey(
                    ExternalCallId.Parser.parse(buffer)
                )
                20 -> GetErrors(
                    ExternalCallId.Parser.parse(buffer)
                )
                21 -> GetIsAvailable(
                    ExternalCallId.Parser.parse(buffer)
                )
                22 -> GetIsInsideGeofence(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                23 -> GetIsTracking(
                    ExternalCallId.Parser.parse(buffer)
                )
                24 -> GetLocation(
                    ExternalCallId.Parser.parse(buffer)
                )
                // The four manifest metadata tags, 25 to 28, differ only in the value parser
                // passed to GetManifestMetadataValueResponse; a new value type needs both a new
                // tag and a matching branch.
                25 -> GetManifestMetadataValueBooleanCompleted(
                    AndroidShellGetManifestMetadataValueBooleanInternalCallId.Parser.parse(
                        buffer
                    ),
                    HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTBoolean.Parser), AndroidError.Parser).parse(buffer)
                )
                26 -> GetManifestMetadataValueFloatCompleted(
                    AndroidShellGetManifestMetadataValueFloatInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTFloat.Parser), AndroidError.Parser).parse(buffer)
                )
                27 -> GetManifestMetadataValueIntCompleted(
                    AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTInt.Parser), AndroidError.Parser).parse(buffer)
                )
                28 -> GetManifestMetadataValueStringCompleted(
                    AndroidShellGetManifestMetadataValueStringInternalCallId.Parser.parse(
                        buffer
                    ),
                    HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTString.Parser), AndroidError.Parser).parse(buffer)
                )
                29 -> GetMetadata(
                    ExternalCallId.Parser.parse(buffer)
                )
                30 -> GetName(
                    ExternalCallId.Parser.parse(buffer)
                )
                31 -> GetOrders(
                    ExternalCallId.Parser.parse(buffer)
                )
                32 -> GetPowerManagerStatusCompleted(
                    AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidPowerManagerStatus.Parser,AndroidError.Parser).parse(buffer)
                )
                33 -> GetPreRustSdkStateCompleted(
                    AndroidShellGetPreRustSdkStateInternalCallId.Parser.parse(buffer),
                    PreRustSdkState.Parser.parse(buffer)
                )
                // The push token is wrapped in PluginResponse rather than HTResult, so it has no
                // AndroidError side to decode.
                34 -> GetPushTokenCompleted(
                    AndroidShellGetPushTokenInternalCallId.Parser.parse(buffer),
                    PluginResponse.Parser(HTOptional.Parser(HTString.Parser)).parse(buffer)
                )
                35 -> GetResourceDrawableCompleted(
                    AndroidShellGetResourceDrawableInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                36 -> GetResourceStringCompleted(
                    AndroidShellGetResourceStringInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTString.Parser,AndroidError.Parser).parse(buffer)
                )
                37 -> GetSystemFeaturesCompleted(
                    AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTList.Parser(FeatureInfo.Parser),AndroidError.Parser).parse(buffer)
                )
                38 -> GetWorkerHandle(
                    ExternalCallId.Parser.parse(buffer)
                )
                // Carries no call id, only the result, unlike the other completion tags.
                39 -> InitFinished(
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                40 -> Locate(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                // Tags that read only an internal call id carry no payload; the id alone tells the
                // receiver which request finished.
                41 -> LocateValueCompleted(
                    AndroidShellLocateValueInternalCallId.Parser.parse(buffer)
                )
                42 -> LocationProviderClient(
                    LocationProviderClientAction.Parser.parse(buffer)
                )
                43 -> OnActivityChanged(
                    HTResult.Parser(HTOptional.Parser(HTActivityInfo.Parser),AndroidError.Parser).parse(buffer)
                )
                44 -> OnBatteryIntentReceived(
                    BatteryIntent.Parser.parse(buffer)
                )
                45 -> OnScreenStatusIntentReceived(
                    ScreenStatusIntent.Parser.parse(buffer)
                )
                // A singleton with no fields, so nothing is read after the tag and the same
                // instance is returned every time.
                46 -> OnBootCompleted
                47 -> OnLifecycleEvent(
                    LifecycleEvent.Parser.parse(buffer)
                )
                48 -> OnServiceCallbackEvent(
                    ServiceCallbackEvent.Parser.parse(buffer)
                )
                // Step events and accuracy changes also come wrapped in HTResult, so a sensor
                // failure arrives as an Action rather than as an exception.
                49 -> OnStepsEvent(
                    HTResult.Parser(HTSensorEvent.Parser,AndroidError.Parser).parse(buffer)
                )
                50 -> OnStepsAccuracyChanged(
                    HTResult.Parser(HTInt.Parser,AndroidError.Parser).parse(buffer)
                )
                51 -> PluginRegistered(
                    HTPluginInfo.Parser.parse(buffer)
                )
                52 -> RemoveLocateCallbackCompleted(
                    AndroidShellRemoveLocateCallbackInternalCallId.Parser.parse(buffer)
                )
                53 -> RemoveSubscribeToErrorsCallbackCompleted(
                    AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.Parser.parse(buffer)
                )
                54 -> RemoveSubscribeToIsAvailableCallbackCompleted(
                    AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.Parser.parse(
                        buffer
                    )
                )
                55 -> RemoveSubscribeToIsTrackingCallbackCompleted(
                    AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.Parser.parse(
                        buffer
                    )
                )
                56 -> RemoveSubscribeToLocationCallbackCompleted(
                    AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.Parser.parse(
                        buffer
                    )
                )
                57 -> RemoveSubscribeToOrdersCallbackCompleted(
                    AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId.Parser.parse(buffer)
                )
                58 -> SendErrorAction(
                    AndroidError.Parser.parse(buffer)
                )
                59 -> SetAllowMockLocation(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                60 -> SetDynamicPublishableKey(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                61 -> SetIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                62 -> SetIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                63 -> SetMetadata(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer)
                )
                64 -> SetName(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                65 -> SetWorkerHandle(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                // Tag 66 is the GPS provider subscription, while its unsubscribe counterpart is
                // tag 81, so the numbering does not keep subscribe and unsubscribe pairs next to
                // each other.
                66 -> SubscribeToGPSProviderAvailabilityCompleted(
                    AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.Parser.parse(
                        buffer
                    )
                )
                67 -> SubscribeToActivityCompleted(
                    AndroidShellSubscribeToActivityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                68 -> SubscribeToBatteryIntentsCompleted(
                    AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                69 -> SubscribeToErrors(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                70 -> SubscribeToErrorsValueCompleted(
                    AndroidShellSubscribeToErrorsValueInternalCallId.Parser.parse(buffer)
                )
                71 -> SubscribeToIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                72 -> SubscribeToIsAvailableValueCompleted(
                    AndroidShellSubscribeToIsAvailableValueInternalCallId.Parser.parse(buffer)
                )
                73 -> SubscribeToIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                74 -> SubscribeToIsTrackingValueCompleted(
                    AndroidShellSubscribeToIsTrackingValueInternalCallId.Parser.parse(buffer)
                )
                75 -> SubscribeToLifecycleEventsCompleted(
                    AndroidShellSubscribeToLifecycleInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                76 -> SubscribeToLocation(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                77 -> SubscribeToLocationValueCompleted(
                    AndroidShellSubscribeToLocationValueInternalCallId.Parser.parse(buffer)
                )
                78 -> SubscribeToOrders(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                79 -> SubscribeToOrdersValueCompleted(
                    AndroidShellSubscribeToOrdersValueInternalCallId.Parser.parse(buffer)
                )
                80 -> SubscribeToScreenStatusIntentsCompleted(
                    AndroidShellSubscribeToScreenStatusIntentsInternalCallId.Parser.parse(buffer)
                )
                81 -> UnsubscribeFromGPSProviderAvailabilityCompleted(
                    AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse(
                        buffer
                    )
                )
                // The success value is an optional boolean, so a successful subscription may still
                // report no flag.
                82 -> SubscribeToStepsCompleted(
                    AndroidShellSubscribeToStepsInternalCallId.Parser.parse(buffer),
                    HTResult.Parser( 
                        HTOptional.Parser(HTBoolean.Parser),AndroidError.Parser
                    ).parse(buffer)
                )
                83 -> UnsubscribeFromActivityCompleted(
                    AndroidShellUnsubscribeFromActivityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                84 -> UnsubscribeFromBatteryIntentsCompleted(
                    AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                85 -> UnsubscribeFromLifecycleEventsCompleted(
                    AndroidShellUnsubscribeFromLifecycleInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                86 -> UnsubscribeFromScreenStatusIntentsCompleted(
                    AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId.Parser.parse(
                        buffer
                    )
                )
                87 -> UnsubscribeFromStepsCompleted(
                    AndroidShellUnsubscribeFromStepsInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                // Carries only the boolean, with no call id, unlike the other GPS provider tags.
                88 -> UpdateGPSProviderAvailability(
                    HTBoolean.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Action")
            }
        }
    }
}
