package com.dranetec.sdk.android.types

// Events the SDK handles, each variant carrying its own payload and value equality.
sealed class Action : HTPrintable {
    /**
     * Either an optional activity info or an AndroidError; an empty optional is still a successful
     * result, distinct from the error case.
     */
    data class OnActivityChanged(val hTResultHTOptionalHTActivityInfoAndroidError: HTResult<HTOptional<HTActivityInfo>, AndroidError>,) : Action()
    data class OnBatteryIntentReceived(val batteryIntent: BatteryIntent,) : Action()
    data class OnScreenStatusIntentReceived(val screenStatusIntent: ScreenStatusIntent,) : Action()
    /**
     * Boot completion carries no payload, so one shared object stands for every occurrence and
     * compares equal only to itself.
     */
    object OnBootCompleted : Action()
    data class OnLifecycleEvent(val lifecycleEvent: LifecycleEvent,) : Action()
    data class OnServiceCallbackEvent(val serviceCallbackEvent: ServiceCallbackEvent,) : Action()
    data class OnStepsEvent(val hTResultHTSensorEventAndroidError: HTResult<HTSensorEvent, AndroidError>,) : Action()
    data class OnStepsAccuracyChanged(val hTResultHTIntAndroidError: HTResult<HTInt, AndroidError>,) : Action()
    data class PluginRegistered(val hTPluginInfo: HTPluginInfo,) : Action()
    /**
     * The internal call id tells which removal finished, so two completions with equal ids compare
     * equal.
     */
    data class RemoveLocateCallbackCompleted(val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId,) : Action()
    data class RemoveSubscribeToErrorsCallbackCompleted(val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId,) : Action()
}
