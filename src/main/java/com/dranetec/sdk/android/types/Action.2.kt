package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * A sealed class whose variants each print a numeric tag and then their own fields.
 * OnBootCompleted is the only variant declared here, and it carries no fields.
 */
sealed class Action : HTPrintable {
    object OnBootCompleted : Action()

    // Writes the variant's tag, then its fields in order, to the buffer.
    override fun print(buffer: ByteBuffer) {
        /**
         * This is a statement, so the compiler does not force every variant to be handled. A new
         * subclass with no branch here would print nothing at all, not even a tag.
         */
        when (this) {
            is AddGeotag -> {
                // The tag is the only value in the output that tells the variants apart. Each one
                // is written before any field, so giving two variants the same tag, or renumbering
                // an existing one, makes their bytes indistinguishable or changes their meaning.
                HTFlex(0).print(buffer)
                // Fields are written back to back with no names or separators. Swapping two lines
                // in any branch changes the byte layout even when every value stays the same.
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
                this.orderStatus.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
            }
            is AddGeotagDeprecated -> {
                // Tag 1 writes the same fields as tag 0, minus the string and the order status.
                // The layout after the tag depends entirely on which tag was written.
                HTFlex(1).print(buffer)
                this.externalCallId.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
            }
            is AddGeotagExpectedLocation -> {
                // This branch writes the same fields as tag 0 in the same order, and appends the
                // location last. The extra field goes at the end, not in the middle.
                HTFlex(2).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
                this.orderStatus.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
                this.draneTecLocation.print(buffer)
            }
            is AddGeotagExpectedLocationDeprecated -> {
                // This branch matches tag 1 with the location appended last, in the same way tag 2
                // extends tag 0.
                HTFlex(3).print(buffer)
                this.externalCallId.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
                this.draneTecLocation.print(buffer)
            }
            is CancelLocate -> {
                // Tags 4 to 9 share one layout: the external call id, then the callback id. Only
                // the tag separates a cancel of one subscription kind from another.
                HTFlex(4).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToErrors -> {
                HTFlex(5).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToIsAvailable -> {
                HTFlex(6).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToIsTracking -> {
                HTFlex(7).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToLocation -> {
                HTFlex(8).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToOrders -> {
                HTFlex(9).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CheckGPSProviderAvailabilityCompleted -> {
                // The Completed variants write an internal call id first, then a result where one
                // exists. Some Completed variants, such as tag 41, write only the id.
                HTFlex(10).print(buffer)
                this.checkGpsProviderAvailabilityInternalCallId.print(buffer)
                this.HTResultHTBooleanAndroidError.print(buffer)
            }
            is CheckSelfPermissionCompleted -> {
                HTFlex(11).print(buffer)
                this.checkSelfPermissionInternalCallId.print(buffer)
                this.HTInt.print(buffer)
            }
            is CreateNotificationChannelCompleted -> {
                HTFlex(12).print(buffer)
                this.androidShellCreateNotificationChannelInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is ForegroundService -> {
                // This branch writes a single nested value after the tag. That value prints its
                // own encoding, so this layout depends on that type's print.
                HTFlex(13).print(buffer)
                this.foregroundServiceAction.print(buffer)
            }
            is GetAllowMockLocation -> {
                HTFlex(14).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetAppDataCompleted -> {
                HTFlex(15).print(buffer)
                this.androidShellGetAppDataInternalCallId.print(buffer)
                this.HTResultAndroidAppDataAndroidError.print(buffer)
            }
            is GetApplicationExitInfoCompleted -> {
                HTFlex(16).print(buffer)
                this.getApplicationExitInfoInternalCallId.print(buffer)
                this.HTOptionalApplicationExitInfo.print(buffer)
            }
            is GetBatteryStatusCompleted -> {
                HTFlex(17).print(buffer)
                this.androidShellGetBatteryStatusInternalCallId.print(buffer)
                this.HTResultHTOptionalBatteryStatusAndroidError.print(buffer)
            }
            is GetDeviceID -> {
                HTFlex(18).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetDynamicPublishableKey -> {
                HTFlex(19).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetErrors -> {
                HTFlex(20).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetIsAvailable -> {
                HTFlex(21).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetIsInsideGeofence -> {
                HTFlex(22).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is GetIsTracking -> {
                HTFlex(23).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetLocation -> {
                HTFlex(24).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetManifestMetadataValueBooleanCompleted -> {
                HTFlex(25).print(buffer)
                this.androidShellGetManifestMetadataValueBooleanInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTBooleanAndroidError.print(buffer)
            }
            is GetManifestMetadataValueFloatCompleted -> {
                HTFlex(26).print(buffer)
                this.androidShellGetManifestMetadataValueFloatInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTFloatAndroidError.print(buffer)
            }
            is GetManifestMetadataValueIntCompleted -> {
                HTFlex(27).print(buffer)
                this.androidShellGetManifestMetadataValueIntInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTIntAndroidError.print(buffer)
            }
            is GetManifestMetadataValueStringCompleted -> {
                HTFlex(28).print(buffer)
                this.androidShellGetManifestMetadataValueStringInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTStringAndroidError.print(buffer)
            }
            is GetMetadata -> {
                HTFlex(29).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetName -> {
                HTFlex(30).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetOrders -> {
                HTFlex(31).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetPowerManagerStatusCompleted -> {
                HTFlex(32).print(buffer)
                this.androidShellGetPowerManagerStatusInternalCallId.print(buffer)
                this.HTResultAndroidPowerManagerStatusAndroidError.print(buffer)
            }
            is GetPreRustSdkStateCompleted -> {
                HTFlex(33).print(buffer)
                this.androidShellGetPreRustSdkStateInternalCallId.print(buffer)
                this.preRustSdkState.print(buffer)
            }
            is GetPushTokenCompleted -> {
                HTFlex(34).print(buffer)
                this.androidShellGetPushTokenInternalCallId.print(buffer)
                this.pluginResponseHTOptionalHTString.print(buffer)
            }
            is GetResourceDrawableCompleted -> {
                HTFlex(35).print(buffer)
                this.androidShellGetResourceDrawableInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is GetResourceStringCompleted -> {
                HTFlex(36).print(buffer)
                this.androidShellGetResourceStringInternalCallId.print(buffer)
                this.HTResultHTStringAndroidError.print(buffer)
            }
            is GetSystemFeaturesCompleted -> {
                HTFlex(37).print(buffer)
                this.androidShellGetSystemFeaturesInternalCallId.print(buffer)
                this.HTResultHTListFeatureInfoAndroidError.print(buffer)
            }
            is GetWorkerHandle -> {
                HTFlex(38).print(buffer)
                this.externalCallId.print(buffer)
            }
            is InitFinished -> {
                // No call id is written here, only the result, so the tag alone identifies this
                // entry.
                HTFlex(39).print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is Locate -> {
                HTFlex(40).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is LocateValueCompleted -> {
                HTFlex(41).print(buffer)
                this.androidShellLocateValueInternalCallId.print(buffer)
            }
            is LocationProviderClient -> {
                // Like tag 13, this branch delegates everything after the tag to the nested
                // action's own print.
                HTFlex(42).print(buffer)
                this.locationProviderClientAction.print(buffer)
            }
            is OnActivityChanged -> {
                HTFlex(43).print(buffer)
                this.HTResultHTOptionalHTActivityInfoAndroidError.print(buffer)
            }
            is OnBatteryIntentReceived -> {
                HTFlex(44).print(buffer)
                this.batteryIntent.print(buffer)
            }
            is OnScreenStatusIntentReceived -> {
                HTFlex(45).print(buffer)
                this.screenStatusIntent.print(buffer)
            }
            is OnBootCompleted -> {
                // The tags follow the order of the branches, not alphabetical order.
                // OnBootCompleted sits between 45 and 47, and the GPS subscribe and unsubscribe
                // entries use 66 and 81. Moving a branch must not move its number.
                HTFlex(46).print(buffer)
            }
            is OnLifecycleEvent -> {
                HTFlex(47).print(buffer)
                this.lifecycleEvent.print(buffer)
            }
            is OnServiceCallbackEvent -> {
                HTFlex(48).print(buffer)
                this.serviceCallbackEvent.print(buffer)
            }
            is OnStepsEvent -> {
                HTFlex(49).print(buffer)
                this.HTResultHTSensorEventAndroidError.print(buffer)
            }
            is OnStepsAccuracyChanged -> {
                HTFlex(50).print(buffer)
                this.HTResultHTIntAndroidError.print(buffer)
            }
            is PluginRegistered -> {
                HTFlex(51).print(buffer)
                this.HTPluginInfo.print(buffer)
            }
            is RemoveLocateCallbackCompleted -> {
                HTFlex(52).print(buffer)
                this.androidShellRemoveLocateCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToErrorsCallbackCompleted -> {
                HTFlex(53).print(buffer)
                this.androidShellRemoveSubscribeToErrorsCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsAvailableCallbackCompleted -> {
                HTFlex(54).print(buffer)
                this.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsTrackingCallbackCompleted -> {
                HTFlex(55).print(buffer)
                this.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToLocationCallbackCompleted -> {
                HTFlex(56).print(buffer)
                this.androidShellRemoveSubscribeToLocationCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToOrdersCallbackCompleted -> {
                HTFlex(57).print(buffer)
                this.androidShellRemoveSubscribeToOrdersCallbackInternalCallId.print(buffer)
            }
            is SendErrorAction -> {
                HTFlex(58).print(buffer)
                this.androidError.print(buffer)
            }
            is SetAllowMockLocation -> {
                // Tags 59, 61 and 62 have the same layout, a call id followed by one boolean, so
                // the tag is what says which setting changes.
                HTFlex(59).print(buffer)
                this.externalCallId.print(buffer)
                this.HTBoolean.print(buffer)
            }
            is SetDynamicPublishableKey -> {
                // Tags 60, 64 and 65 all write a call id followed by one string. A reordering here
                // would go unnoticed in the bytes themselves.
                HTFlex(60).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is SetIsAvailable -> {
                HTFlex(61).print(buffer)
                this.externalCallId.print(buffer)
                this.HTBoolean.print(buffer)
            }
            is SetIsTracking -> {
                HTFlex(62).print(buffer)
                this.externalCallId.print(buffer)
                this.HTBoolean.print(buffer)
            }
            is SetMetadata -> {
                HTFlex(63).print(buffer)
                this.externalCallId.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
            }
            is SetName -> {
                HTFlex(64).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is SetWorkerHandle -> {
                HTFlex(65).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is SubscribeToGPSProviderAvailabilityCompleted -> {
                // Subscribe and unsubscribe completions come in two forms. Some write only the
                // call id, and others add a unit result. Check the branch before assuming a field
                // is present.
                HTFlex(66).print(buffer)
                this.androidShellSubscribeToGpsProviderAvailabilityInternalCallId.print(buffer)
            }
            is SubscribeToActivityCompleted -> {
                HTFlex(67).print(buffer)
                this.androidShellSubscribeToActivityInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is SubscribeToBatteryIntentsCompleted -> {
                HTFlex(68).print(buffer)
                this.androidShellSubscribeToBatteryIntentsInternalCallId.print(buffer)
            }
            is SubscribeToErrors -> {
                HTFlex(69).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToErrorsValueCompleted -> {
                HTFlex(70).print(buffer)
                this.androidShellSubscribeToErrorsValueInternalCallId.print(buffer)
            }
            is SubscribeToIsAvailable -> {
                HTFlex(71).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToIsAvailableValueCompleted -> {
                HTFlex(72).print(buffer)
                this.androidShellSubscribeToIsAvailableValueInternalCallId.print(buffer)
            }
            is SubscribeToIsTracking -> {
                HTFlex(73).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToIsTrackingValueCompleted -> {
                HTFlex(74).print(buffer)
                this.androidShellSubscribeToIsTrackingValueInternalCallId.print(buffer)
            }
            is SubscribeToLifecycleEventsCompleted -> {
                HTFlex(75).print(buffer)
                this.androidShellSubscribeToLifecycleInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is SubscribeToLocation -> {
                HTFlex(76).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToLocationValueCompleted -> {
                HTFlex(77).print(buffer)
                this.androidShellSubscribeToLocationValueInternalCallId.print(buffer)
            }
            is SubscribeToOrders -> {
                HTFlex(78).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToOrdersValueCompleted -> {
                HTFlex(79).print(buffer)
                this.androidShellSubscribeToOrdersValueInternalCallId.print(buffer)
            }
            is SubscribeToScreenStatusIntentsCompleted -> {
                HTFlex(80).print(buffer)
                this.androidShellSubscribeToScreenStatusIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> {
                HTFlex(81).print(buffer)
                this.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.print(buffer)
            }
            is SubscribeToStepsCompleted -> {
                HTFlex(82).print(buffer)
                this.androidShellSubscribeToStepsInternalCallId.print(buffer)
                this.HTResultHTOptionalHTBooleanAndroidError.print(buffer)
            }
            is UnsubscribeFromActivityCompleted -> {
                HTFlex(83).print(buffer)
                this.androidShellUnsubscribeFromActivityInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is UnsubscribeFromBatteryIntentsCompleted -> {
                HTFlex(84).print(buffer)
                this.androidShellUnsubscribeFromBatteryIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromLifecycleEventsCompleted -> {
                HTFlex(85).print(buffer)
                this.androidShellUnsubscribeFromLifecycleInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is UnsubscribeFromScreenStatusIntentsCompleted -> {
                HTFlex(86).print(buffer)
                this.androidShellUnsubscribeFromScreenStatusIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromStepsCompleted -> {
                HTFlex(87).print(buffer)
                this.androidShellUnsubscribeFromStepsInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is UpdateGPSProviderAvailability -> {
                // 88 is the highest tag in use, so the next free value is 89. This is the one
                // branch that writes a bare boolean with no call id before it.
                HTFlex(88).print(buffer)
                this.HTBoolean.print(buffer)
            }
        }
    }
}
