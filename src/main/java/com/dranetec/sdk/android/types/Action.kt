/*
 * Encodes and decodes every Action variant in a tagged binary layout: an HTFlex tag comes first,
 * then the variant's fields in a fixed order. byteCount reports how many bytes print will write,
 * print writes them into a ByteBuffer, and Parser.parse reads the tag back and rebuilds the
 * matching variant by calling each field type's own Parser in the same order. Each of the three
 * methods holds its own copy of one table that gives the 89 variants the tags 0 through 88, so a
 * variant's tag and field list must be changed in all three together. Field types supply their own
 * byteCount, print and Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * The annotation's argument asks for snake-case variant labels. The binary layout used by
 * byteCount, print and Parser never reads this annotation, so changing its label format leaves the
 * byte encoding untouched.
 */
@JsonSerializable(variantJsonLabelFormat = JsonSerializable.JsonLabelFormat.SNAKE_CASE)
sealed class Action: HTPrintable {

    /**
     * Declared as an object because the variant carries no data. byteCount counts only the
     * HTFlex(46) tag, print writes only that tag, and Parser returns this same instance, so two
     * decoded boot events compare equal by identity. Being internal, the object can only be named
     * inside this module, even though Action itself is public.
     */
    internal object OnBootCompleted : Action()

    // Serialized size: the variant tag as an HTFlex followed by the sizes of the variant's fields.
    override fun byteCount(): Int {
        /**
         * The when is the returned expression, so the compiler requires a branch for every
         * subclass of the sealed class, and a new variant without a branch here fails to compile.
         * Branch order does not follow tag order and needs not, because each subclass is final and
         * matches exactly one is-check. Each sum must list the same fields that print writes for
         * that variant, or a buffer sized from this result will not match what print writes. For
         * example, GetName reports HTFlex(30).byteCount() plus externalCallId.byteCount(); if
         * those were 1 and 16, the result is 17.
         */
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

    // Writes the variant's tag, then its fields in order, to the buffer.
    override fun print(buffer: ByteBuffer) {
        // The tag goes out before any field so that Parser.parse can choose the constructor before
        // reading fields. After the tag, the order of print calls within a branch is the wire
        // order, and Parser must call the field parsers in that same sequence. when (this)
        // smart-casts this to the subtype, which is what lets each branch read fields such as
        // externalCallId without a cast.
        when (this) {
            is AddGeotag -> {
                // The tag 0 layout is ExternalCallId, HTString, OrderStatus and then the
                // string-to-JSON map. The same four fields appear in the same order in the
                // byteCount branch and in Parser's tag 0 constructor call, and all three must move
                // together if the order changes.
                HTFlex(0).print(buffer)
                this.externalCallId.print(buffer)
                this.hTString.print(buffer)
                // OrderStatus sits between the string and the map, so Parser must read it third.
                // Reading it after the map would take its bytes from the wrong position.
                this.orderStatus.print(buffer)
                this.hTMapHTStringHTJson.print(buffer)
            }
            is AddGeotagDeprecated -> {
                // Tag 1 drops the HTString and OrderStatus of tag 0 and keeps only the call id and
                // the map. A reader that took a tag 1 message for tag 0 would therefore try to
                // read the map's first bytes as an HTString.
                HTFlex(1).print(buffer)
                this.externalCallId.print(buffer)
                this.hTMapHTStringHTJson.print(buffer)
            }
            is AddGeotagExpectedLocation -> {
                // Tag 2 writes exactly the tag 0 fields and then the DraneTecLocation. The only
                // wire differences from tag 0 are the tag value and the trailing location.
                HTFlex(2).print(buffer)
                this.externalCallId.print(buffer)
                this.hTString.print(buffer)
                this.orderStatus.print(buffer)
                this.hTMapHTStringHTJson.print(buffer)
                this.draneTecLocation.print(buffer)
            }
            is AddGeotagExpectedLocationDeprecated -> {
                // Tag 3 is tag 1 plus a trailing DraneTecLocation, in the same way that tag 2
                // extends tag 0.
                HTFlex(3).print(buffer)
                this.externalCallId.print(buffer)
                this.hTMapHTStringHTJson.print(buffer)
                this.draneTecLocation.print(buffer)
            }
            is CancelLocate -> {
                // Tags 4 through 9 all write an ExternalCallId followed by a CallbackId, so on the
                // wire these six cancel variants differ only in the tag. A wrong tag here would
                // still decode without error, but as a different cancellation of the same callback
                // id.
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
                // From here on, the *Completed variants put their internal call id first and their
                // outcome second. For tag 10, the outcome is an HTResult whose success side is an
                // HTBoolean.
                HTFlex(10).print(buffer)
                this.checkGpsProviderAvailabilityInternalCallId.print(buffer)
                this.hTResultHTBooleanAndroidError.print(buffer)
            }
            is CheckSelfPermissionCompleted -> {
                // Tag 11 is a completion whose outcome is a bare HTInt rather than an HTResult, so
                // its encoding has no AndroidError side.
                HTFlex(11).print(buffer)
                this.checkSelfPermissionInternalCallId.print(buffer)
                this.hTInt.print(buffer)
            }
            is CreateNotificationChannelCompleted -> {
                HTFlex(12).print(buffer)
                this.androidShellCreateNotificationChannelInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is ForegroundService -> {
                // Everything after tag 13 is whatever foregroundServiceAction.print writes. This
                // class neither counts nor checks those bytes beyond delegating to the nested
                // byteCount and print.
                HTFlex(13).print(buffer)
                this.foregroundServiceAction.print(buffer)
            }
            is GetAllowMockLocation -> {
                // Tag 14 is one of the getters whose only field is the ExternalCallId.
                HTFlex(14).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetAppDataCompleted -> {
                HTFlex(15).print(buffer)
                this.androidShellGetAppDataInternalCallId.print(buffer)
                this.hTResultAndroidAppDataAndroidError.print(buffer)
            }
            is GetApplicationExitInfoCompleted -> {
                // Tag 16 pairs its call id with an HTOptional instead of an HTResult. The encoding
                // therefore allows an absent value but has no AndroidError branch.
                HTFlex(16).print(buffer)
                this.getApplicationExitInfoInternalCallId.print(buffer)
                this.hTOptionalApplicationExitInfo.print(buffer)
            }
            is GetBatteryStatusCompleted -> {
                // Tag 17 nests an HTOptional inside the HTResult's success side. Parser mirrors
                // this by passing HTOptional.Parser(BatteryStatus.Parser) into HTResult.Parser.
                HTFlex(17).print(buffer)
                this.androidShellGetBatteryStatusInternalCallId.print(buffer)
                this.hTResultHTOptionalBatteryStatusAndroidError.print(buffer)
            }
            is GetDeviceID -> {
                // Tags 14, 18 to 21, 23, 24, 29 to 31 and 38 all carry only an ExternalCallId. For
                // these getters the tag alone tells the variants apart, and a wrong tag decodes
                // cleanly as a different getter.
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
                // Tag 22 is the only getter that writes an extra HTString after the call id, so
                // its byteCount branch has one more term than the other getters.
                HTFlex(22).print(buffer)
                this.externalCallId.print(buffer)
                this.hTString.print(buffer)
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
                // Tags 25 to 28 share one layout, a call id followed by an HTResult of
                // GetManifestMetadataValueResponse, and differ only in the response's value type:
                // 25 is Boolean, 26 Float, 27 Int and 28 String. Parser picks the value parser
                // from the tag, so swapping two of these tags would make it read the value with
                // the wrong parser.
                HTFlex(25).print(buffer)
                this.androidShellGetManifestMetadataValueBooleanInternalCallId.print(buffer)
                this.hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.print(buffer)
            }
            is GetManifestMetadataValueFloatCompleted -> {
                HTFlex(26).print(buffer)
                this.androidShellGetManifestMetadataValueFloatInternalCallId.print(buffer)
                this.hTResultGetManifestMetadataValueResponseHTFloatAndroidError.print(buffer)
            }
            is GetManifestMetadataValueIntCompleted -> {
                HTFlex(27).print(buffer)
                this.androidShellGetManifestMetadataValueIntInternalCallId.print(buffer)
                this.hTResultGetManifestMetadataValueResponseHTIntAndroidError.print(buffer)
            }
            is GetManifestMetadataValueStringCompleted -> {
                HTFlex(28).print(buffer)
                this.androidShellGetManifestMetadataValueStringInternalCallId.print(buffer)
                this.hTResultGetManifestMetadataValueResponseHTStringAndroidError.print(buffer)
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
                // Tag 32's outcome is an HTResult with AndroidPowerManagerStatus on the success
                // side and AndroidError on the failure side.
                HTFlex(32).print(buffer)
                this.androidShellGetPowerManagerStatusInternalCallId.print(buffer)
                this.hTResultAndroidPowerManagerStatusAndroidError.print(buffer)
            }
            is GetPreRustSdkStateCompleted -> {
                // Tag 33 writes a PreRustSdkState directly after the call id, with no HTResult or
                // HTOptional around it.
                HTFlex(33).print(buffer)
                this.androidShellGetPreRustSdkStateInternalCallId.print(buffer)
                this.preRustSdkState.print(buffer)
            }
            is GetPushTokenCompleted -> {
                // Tag 34 wraps its optional string in PluginResponse rather than HTResult. Parser
                // builds the matching PluginResponse.Parser around
                // HTOptional.Parser(HTString.Parser).
                HTFlex(34).print(buffer)
                this.androidShellGetPushTokenInternalCallId.print(buffer)
                this.pluginResponseHTOptionalHTString.print(buffer)
            }
            is GetResourceDrawableCompleted -> {
                // Tags 35 and 36 have the same shape but different success types: tag 35 carries
                // HTUnit and tag 36 an HTString.
                HTFlex(35).print(buffer)
                this.androidShellGetResourceDrawableInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is GetResourceStringCompleted -> {
                HTFlex(36).print(buffer)
                this.androidShellGetResourceStringInternalCallId.print(buffer)
                this.hTResultHTStringAndroidError.print(buffer)
            }
            is GetSystemFeaturesCompleted -> {
                // Tag 37's success side is an HTList of FeatureInfo, which Parser reads back
                // through HTList.Parser(FeatureInfo.Parser).
                HTFlex(37).print(buffer)
                this.androidShellGetSystemFeaturesInternalCallId.print(buffer)
                this.hTResultHTListFeatureInfoAndroidError.print(buffer)
            }
            is GetWorkerHandle -> {
                HTFlex(38).print(buffer)
                this.externalCallId.print(buffer)
            }
            is InitFinished -> {
                // Tag 39 carries no call id at all, only an HTResult over HTUnit, so nothing in
                // the message ties it to a particular request id.
                HTFlex(39).print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is Locate -> {
                // Tag 40 uses the same id-then-callback layout as tags 4 to 9, 69, 71, 73, 76 and
                // 78.
                HTFlex(40).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is LocateValueCompleted -> {
                // Tag 41 sends only its internal call id; unlike the completions with an outcome,
                // it has no result field.
                HTFlex(41).print(buffer)
                this.androidShellLocateValueInternalCallId.print(buffer)
            }
            is LocationProviderClient -> {
                // Like tag 13, tag 42 hands the rest of the encoding to the nested action's own
                // print.
                HTFlex(42).print(buffer)
                this.locationProviderClientAction.print(buffer)
            }
            is OnActivityChanged -> {
                // Tag 43 has no call id; the HTResult over an optional HTActivityInfo follows the
                // tag directly.
                HTFlex(43).print(buffer)
                this.hTResultHTOptionalHTActivityInfoAndroidError.print(buffer)
            }
            is OnBatteryIntentReceived -> {
                // Tags 44 and 45 write a single intent value after the tag, again with no call id.
                HTFlex(44).print(buffer)
                this.batteryIntent.print(buffer)
            }
            is OnScreenStatusIntentReceived -> {
                HTFlex(45).print(buffer)
                this.screenStatusIntent.print(buffer)
            }
            is OnBootCompleted -> {
                // Tag 46 has nothing after it, which matches the single HTFlex(46) term in
                // byteCount.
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
                // Tags 49 and 50 carry an HTResult with no call id: an HTSensorEvent for tag 49
                // and an HTInt for tag 50.
                HTFlex(49).print(buffer)
                this.hTResultHTSensorEventAndroidError.print(buffer)
            }
            is OnStepsAccuracyChanged -> {
                HTFlex(50).print(buffer)
                this.hTResultHTIntAndroidError.print(buffer)
            }
            is PluginRegistered -> {
                // Tag 51 writes the HTPluginInfo as its whole payload.
                HTFlex(51).print(buffer)
                this.hTPluginInfo.print(buffer)
            }
            is RemoveLocateCallbackCompleted -> {
                // Tags 52 to 57 each write one internal call id and nothing more, so only the tag
                // and that id's type separate them.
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
                // Tag 58 writes a bare AndroidError. No HTResult encoding wraps it, unlike the
                // error sides of the completions above.
                HTFlex(58).print(buffer)
                this.androidError.print(buffer)
            }
            is SetAllowMockLocation -> {
                // Tags 59, 61 and 62 share the layout ExternalCallId then HTBoolean.
                HTFlex(59).print(buffer)
                this.externalCallId.print(buffer)
                this.hTBoolean.print(buffer)
            }
            is SetDynamicPublishableKey -> {
                // Tags 60, 64 and 65 share the layout ExternalCallId then HTString. Their payloads
                // are interchangeable, so the tag alone decides which setter is decoded.
                HTFlex(60).print(buffer)
                this.externalCallId.print(buffer)
                this.hTString.print(buffer)
            }
            is SetIsAvailable -> {
                HTFlex(61).print(buffer)
                this.externalCallId.print(buffer)
                this.hTBoolean.print(buffer)
            }
            is SetIsTracking -> {
                HTFlex(62).print(buffer)
                this.externalCallId.print(buffer)
                this.hTBoolean.print(buffer)
            }
            is SetMetadata -> {
                // Tag 63 writes the string-to-JSON map, the same field type used by the geotag
                // tags 0 to 3.
                HTFlex(63).print(buffer)
                this.externalCallId.print(buffer)
                this.hTMapHTStringHTJson.print(buffer)
            }
            is SetName -> {
                HTFlex(64).print(buffer)
                this.externalCallId.print(buffer)
                this.hTString.print(buffer)
            }
            is SetWorkerHandle -> {
                HTFlex(65).print(buffer)
                this.externalCallId.print(buffer)
                this.hTString.print(buffer)
            }
            is SubscribeToGPSProviderAvailabilityCompleted -> {
                // Subscribe and unsubscribe completions come in two shapes: id only (tags 66, 68,
                // 80, 81, 84 and 86) and id plus HTResult (tags 67, 75, 82, 83, 85 and 87).
                HTFlex(66).print(buffer)
                this.androidShellSubscribeToGpsProviderAvailabilityInternalCallId.print(buffer)
            }
            is SubscribeToActivityCompleted -> {
                HTFlex(67).print(buffer)
                this.androidShellSubscribeToActivityInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is SubscribeToBatteryIntentsCompleted -> {
                HTFlex(68).print(buffer)
                this.androidShellSubscribeToBatteryIntentsInternalCallId.print(buffer)
            }
            is SubscribeToErrors -> {
                // Tags 69 through 79 alternate between a subscribe request (id plus callback) and
                // a ValueCompleted variant carrying only its internal call id. Tag 75, a lifecycle
                // completion, sits between them.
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
                this.hTResultHTUnitAndroidError.print(buffer)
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
                // Tag 81 sits between the screen-status subscribe (tag 80) and the steps subscribe
                // (tag 82). The print branches here follow tag order, while the byteCount branches
                // do not.
                HTFlex(81).print(buffer)
                this.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.print(buffer)
            }
            is SubscribeToStepsCompleted -> {
                // Tag 82's success side is an HTOptional of HTBoolean, so a successful result may
                // still hold no value.
                HTFlex(82).print(buffer)
                this.androidShellSubscribeToStepsInternalCallId.print(buffer)
                this.hTResultHTOptionalHTBooleanAndroidError.print(buffer)
            }
            is UnsubscribeFromActivityCompleted -> {
                HTFlex(83).print(buffer)
                this.androidShellUnsubscribeFromActivityInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is UnsubscribeFromBatteryIntentsCompleted -> {
                HTFlex(84).print(buffer)
                this.androidShellUnsubscribeFromBatteryIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromLifecycleEventsCompleted -> {
                HTFlex(85).print(buffer)
                this.androidShellUnsubscribeFromLifecycleInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is UnsubscribeFromScreenStatusIntentsCompleted -> {
                HTFlex(86).print(buffer)
                this.androidShellUnsubscribeFromScreenStatusIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromStepsCompleted -> {
                HTFlex(87).print(buffer)
                this.androidShellUnsubscribeFromStepsInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }
            is UpdateGPSProviderAvailability -> {
                // Tag 88, the highest tag, carries only an HTBoolean with no call id. Parser's
                // else branch rejects any tag it does not list.
                HTFlex(88).print(buffer)
                this.hTBoolean.print(buffer)
            }
        }
    }

    /**
     * The internal constructor means code outside this module can receive, read and match this
     * variant but cannot construct it. The generated equals and hashCode cover both properties.
     * Its wire form is tag 5 followed by these two fields in this order.
     */
    data class CancelSubscriptionToErrors internal constructor(val externalCallId: ExternalCallId, val callbackId: CallbackId): Action()
    /**
     * Tag 1 form: a call id and the string-to-JSON map, without the HTString and OrderStatus that
     * AddGeotag carries.
     */
    data class AddGeotagDeprecated internal constructor(val externalCallId: ExternalCallId, val hTMapHTStringHTJson: HTMap<HTString, HTJson>): Action()

    /**
     * Tag 3: the two fields of AddGeotagDeprecated plus a DraneTecLocation, encoded in constructor
     * order.
     */
    data class AddGeotagExpectedLocationDeprecated internal constructor(val externalCallId: ExternalCallId, val hTMapHTStringHTJson: HTMap<HTString, HTJson>, val draneTecLocation: DraneTecLocation): Action()

    /**
     * Tag 0. Parser calls this constructor positionally with the values in read order. Reordering
     * these differently typed parameters would break compilation there, and that break is the
     * signal to update print and byteCount as well.
     */
    data class AddGeotag internal constructor(val externalCallId: ExternalCallId, val hTString: HTString, val orderStatus: OrderStatus, val hTMapHTStringHTJson: HTMap<HTString, HTJson>): Action()

    /**
     * Same fields as AddGeotag plus a DraneTecLocation, which is the only difference between the
     * two.
     */
    data class AddGeotagExpectedLocation internal constructor(val externalCallId: ExternalCallId, val hTString: HTString, val orderStatus: OrderStatus, val hTMapHTStringHTJson: HTMap<HTString, HTJson>, val draneTecLocation: DraneTecLocation): Action()

    /**
     * Tag 4. It has the same two fields as the cancel-subscription variants; only the class and
     * its tag differ.
     */
    data class CancelLocate internal constructor(val externalCallId: ExternalCallId, val callbackId: CallbackId): Action()

    /**
     * Unlike CancelSubscriptionToErrors, this constructor is public, so any module can build one.
     * Its encoding is tag 6.
     */
    data class CancelSubscriptionToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 7. This class and the next two have public constructors and the id-then-callback layout;
     * they are tags 7, 8 and 9 in declaration order.
     */
    data class CancelSubscriptionToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToOrders(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 10: the HTResult's success side holds an HTBoolean and its failure side an AndroidError.
     */
    data class CheckGPSProviderAvailabilityCompleted(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>
    ) : Action()

    /**
     * Tag 11: the outcome is a bare HTInt with no error side.
     */
    data class CheckSelfPermissionCompleted(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTInt: HTInt
    ) : Action()

    /**
     * Tag 12: the success side is HTUnit, so the result conveys only success or an AndroidError.
     */
    data class CreateNotificationChannelCompleted(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * Tag 13: the whole payload is the nested ForegroundServiceAction.
     */
    data class ForegroundService(val foregroundServiceAction: ForegroundServiceAction) : Action()

    
    data class GetAllowMockLocation(val externalCallId: ExternalCallId) : Action()

    /**
     * Tag 15: the success side is AndroidAppData.
     */
    data class GetAppDataCompleted(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId,
        val hTResultAndroidAppDataAndroidError: HTResult<AndroidAppData, AndroidError>
    ) : Action()

    /**
     * Tag 16: an absent ApplicationExitInfo is a valid outcome here, and there is no field for an
     * error.
     */
    data class GetApplicationExitInfoCompleted(
        val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId,
        val hTOptionalApplicationExitInfo: HTOptional<ApplicationExitInfo>
    ) : Action()

    /**
     * Tag 17: a successful result may still hold no BatteryStatus, because the success side is
     * itself optional.
     */
    data class GetBatteryStatusCompleted(
        val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId,
        val hTResultHTOptionalBatteryStatusAndroidError: HTResult<HTOptional<BatteryStatus>, AndroidError>
    ) : Action()

    /**
     * Tags 18 to 21 belong to this class and the next three, each holding only an ExternalCallId.
     * Data-class equality still separates them because the generated equals checks the class as
     * well as the field.
     */
    data class GetDeviceID(val externalCallId: ExternalCallId) : Action()

    data class GetDynamicPublishableKey(val externalCallId: ExternalCallId) : Action()

    data class GetErrors(val externalCallId: ExternalCallId) : Action()

    data class GetIsAvailable(val externalCallId: ExternalCallId) : Action()

    /**
     * Tag 24. The trailing comma after the only parameter is allowed by Kotlin and changes
     * nothing.
     */
    data class GetLocation(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Tag 27 (Int). Tags 25 to 28 differ only in the type argument of
     * GetManifestMetadataValueResponse, which the JVM erases at runtime, so the class and the tag,
     * not the field's runtime type, identify the variant.
     */
    data class GetManifestMetadataValueIntCompleted(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTIntAndroidError: HTResult<GetManifestMetadataValueResponse<HTInt>, AndroidError>,
    ) : Action()

    /**
     * Tag 26, the Float form of the manifest metadata completion.
     */
    data class GetManifestMetadataValueFloatCompleted(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTFloatAndroidError: HTResult<GetManifestMetadataValueResponse<HTFloat>, AndroidError>,
    ) : Action()

    /**
     * Tag 25, the Boolean form of the manifest metadata completion.
     */
    data class GetManifestMetadataValueBooleanCompleted(
        val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTBooleanAndroidError: HTResult<GetManifestMetadataValueResponse<HTBoolean>, AndroidError>,
    ) : Action()

    /**
     * Tag 22: the HTString follows the call id on the wire.
     */
    data class GetIsInsideGeofence(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Tag 23: the request carries only the ExternalCallId.
     */
    data class GetIsTracking(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Tag 28, the String form. The equals, hashCode and toString declared in the body replace the
     * ones Kotlin would generate for a data class; copy and the componentN functions are still
     * generated.
     */
    data class GetManifestMetadataValueStringCompleted(
        val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTStringAndroidError: HTResult<GetManifestMetadataValueResponse<HTString>, AndroidError>
    ) : Action() {
        // This string is written out by hand, so it shows a renamed or added property only after
        // this line is edited.
        override fun toString(): String =
            "GetManifestMetadataValueStringCompleted(androidShellGetManifestMetadataValueStringInternalCallId=$androidShellGetManifestMetadataValueStringInternalCallId, hTResultGetManifestMetadataValueResponseHTStringAndroidError=$hTResultGetManifestMetadataValueResponseHTStringAndroidError)"

        // The identity check is a fast path, and the is-check rejects every other Action variant.
        // Because a data class is final, only this exact class can pass the check.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetManifestMetadataValueStringCompleted) return false

            if (androidShellGetManifestMetadataValueStringInternalCallId != other.androidShellGetManifestMetadataValueStringInternalCallId) return false
            if (hTResultGetManifestMetadataValueResponseHTStringAndroidError != other.hTResultGetManifestMetadataValueResponseHTStringAndroidError) return false

            return true
        }

        // The result is the id's hash times 31 plus the result's hash; for example, hashes 7 and 3
        // give 7 * 31 + 3 = 220, and Int overflow simply wraps. It uses the same two fields as
        // equals, and both must change together to keep equal objects hashing equally.
        override fun hashCode(): Int =
            androidShellGetManifestMetadataValueStringInternalCallId.hashCode() * 31 +
                hTResultGetManifestMetadataValueResponseHTStringAndroidError.hashCode()
    }

    /**
     * Tag 29. GetMetadata, GetName and GetOrders each hash to just externalCallId.hashCode().
     * Instances of different classes with the same id therefore share a hash, while equals still
     * returns false for them because of the is-check.
     */
    data class GetMetadata(
        val externalCallId: ExternalCallId
    ) : Action() {
        override fun toString(): String =
            "GetMetadata(externalCallId=$externalCallId)"

        /**
         * The only field compared is externalCallId, so two GetMetadata values with equal ids are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetMetadata) return false

            if (externalCallId != other.externalCallId) return false

            return true
        }

        override fun hashCode(): Int =
            externalCallId.hashCode()
    }

    /**
     * Tag 30: the same single-field equality and hashing as GetMetadata.
     */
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

    /**
     * Tag 31: the same single-field equality and hashing as GetMetadata.
     */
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

    /**
     * Tag 32. Its hand-written members follow the same pattern as
     * GetManifestMetadataValueStringCompleted: both fields are compared, and the hash is the id's
     * hash times 31 plus the result's hash.
     */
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

        override fun hashCode(): Int =
            androidShellGetPowerManagerStatusInternalCallId.hashCode() * 31 +
                hTResultAndroidPowerManagerStatusAndroidError.hashCode()
    }

    /**
     * Tag 33: equality and hashing combine the call id with the PreRustSdkState in the same
     * 31-multiplier form.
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
     * Tag 34: equality and hashing combine the call id with the PluginResponse in the same
     * 31-multiplier form.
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

    /**
     * The internal constructor keeps construction within this module, so instances cannot be
     * built from arbitrary call ids and results elsewhere.
     */
    data class GetResourceDrawableCompleted internal constructor(
        val androidShellGetResourceDrawableInternalCallId: AndroidShellGetResourceDrawableInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action(

    )

    /**
     * Tag 36. The empty parentheses after Action call its no-argument constructor, the same as
     * Action() elsewhere.
     */
    data class GetResourceStringCompleted internal constructor(
        val androidShellGetResourceStringInternalCallId: AndroidShellGetResourceStringInternalCallId,
        val hTResultHTStringAndroidError: HTResult<HTString, AndroidError>
    ) : Action(

    )

    /**
     * Tag 37: outside this module the list of FeatureInfo can be read from this value, but the
     * value cannot be constructed.
     */
    data class GetSystemFeaturesCompleted internal constructor(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId,
        val hTResultHTListFeatureInfoAndroidError: HTResult<HTList<FeatureInfo>, AndroidError>
    ) : Action(

    )

    /**
     * Tag 38: only the ExternalCallId travels.
     */
    data class GetWorkerHandle internal constructor(
        val externalCallId: ExternalCallId
    ) : Action(

    )

    /**
     * Tag 39. This constructor is public, unlike those of its neighbours in this group.
     */
    data class InitFinished(
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action(

    )

    /**
     * Tag 40: the same fields as the subscribe requests, with the same internal constructor.
     */
    data class Locate internal constructor(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action(

    )

    /**
     * Tag 41: the only field is the internal call id.
     */
    data class LocateValueCompleted internal constructor(
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId
    ) : Action(

    )

    /**
     * Tag 42: a public wrapper whose entire payload is the nested action.
     */
    data class LocationProviderClient(
        val locationProviderClientAction: LocationProviderClientAction
    ) : Action(

    )

    /**
     * Tag 43. The one-line declarations from here to tag 58 each carry a single payload field and
     * no call id, except the Remove*Completed classes, whose single field is the call id itself.
     */
    data class OnActivityChanged(val hTResultHTOptionalHTActivityInfoAndroidError: HTResult<HTOptional<HTActivityInfo>, AndroidError>,) : Action()
    /**
     * Tag 44.
     */
    data class OnBatteryIntentReceived(val batteryIntent: BatteryIntent,) : Action()
    /**
     * Tag 45.
     */
    data class OnScreenStatusIntentReceived(val screenStatusIntent: ScreenStatusIntent,) : Action()
    /**
     * Tag 47; tag 46 is the OnBootCompleted object.
     */
    data class OnLifecycleEvent(val lifecycleEvent: LifecycleEvent,) : Action()
    /**
     * Tag 48.
     */
    data class OnServiceCallbackEvent(val serviceCallbackEvent: ServiceCallbackEvent,) : Action()
    /**
     * Tag 49: the step sensor event arrives as an HTResult, so a failure comes through this same
     * variant.
     */
    data class OnStepsEvent(val hTResultHTSensorEventAndroidError: HTResult<HTSensorEvent, AndroidError>,) : Action()
    /**
     * Tag 50.
     */
    data class OnStepsAccuracyChanged(val hTResultHTIntAndroidError: HTResult<HTInt, AndroidError>,) : Action()
    /**
     * Tag 51.
     */
    data class PluginRegistered(val hTPluginInfo: HTPluginInfo,) : Action()
    /**
     * Tag 52.
     */
    data class RemoveLocateCallbackCompleted(val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId,) : Action()
    /**
     * Tag 53.
     */
    data class RemoveSubscribeToErrorsCallbackCompleted(val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId,) : Action()

    /**
     * Tags 54, 55, 56 and 57 belong to this class and the next three. Each holds only its own
     * internal call id type.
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
    /**
     * Tag 58: the error itself is the payload.
     */
    data class SendErrorAction(
        val androidError: AndroidError,
    ) : Action()
    /**
     * Tag 59.
     */
    data class SetAllowMockLocation(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()
    /**
     * Tag 60: the HTString follows the call id.
     */
    data class SetDynamicPublishableKey(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()
    /**
     * Tag 61.
     */
    data class SetIsAvailable(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()

    /**
     * Tag 65: same layout as SetName and SetDynamicPublishableKey.
     */
    data class SetWorkerHandle(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Action()

    /**
     * Tag 64.
     */
    data class SetName(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Action()

    /**
     * Tag 62.
     */
    data class SetIsTracking(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Action()

    /**
     * Tag 63: the map has the same HTString-to-HTJson types as in the geotag variants.
     */
    data class SetMetadata(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Action()

    /**
     * Tag 66: the completion carries only the call id.
     */
    data class SubscribeToGPSProviderAvailabilityCompleted(
        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId
    ) : Action()

    /**
     * Tag 67: the call id is followed by an HTResult over HTUnit.
     */
    data class SubscribeToActivityCompleted(
        val androidShellSubscribeToActivityInternalCallId: AndroidShellSubscribeToActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * Tag 68: the completion carries only the call id.
     */
    data class SubscribeToBatteryIntentsCompleted(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Action()

    // Action SubscribeToErrors
    internal data class SubscribeToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

    // ActionCompleted SubscribeToErrors
    internal data class SubscribeToErrorsValueCompleted(
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId
    ): Action()

    // Action SubscribeToIsAvailable
    internal data class SubscribeToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

    // ActionCompleted SubscribeToIsAvailable
    internal data class SubscribeToIsAvailableValueCompleted(
        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId
    ): Action()

    // Action SubscribeToIsTracking
    internal data class SubscribeToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

    // ActionCompleted SubscribeToIsTracking
    internal data class SubscribeToIsTrackingValueCompleted(
        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId
    ): Action()

    // ActionCompleted SubscribeToLifecycleEvents
    internal data class SubscribeToLifecycleEventsCompleted(
        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ): Action()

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

    /**
     * Tag 86. The space before the parameter list is only formatting.
     */
    data class UnsubscribeFromScreenStatusIntentsCompleted internal constructor (
        val androidShellUnsubscribeFromScreenStatusIntentsInternalCallId: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId
    ) : Action()

    /**
     * Tag 84.
     */
    data class UnsubscribeFromBatteryIntentsCompleted internal constructor (
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Action()

    /**
     * Tag 87: the call id is followed by an HTResult over HTUnit.
     */
    data class UnsubscribeFromStepsCompleted internal constructor (
        val androidShellUnsubscribeFromStepsInternalCallId: AndroidShellUnsubscribeFromStepsInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * Tag 85.
     */
    data class UnsubscribeFromLifecycleEventsCompleted internal constructor (
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * Tag 88: the whole payload is one HTBoolean.
     */
    data class UpdateGPSProviderAvailability internal constructor (
        val hTBoolean: HTBoolean
    ) : Action()

    /**
     * Tag 83.
     */
    data class UnsubscribeFromActivityCompleted internal constructor (
        val androidShellUnsubscribeFromActivityInternalCallId: AndroidShellUnsubscribeFromActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    // Reads the tag first, then the fields of the matching Action subtype.
    /**
     * Maps one integer tag to each variant; the tag values form a wire contract, so renumbering or
     * reusing one makes every encoder that writes these tags decode as a different Action. The
     * outer interface is written fully qualified because this nested object's own name shadows it.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<Action> {
        // The tag is read, then the branch constructs the variant. Kotlin evaluates constructor
        // arguments left to right, so the field parsers consume the buffer in the order they are
        // written here, and that order must match the print calls for the same tag. The generic
        // parsers, such as HTMap.Parser and HTResult.Parser, are built anew on each call from
        // their element parsers.
        override fun parse(buffer: ByteBuffer): Action {
            // The when has an else branch, so the compiler does not check that every Action
            // subclass has a tag here. A variant added to byteCount and print but not here fails
            // only at runtime, through the else branch.
            return when (HTFlex.Parser.parse(buffer)) {
                // Tag 0 is read in the order id, string, status, map, matching print's tag 0
                // branch.
                0 -> AddGeotag(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer),
                    OrderStatus.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer)
                )
                // Tag 1 is read as id, then map.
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
                // Tag 3 is read as id, map, then location, the same order in which print writes
                // them.
                3 -> AddGeotagExpectedLocationDeprecated(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser,HTJson.Parser).parse(buffer),
                    DraneTecLocation.Parser.parse(buffer)
                )
                // Tags 4 to 9 read identical bytes; only the tag chooses which cancel variant is
                // built.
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
                // The HTResult parser is given a success parser and an AndroidError parser,
                // matching the field's type arguments.
                10 -> CheckGPSProviderAvailabilityCompleted(
                    CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTBoolean.Parser,AndroidError.Parser).parse(buffer)
                )
                // Tag 11 reads a bare HTInt after the id.
                11 -> CheckSelfPermissionCompleted(
                    CheckSelfPermissionInternalCallId.Parser.parse(buffer),
                    HTInt.Parser.parse(buffer)
                )
                12 -> CreateNotificationChannelCompleted(
                    AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                // Tag 13 leaves all further decoding to ForegroundServiceAction.Parser.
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
                // Tag 16 builds an HTOptional parser, not an HTResult parser, matching the field
                // type.
                16 -> GetApplicationExitInfoCompleted(
                    GetApplicationExitInfoInternalCallId.Parser.parse(buffer),
                    HTOptional.Parser(ApplicationExitInfo.Parser).parse(buffer)
                )
                // The parser nesting mirrors the field type HTResult<HTOptional<BatteryStatus>,
                // AndroidError> layer by layer.
                17 -> GetBatteryStatusCompleted(
                    AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTOptional.Parser(BatteryStatus.Parser),AndroidError.Parser).parse(buffer)
                )
                // Tags 18 to 21 each read only the ExternalCallId.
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
                // Tag 22 reads the HTString after the id.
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
                // Tags 25 to 28 differ here only in the value parser handed to
                // GetManifestMetadataValueResponse.Parser: HTBoolean for 25, HTFloat for 26, HTInt
                // for 27 and HTString for 28.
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
                // Tag 28 wraps HTString.Parser.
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
                // Tag 32 passes AndroidPowerManagerStatus.Parser as the success parser.
                32 -> GetPowerManagerStatusCompleted(
                    AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidPowerManagerStatus.Parser,AndroidError.Parser).parse(buffer)
                )
                33 -> GetPreRustSdkStateCompleted(
                    AndroidShellGetPreRustSdkStateInternalCallId.Parser.parse(buffer),
                    PreRustSdkState.Parser.parse(buffer)
                )
                // Tag 34 wraps the optional-string parser in PluginResponse.Parser, matching the
                // field type.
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
                // Tag 37 passes HTList.Parser(FeatureInfo.Parser) as the success parser.
                37 -> GetSystemFeaturesCompleted(
                    AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTList.Parser(FeatureInfo.Parser),AndroidError.Parser).parse(buffer)
                )
                38 -> GetWorkerHandle(
                    ExternalCallId.Parser.parse(buffer)
                )
                // Tag 39 reads no call id, only the result.
                39 -> InitFinished(
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                // Tag 40 reads the id, then the callback.
                40 -> Locate(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                // Tag 41 reads only the internal call id.
                41 -> LocateValueCompleted(
                    AndroidShellLocateValueInternalCallId.Parser.parse(buffer)
                )
                // Tag 42 leaves all further decoding to LocationProviderClientAction.Parser.
                42 -> LocationProviderClient(
                    LocationProviderClientAction.Parser.parse(buffer)
                )
                // Tag 43 reads the HTResult over an optional HTActivityInfo, with no call id
                // first.
                43 -> OnActivityChanged(
                    HTResult.Parser(HTOptional.Parser(HTActivityInfo.Parser),AndroidError.Parser).parse(buffer)
                )
                44 -> OnBatteryIntentReceived(
                    BatteryIntent.Parser.parse(buffer)
                )
                45 -> OnScreenStatusIntentReceived(
                    ScreenStatusIntent.Parser.parse(buffer)
                )
                // Tag 46 returns the shared object and reads nothing more from the buffer.
                46 -> OnBootCompleted
                47 -> OnLifecycleEvent(
                    LifecycleEvent.Parser.parse(buffer)
                )
                48 -> OnServiceCallbackEvent(
                    ServiceCallbackEvent.Parser.parse(buffer)
                )
                // Tags 49 and 50 each read one HTResult and nothing else.
                49 -> OnStepsEvent(
                    HTResult.Parser(HTSensorEvent.Parser,AndroidError.Parser).parse(buffer)
                )
                50 -> OnStepsAccuracyChanged(
                    HTResult.Parser(HTInt.Parser,AndroidError.Parser).parse(buffer)
                )
                51 -> PluginRegistered(
                    HTPluginInfo.Parser.parse(buffer)
                )
                // Tags 52 to 57 each read a single internal call id of their own type.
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
                // Tag 58 reads a bare AndroidError.
                58 -> SendErrorAction(
                    AndroidError.Parser.parse(buffer)
                )
                // Tags 59, 61 and 62 read the id, then an HTBoolean.
                59 -> SetAllowMockLocation(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                // Tags 60, 64 and 65 read the id, then an HTString.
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
                // Tag 63 reads the id, then the map.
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
                // Tag 66 reads only the call id, unlike tag 67 just below.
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
                // Tags 69, 71, 73, 76 and 78 build subscribe requests from an id and a callback.
                // The even tags between them, with tag 75 as the exception, are the matching
                // ValueCompleted variants.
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
                // Tag 75 reads the lifecycle call id, then the HTResult over HTUnit.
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
                // Tag 81 reads only the call id.
                81 -> UnsubscribeFromGPSProviderAvailabilityCompleted(
                    AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse(
                        buffer
                    )
                )
                // Tag 82 nests HTOptional.Parser(HTBoolean.Parser) as the success parser.
                82 -> SubscribeToStepsCompleted(
                    AndroidShellSubscribeToStepsInternalCallId.Parser.parse(buffer),
                    HTResult.Parser( 
                        HTOptional.Parser(HTBoolean.Parser),AndroidError.Parser
                    ).parse(buffer)
                )
                // Tags 83, 85 and 87 read the call id, then an HTResult over HTUnit.
                83 -> UnsubscribeFromActivityCompleted(
                    AndroidShellUnsubscribeFromActivityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser,AndroidError.Parser).parse(buffer)
                )
                // Tags 84 and 86 read only the call id.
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
                // Tag 88 is the last one listed. Any other tag value reaches the else branch,
                // which throws UnsupportedOperationException instead of returning an Action.
                88 -> UpdateGPSProviderAvailability(
                    HTBoolean.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Action")
            }
        }
    }
}
