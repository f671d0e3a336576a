package com.dranetec.sdk.android.types

/**
 * Sum type over the messages the Android side hands in; each subclass is one variant, and
 * byteCount must cover every one of them since the when below is exhaustive over the sealed
 * hierarchy, so adding a subclass without a branch fails to compile.
 */
sealed class Action: HTPrintable {

    /**
     * Carries no fields, so its serialized size is only its tag; being an object, every
     * OnBootCompleted is the same instance and the is-check below matches it.
     */
    internal object OnBootCompleted : Action()

    // Serialized size: the variant tag as an HTFlex followed by the sizes of the variant's fields.
    override fun byteCount(): Int {
        return when (this) {
            is LocateValueCompleted -> HTFlex(41).byteCount() +
                    androidShellLocateValueInternalCallId.byteCount()
            is SubscribeToLocationValueCompleted -> HTFlex(77).byteCount() +
                    androidShellSubscribeToLocationValueInternalCallId.byteCount()
            is SubscribeToIsTrackingValueCompleted -> HTFlex(74).byteCount() +
                    androidShellSubscribeToIsTrackingValueInternalCallId.byteCount()
            is SubscribeToErrorsValueCompleted -> HTFlex(70).byteCount() +
                    androidShellSubscribeToErrorsValueInternalCallId.byteCount()
            is SubscribeToIsAvailableValueCompleted -> HTFlex(72).byteCount() +
                    androidShellSubscribeToIsAvailableValueInternalCallId.byteCount()
            is SubscribeToOrdersValueCompleted -> HTFlex(79).byteCount() +
                    androidShellSubscribeToOrdersValueInternalCallId.byteCount()
            is GetManifestMetadataValueFloatCompleted -> HTFlex(26).byteCount() +
                    androidShellGetManifestMetadataValueFloatInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTFloatAndroidError.byteCount()
            is GetManifestMetadataValueBooleanCompleted -> HTFlex(25).byteCount() +
                    androidShellGetManifestMetadataValueBooleanInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.byteCount()
            is GetManifestMetadataValueIntCompleted -> HTFlex(27).byteCount() +
                    androidShellGetManifestMetadataValueIntInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTIntAndroidError.byteCount()
            is GetManifestMetadataValueStringCompleted -> HTFlex(28).byteCount() +
                    androidShellGetManifestMetadataValueStringInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTStringAndroidError.byteCount()
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> HTFlex(81).byteCount() +
                    androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount()
            is SubscribeToGPSProviderAvailabilityCompleted -> HTFlex(66).byteCount() +
                    androidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount()
            is InitFinished -> HTFlex(39).byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is GetWorkerHandle -> HTFlex(38).byteCount() +
                    externalCallId.byteCount()
            is SetWorkerHandle -> HTFlex(65).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            is RemoveSubscribeToOrdersCallbackCompleted -> HTFlex(57).byteCount() +
                    androidShellRemoveSubscribeToOrdersCallbackInternalCallId.byteCount()
            is SubscribeToOrders -> HTFlex(78).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is GetOrders -> HTFlex(31).byteCount() +
                    externalCallId.byteCount()
            is GetApplicationExitInfoCompleted -> HTFlex(16).byteCount() +
                    getApplicationExitInfoInternalCallId.byteCount() +
                    hTOptionalApplicationExitInfo.byteCount()
            is SetAllowMockLocation -> HTFlex(59).byteCount() +
                    externalCallId.byteCount() +
                    hTBoolean.byteCount()
            is GetAllowMockLocation -> HTFlex(14).byteCount() +
                    externalCallId.byteCount()
            is GetSystemFeaturesCompleted -> HTFlex(37).byteCount() +
                    androidShellGetSystemFeaturesInternalCallId.byteCount() +
                    hTResultHTListFeatureInfoAndroidError.byteCount()
            is GetMetadata -> HTFlex(29).byteCount() +
                    externalCallId.byteCount()
            is SetMetadata -> HTFlex(63).byteCount() +
                    externalCallId.byteCount() +
                    hTMapHTStringHTJson.byteCount()
            is GetResourceStringCompleted -> HTFlex(36).byteCount() +
                    androidShellGetResourceStringInternalCallId.byteCount() +
                    hTResultHTStringAndroidError.byteCount()
            is GetResourceDrawableCompleted -> HTFlex(35).byteCount() +
                    androidShellGetResourceDrawableInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is GetPushTokenCompleted -> HTFlex(34).byteCount() +
                    androidShellGetPushTokenInternalCallId.byteCount() +
                    pluginResponseHTOptionalHTString.byteCount()
            is GetBatteryStatusCompleted -> HTFlex(17).byteCount() +
                    androidShellGetBatteryStatusInternalCallId.byteCount() +
                    hTResultHTOptionalBatteryStatusAndroidError.byteCount()
            is GetAppDataCompleted -> HTFlex(15).byteCount() +
                    androidShellGetAppDataInternalCallId.byteCount() +
                    hTResultAndroidAppDataAndroidError.byteCount()
            is SubscribeToStepsCompleted -> HTFlex(82).byteCount() +
                    androidShellSubscribeToStepsInternalCallId.byteCount() +
                    hTResultHTOptionalHTBooleanAndroidError.byteCount()
            is UnsubscribeFromStepsCompleted -> HTFlex(87).byteCount() +
                    androidShellUnsubscribeFromStepsInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is SubscribeToActivityCompleted -> HTFlex(67).byteCount() +
                    androidShellSubscribeToActivityInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is UnsubscribeFromActivityCompleted -> HTFlex(83).byteCount() +
                    androidShellUnsubscribeFromActivityInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is SubscribeToBatteryIntentsCompleted -> HTFlex(68).byteCount() +
                    androidShellSubscribeToBatteryIntentsInternalCallId.byteCount()
            is UnsubscribeFromBatteryIntentsCompleted -> HTFlex(84).byteCount() +
                    androidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount()
            is SubscribeToScreenStatusIntentsCompleted -> HTFlex(80).byteCount() +
                    androidShellSubscribeToScreenStatusIntentsInternalCallId.byteCount()
            is UnsubscribeFromScreenStatusIntentsCompleted -> HTFlex(86).byteCount() +
                    androidShellUnsubscribeFromScreenStatusIntentsInternalCallId.byteCount()
            is LocationProviderClient -> HTFlex(42).byteCount() +
                    locationProviderClientAction.byteCount()
            is UpdateGPSProviderAvailability -> HTFlex(88).byteCount() +
                    hTBoolean.byteCount()
            is SubscribeToLifecycleEventsCompleted -> HTFlex(75).byteCount() +
                    androidShellSubscribeToLifecycleInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is UnsubscribeFromLifecycleEventsCompleted -> HTFlex(85).byteCount() +
                    androidShellUnsubscribeFromLifecycleInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is CreateNotificationChannelCompleted -> HTFlex(12).byteCount() +
                    androidShellCreateNotificationChannelInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            is CheckSelfPermissionCompleted -> HTFlex(11).byteCount() +
                    checkSelfPermissionInternalCallId.byteCount() +
                    hTInt.byteCount()
            is CheckGPSProviderAvailabilityCompleted -> HTFlex(10).byteCount() +
                    checkGpsProviderAvailabilityInternalCallId.byteCount() +
                    hTResultHTBooleanAndroidError.byteCount()
            is RemoveSubscribeToErrorsCallbackCompleted -> HTFlex(53).byteCount() +
                    androidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount()
            is RemoveSubscribeToIsAvailableCallbackCompleted -> HTFlex(54).byteCount() +
                    androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount()
            is RemoveSubscribeToIsTrackingCallbackCompleted -> HTFlex(55).byteCount() +
                    androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount()
            is RemoveSubscribeToLocationCallbackCompleted -> HTFlex(56).byteCount() +
                    androidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount()
            is RemoveLocateCallbackCompleted -> HTFlex(52).byteCount() +
                    androidShellRemoveLocateCallbackInternalCallId.byteCount()
            is GetPowerManagerStatusCompleted -> HTFlex(32).byteCount() +
                    androidShellGetPowerManagerStatusInternalCallId.byteCount() +
                    hTResultAndroidPowerManagerStatusAndroidError.byteCount()
            is OnActivityChanged -> HTFlex(43).byteCount() +
                    hTResultHTOptionalHTActivityInfoAndroidError.byteCount()
            is GetDynamicPublishableKey -> HTFlex(19).byteCount() +
                    externalCallId.byteCount()
            is SetDynamicPublishableKey -> HTFlex(60).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            is GetName -> HTFlex(30).byteCount() +
                    externalCallId.byteCount()
            is SetName -> HTFlex(64).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            is AddGeotag -> HTFlex(0).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount() +
                    orderStatus.byteCount() +
                    hTMapHTStringHTJson.byteCount()
            is AddGeotagDeprecated -> HTFlex(1).byteCount() +
                    externalCallId.byteCount() +
                    hTMapHTStringHTJson.byteCount()
            is AddGeotagExpectedLocation -> HTFlex(2).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount() +
                    orderStatus.byteCount() +
                    hTMapHTStringHTJson.byteCount() +
                    draneTecLocation.byteCount()
            is AddGeotagExpectedLocationDeprecated -> HTFlex(3).byteCount() +
                    externalCallId.byteCount() +
                    hTMapHTStringHTJson.byteCount() +
                    draneTecLocation.byteCount()
            is CancelLocate -> HTFlex(4).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is CancelSubscriptionToErrors -> HTFlex(5).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is CancelSubscriptionToIsAvailable -> HTFlex(6).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is CancelSubscriptionToIsTracking -> HTFlex(7).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is CancelSubscriptionToLocation -> HTFlex(8).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is CancelSubscriptionToOrders -> HTFlex(9).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is ForegroundService -> HTFlex(13).byteCount() +
                    foregroundServiceAction.byteCount()
            is GetDeviceID -> HTFlex(18).byteCount() +
                    externalCallId.byteCount()
            is GetErrors -> HTFlex(20).byteCount() +
                    externalCallId.byteCount()
            is GetIsAvailable -> HTFlex(21).byteCount() +
                    externalCallId.byteCount()
            is GetIsInsideGeofence -> HTFlex(22).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            is GetIsTracking -> HTFlex(23).byteCount() +
                    externalCallId.byteCount()
            is GetLocation -> HTFlex(24).byteCount() +
                    externalCallId.byteCount()
            is GetPreRustSdkStateCompleted -> HTFlex(33).byteCount() +
                    androidShellGetPreRustSdkStateInternalCallId.byteCount() +
                    preRustSdkState.byteCount()
            is Locate -> HTFlex(40).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is OnBatteryIntentReceived -> HTFlex(44).byteCount() +
                    batteryIntent.byteCount()
            is OnScreenStatusIntentReceived -> HTFlex(45).byteCount() +
                    screenStatusIntent.byteCount()
            is OnBootCompleted -> HTFlex(46).byteCount()
            is OnLifecycleEvent -> HTFlex(47).byteCount() +
                    lifecycleEvent.byteCount()
            is OnServiceCallbackEvent -> HTFlex(48).byteCount() +
                    serviceCallbackEvent.byteCount()
            is OnStepsEvent -> HTFlex(49).byteCount() +
                    hTResultHTSensorEventAndroidError.byteCount()
            is OnStepsAccuracyChanged -> HTFlex(50).byteCount() +
                    hTResultHTIntAndroidError.byteCount()
            is PluginRegistered -> HTFlex(51).byteCount() +
                    hTPluginInfo.byteCount()
            is SendErrorAction -> HTFlex(58).byteCount() +
                    androidError.byteCount()
            is SetIsAvailable -> HTFlex(61).byteCount() +
                    externalCallId.byteCount() +
                    hTBoolean.byteCount()
            is SetIsTracking -> HTFlex(62).byteCount() +
                    externalCallId.byteCount() +
                    hTBoolean.byteCount()
            is SubscribeToErrors -> HTFlex(69).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is SubscribeToIsAvailable -> HTFlex(71).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is SubscribeToIsTracking -> HTFlex(73).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            is SubscribeToLocation -> HTFlex(76).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
        }
    }
}
