/*
 * Defines a closed set of values, each naming one Android system call, object or receiver, and
 * encodes each value to and from a ByteBuffer. Every value is written as an HTFlex tag number,
 * followed by the value's payload fields in constructor order. The byteCount method mirrors print
 * so a caller can size the buffer before writing. The nested Parser reads the tag back and then
 * the same payload fields in the same order. The tag numbers are fixed in the when branches, not
 * taken from declaration order, so print, byteCount and Parser must always agree on every number.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Implements HTPrintable through two methods, print and byteCount. Because the class is sealed,
 * the byteCount expression-when must cover every subclass, so adding a variant without a byteCount
 * branch fails to compile. Parser, by contrast, ends in an else branch, so a variant that is
 * missing there is only caught at run time, when its tag cannot be read back.
 */
sealed class AndroidSystemApi : HTPrintable {
    /**
     * Variants declared as objects carry no payload and encode as their tag alone. Parser returns
     * the same singleton, so decoded values of these variants compare equal by identity.
     */
    object ActivityManager : AndroidSystemApi()
    object IntentConstructor : AndroidSystemApi()
    object PackageManager : AndroidSystemApi()
    object RegisterReceiver : AndroidSystemApi()
    object Context : AndroidSystemApi()
    object NotificationManager : AndroidSystemApi()
    object NotificationManagerCreateNotificationChannel : AndroidSystemApi()
    object NotificationBuilder : AndroidSystemApi()
    /**
     * Carries one HTInt, written straight after tag 41 and read back by the branch for 41U. Being
     * a data class, two instances with equal hTInt are equal.
     */
    data class NotificationBuilderSetSmallIcon(val hTInt: HTInt) : AndroidSystemApi()
    object NotificationBuilderSetContentTitle : AndroidSystemApi()
    object NotificationBuilderSetContentText : AndroidSystemApi()
    object NotificationBuilderSetOngoing : AndroidSystemApi()
    object NotificationBuilderSetForegroundServiceBehavior : AndroidSystemApi()
    object ResultGetResult : AndroidSystemApi()
    object ResultGetException : AndroidSystemApi()
    object CallbackExecutionThread : AndroidSystemApi()
    object Callback : AndroidSystemApi()
    object Continuation : AndroidSystemApi()
    object PackageName : AndroidSystemApi()
    object PackageManagerGetPackageInfo : AndroidSystemApi()
    object PackageInfo : AndroidSystemApi()
    object PackageInfoGetApplicationInfo : AndroidSystemApi()
    object ApplicationInfoGetManifestMetadata : AndroidSystemApi()
    object ApplicationInfoGetDataDir : AndroidSystemApi()
    /**
     * The only variant whose payload is a ServiceName. It encodes as tag 22 followed by
     * serviceName's own encoding, and is decoded with ServiceName.Parser.
     */
    data class GetSystemService(val serviceName: ServiceName) : AndroidSystemApi()
    object ManifestMetadata : AndroidSystemApi()
    object SensorManagerRegisterListener : AndroidSystemApi()
    object SensorManagerUnregisterListener : AndroidSystemApi()
    object SensorManagerGetDefaultSensor : AndroidSystemApi()
    object SensorEventListenerOnSensorChanged : AndroidSystemApi()
    object SensorEventListenerOnAccuracyChanged : AndroidSystemApi()
    object ContextStartService : AndroidSystemApi()
    object ContextStartForegroundService : AndroidSystemApi()
    object ForegroundService : AndroidSystemApi()
    object ServiceStartForeground : AndroidSystemApi()
    object ServiceStopForeground : AndroidSystemApi()
    object ServiceStopSelf : AndroidSystemApi()
    object GetSystemAvailableFeatures : AndroidSystemApi()
    object ContextGetPackageManager : AndroidSystemApi()
    object ContextGetPackageName : AndroidSystemApi()
    object BatteryManager : AndroidSystemApi()
    object BatteryBroadcastReceiver : AndroidSystemApi()
    /**
     * Tag 6 followed by its HTInt. This is one of five variants whose only payload is an HTInt,
     * together with tags 13, 17 and 41.
     */
    data class BatteryManagerGetIntProperty(val hTInt: HTInt) : AndroidSystemApi()
    object ScreenStatusBroadcastReceiver : AndroidSystemApi()
    object ProcessLifecycleOwnerGet : AndroidSystemApi()
    object LifecycleAddObserver : AndroidSystemApi()
    object LifecycleOwnerGetLifecycle : AndroidSystemApi()
    /**
     * Encodes as tag 13 followed by the HTInt, the same layout as ContextGetString, which uses tag
     * 17. Only the tag tells the two apart on decode.
     */
    data class ContextGetDrawable(val hTInt: HTInt) : AndroidSystemApi()
    data class ContextGetString(val hTInt: HTInt) : AndroidSystemApi()
    object ContentResolver : AndroidSystemApi()
    object ContextGetContentResolver : AndroidSystemApi()
    object SettingsSecureGetStringAndroidId : AndroidSystemApi()
    object ContextCheckPermission : AndroidSystemApi()
    object LocationManager : AndroidSystemApi()
    object ContextGetFilesDir : AndroidSystemApi()
    /**
     * Payload order is key string first, then HTInt, under tag 30. Print, byteCount and Parser all
     * follow this order.
     */
    data class IntentPutExtraInt(val hTString: HTString, val hTInt: HTInt) : AndroidSystemApi()
    /**
     * Encodes as tag 28, then the key as an HTString, then an HTBoolean.
     */
    data class IntentPutExtraBoolean(val hTString: HTString, val hTBoolean: HTBoolean) : AndroidSystemApi()
    /**
     * Encodes as tag 29, then the HTString key, then the HTByteArray. The byte array's own
     * encoding decides how much of the buffer it takes.
     */
    data class IntentPutExtraByteArray(val hTString: HTString, val hTByteArray: HTByteArray) : AndroidSystemApi()
    /**
     * Encodes as tag 27 followed only by the key. Tags 25, 26 and 27 share this layout and differ
     * only in their tag.
     */
    data class IntentGetIntExtra(val hTString: HTString) : AndroidSystemApi()
    data class IntentGetBooleanExtra(val hTString: HTString) : AndroidSystemApi()
    object LocationProviderBroadcastReceiver : AndroidSystemApi()
    /**
     * Declared among unrelated variants, but encodes as tag 26, next to the other getters.
     * Declaration order has no effect on the wire format.
     */
    data class IntentGetByteArrayExtra(val hTString: HTString) : AndroidSystemApi()
    object TelephonyManagerGetNetworkOperatorName : AndroidSystemApi()
    object TelephonyManager : AndroidSystemApi()
    object BatteryManagerGetBatteryStatus : AndroidSystemApi()
    object PowerManager : AndroidSystemApi()
    object TimezoneGetDefault : AndroidSystemApi()
    object TimezoneGetId : AndroidSystemApi()

    /**
     * Writes into the buffer from its current position. The tag is written before any payload,
     * because Parser must read the tag to know which fields follow. The caller is expected to
     * leave at least byteCount() bytes of room.
     */
    override fun print(buffer: ByteBuffer) {
        // Each branch matches a distinct subclass, so reordering branches changes nothing.
        // Changing a tag number, however, breaks decoding of anything already encoded with the old
        // number unless Parser is changed to match.
        when (this) {
            is ActivityManager -> HTFlex(0U).print(buffer)
            is ApplicationInfoGetManifestMetadata -> HTFlex(1U).print(buffer)
            is ApplicationInfoGetDataDir -> HTFlex(2U).print(buffer)
            is BatteryBroadcastReceiver -> HTFlex(3U).print(buffer)
            is BatteryManager -> HTFlex(4U).print(buffer)
            is BatteryManagerGetBatteryStatus -> HTFlex(5U).print(buffer)
            is BatteryManagerGetIntProperty -> {
                // Tag comes first; swapping these two writes would make Parser read the HTInt
                // bytes as a tag.
                HTFlex(6U).print(buffer)
                hTInt.print(buffer)
            }
            is Callback -> HTFlex(7U).print(buffer)
            is CallbackExecutionThread -> HTFlex(8U).print(buffer)
            is ContentResolver -> HTFlex(9U).print(buffer)
            is Context -> HTFlex(10U).print(buffer)
            is ContextCheckPermission -> HTFlex(11U).print(buffer)
            is ContextGetContentResolver -> HTFlex(12U).print(buffer)
            is ContextGetDrawable -> {
                // Same layout as tag 6: tag, then the HTInt resource value passed in the
                // constructor.
                HTFlex(13U).print(buffer)
                hTInt.print(buffer)
            }
            is ContextGetFilesDir -> HTFlex(14U).print(buffer)
            is ContextGetPackageManager -> HTFlex(15U).print(buffer)
            is ContextGetPackageName -> HTFlex(16U).print(buffer)
            is ContextGetString -> {
                // Tag 17 then the HTInt; Parser rebuilds ContextGetString from the HTInt that
                // follows 17U.
                HTFlex(17U).print(buffer)
                hTInt.print(buffer)
            }
            is ContextStartService -> HTFlex(18U).print(buffer)
            is ContextStartForegroundService -> HTFlex(19U).print(buffer)
            is Continuation -> HTFlex(20U).print(buffer)
            is ForegroundService -> HTFlex(21U).print(buffer)
            is GetSystemService -> {
                // The nested ServiceName prints its own encoding after the tag, so its size comes
                // from ServiceName.byteCount.
                HTFlex(22U).print(buffer)
                serviceName.print(buffer)
            }
            is GetSystemAvailableFeatures -> HTFlex(23U).print(buffer)
            is IntentConstructor -> HTFlex(24U).print(buffer)
            is IntentGetBooleanExtra -> {
                // Only the key string follows the tag; no default value is encoded.
                HTFlex(25U).print(buffer)
                hTString.print(buffer)
            }
            is IntentGetByteArrayExtra -> {
                // Tag 26 then the key; this mirrors the 26U branch in Parser.
                HTFlex(26U).print(buffer)
                hTString.print(buffer)
            }
            is IntentGetIntExtra -> {
                // Tag 27 then the key string, with no further payload.
                HTFlex(27U).print(buffer)
                hTString.print(buffer)
            }
            is IntentPutExtraBoolean -> {
                // Writes the tag, then the key, then the boolean, in that order.
                HTFlex(28U).print(buffer)
                hTString.print(buffer)
                // Written last, so Parser must parse the HTString before the HTBoolean.
                hTBoolean.print(buffer)
            }
            is IntentPutExtraByteArray -> {
                // Tag 29, key and byte array. The array's length is whatever HTByteArray.print
                // writes.
                HTFlex(29U).print(buffer)
                hTString.print(buffer)
                hTByteArray.print(buffer)
            }
            is IntentPutExtraInt -> {
                // Tag 30, then key, then int. This order matches constructor order and the
                // argument order in Parser.
                HTFlex(30U).print(buffer)
                hTString.print(buffer)
                hTInt.print(buffer)
            }
            is LifecycleAddObserver -> HTFlex(31U).print(buffer)
            is LifecycleOwnerGetLifecycle -> HTFlex(32U).print(buffer)
            is LocationProviderBroadcastReceiver -> HTFlex(33U).print(buffer)
            is LocationManager -> HTFlex(34U).print(buffer)
            is ManifestMetadata -> HTFlex(35U).print(buffer)
            is NotificationBuilder -> HTFlex(36U).print(buffer)
            is NotificationBuilderSetContentText -> HTFlex(37U).print(buffer)
            is NotificationBuilderSetContentTitle -> HTFlex(38U).print(buffer)
            is NotificationBuilderSetForegroundServiceBehavior -> HTFlex(39U).print(buffer)
            is NotificationBuilderSetOngoing -> HTFlex(40U).print(buffer)
            is NotificationBuilderSetSmallIcon -> {
                // The small-icon variant is the only notification builder variant with a payload.
                HTFlex(41U).print(buffer)
                hTInt.print(buffer)
            }
            is NotificationManager -> HTFlex(42U).print(buffer)
            is NotificationManagerCreateNotificationChannel -> HTFlex(43U).print(buffer)
            is PackageInfo -> HTFlex(44U).print(buffer)
            is PackageInfoGetApplicationInfo -> HTFlex(45U).print(buffer)
            is PackageManager -> HTFlex(46U).print(buffer)
            is PackageManagerGetPackageInfo -> HTFlex(47U).print(buffer)
            is PackageName -> HTFlex(48U).print(buffer)
            is PowerManager -> HTFlex(49U).print(buffer)
            is ProcessLifecycleOwnerGet -> HTFlex(50U).print(buffer)
            is RegisterReceiver -> HTFlex(51U).print(buffer)
            is ResultGetResult -> HTFlex(52U).print(buffer)
            is ResultGetException -> HTFlex(53U).print(buffer)
            is SensorManagerGetDefaultSensor -> HTFlex(54U).print(buffer)
            is SensorManagerRegisterListener -> HTFlex(55U).print(buffer)
            is SensorManagerUnregisterListener -> HTFlex(56U).print(buffer)
            is SensorEventListenerOnSensorChanged -> HTFlex(57U).print(buffer)
            is SensorEventListenerOnAccuracyChanged -> HTFlex(58U).print(buffer)
            is ServiceStartForeground -> HTFlex(59U).print(buffer)
            is ServiceStopForeground -> HTFlex(60U).print(buffer)
            is ServiceStopSelf -> HTFlex(61U).print(buffer)
            is SettingsSecureGetStringAndroidId -> HTFlex(62U).print(buffer)
            is TelephonyManager -> HTFlex(63U).print(buffer)
            is TelephonyManagerGetNetworkOperatorName -> HTFlex(64U).print(buffer)
            is TimezoneGetDefault -> HTFlex(65U).print(buffer)
            is TimezoneGetId -> HTFlex(66U).print(buffer)
            is ScreenStatusBroadcastReceiver -> HTFlex(67U).print(buffer)
        }
    }

    /**
     * Returns the exact number of bytes print writes for the same value: the tag's size plus each
     * payload field's size. For example, if the tag took 1 byte, the key 6 and the HTInt 4,
     * IntentPutExtraInt would report 11. The tag's size is asked of HTFlex for each value rather
     * than assumed constant.
     */
    override fun byteCount(): Int = when (this) {
        is ActivityManager -> HTFlex(0U).byteCount()
        is ApplicationInfoGetManifestMetadata -> HTFlex(1U).byteCount()
        is ApplicationInfoGetDataDir -> HTFlex(2U).byteCount()
        is BatteryBroadcastReceiver -> HTFlex(3U).byteCount()
        is BatteryManager -> HTFlex(4U).byteCount()
        is BatteryManagerGetBatteryStatus -> HTFlex(5U).byteCount()
        is BatteryManagerGetIntProperty -> HTFlex(6U).byteCount() + hTInt.byteCount()
        is Callback -> HTFlex(7U).byteCount()
        is CallbackExecutionThread -> HTFlex(8U).byteCount()
        is ContentResolver -> HTFlex(9U).byteCount()
        is Context -> HTFlex(10U).byteCount()
        is ContextCheckPermission -> HTFlex(11U).byteCount()
        is ContextGetContentResolver -> HTFlex(12U).byteCount()
        is ContextGetDrawable -> HTFlex(13U).byteCount() + hTInt.byteCount()
        is ContextGetFilesDir -> HTFlex(14U).byteCount()
        is ContextGetPackageManager -> HTFlex(15U).byteCount()
        is ContextGetPackageName -> HTFlex(16U).byteCount()
        is ContextGetString -> HTFlex(17U).byteCount() + hTInt.byteCount()
        is ContextStartService -> HTFlex(18U).byteCount()
        is ContextStartForegroundService -> HTFlex(19U).byteCount()
        is Continuation -> HTFlex(20U).byteCount()
        is ForegroundService -> HTFlex(21U).byteCount()
        is GetSystemService -> HTFlex(22U).byteCount() + serviceName.byteCount()
        is GetSystemAvailableFeatures -> HTFlex(23U).byteCount()
        is IntentConstructor -> HTFlex(24U).byteCount()
        is IntentGetBooleanExtra -> HTFlex(25U).byteCount() + hTString.byteCount()
        is IntentGetByteArrayExtra -> HTFlex(26U).byteCount() + hTString.byteCount()
        is IntentGetIntExtra -> HTFlex(27U).byteCount() + hTString.byteCount()
        is IntentPutExtraBoolean -> HTFlex(28U).byteCount() + hTString.byteCount() + hTBoolean.byteCount()
        is IntentPutExtraByteArray -> HTFlex(29U).byteCount() + hTString.byteCount() + hTByteArray.byteCount()
        is IntentPutExtraInt -> HTFlex(30U).byteCount() + hTString.byteCount() + hTInt.byteCount()
        is LifecycleAddObserver -> HTFlex(31U).byteCount()
        is LifecycleOwnerGetLifecycle -> HTFlex(32U).byteCount()
        is LocationProviderBroadcastReceiver -> HTFlex(33U).byteCount()
        is LocationManager -> HTFlex(34U).byteCount()
        is ManifestMetadata -> HTFlex(35U).byteCount()
        is NotificationBuilder -> HTFlex(36U).byteCount()
        is NotificationBuilderSetContentText -> HTFlex(37U).byteCount()
        is NotificationBuilderSetContentTitle -> HTFlex(38U).byteCount()
        is NotificationBuilderSetForegroundServiceBehavior -> HTFlex(39U).byteCount()
        is NotificationBuilderSetOngoing -> HTFlex(40U).byteCount()
        is NotificationBuilderSetSmallIcon -> HTFlex(41U).byteCount() + hTInt.byteCount()
        is NotificationManager -> HTFlex(42U).byteCount()
        is NotificationManagerCreateNotificationChannel -> HTFlex(43U).byteCount()
        is PackageInfo -> HTFlex(44U).byteCount()
        is PackageInfoGetApplicationInfo -> HTFlex(45U).byteCount()
        is PackageManager -> HTFlex(46U).byteCount()
        is PackageManagerGetPackageInfo -> HTFlex(47U).byteCount()
        is PackageName -> HTFlex(48U).byteCount()
        is PowerManager -> HTFlex(49U).byteCount()
        is ProcessLifecycleOwnerGet -> HTFlex(50U).byteCount()
        is RegisterReceiver -> HTFlex(51U).byteCount()
        is ResultGetResult -> HTFlex(52U).byteCount()
        is ResultGetException -> HTFlex(53U).byteCount()
        is SensorManagerGetDefaultSensor -> HTFlex(54U).byteCount()
        is SensorManagerRegisterListener -> HTFlex(55U).byteCount()
        is SensorManagerUnregisterListener -> HTFlex(56U).byteCount()
        is SensorEventListenerOnSensorChanged -> HTFlex(57U).byteCount()
        is SensorEventListenerOnAccuracyChanged -> HTFlex(58U).byteCount()
        is ServiceStartForeground -> HTFlex(59U).byteCount()
        is ServiceStopForeground -> HTFlex(60U).byteCount()
        is ServiceStopSelf -> HTFlex(61U).byteCount()
        is SettingsSecureGetStringAndroidId -> HTFlex(62U).byteCount()
        is TelephonyManager -> HTFlex(63U).byteCount()
        is TelephonyManagerGetNetworkOperatorName -> HTFlex(64U).byteCount()
        is TimezoneGetDefault -> HTFlex(65U).byteCount()
        is TimezoneGetId -> HTFlex(66U).byteCount()
        is ScreenStatusBroadcastReceiver -> HTFlex(67U).byteCount()
    }


    /**
     * The nested object is itself named Parser, so inside it the plain name would refer to the
     * object. The interface it implements must therefore be written with its full package name.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidSystemApi> {
        /**
         * Reads the tag first, then only the payload fields that tag's variant carries. A tag
         * outside 0 to 67 throws UnsupportedOperationException, and nothing is returned.
         */
        override fun parse(buffer: ByteBuffer): AndroidSystemApi = when (HTFlex.Parser.parse(buffer).value) {
            0U -> ActivityManager
            1U -> ApplicationInfoGetManifestMetadata
            2U -> ApplicationInfoGetDataDir
            3U -> BatteryBroadcastReceiver
            4U -> BatteryManager
            5U -> BatteryManagerGetBatteryStatus
            // The HTInt is parsed immediately after the tag, matching the write order in print.
            6U -> BatteryManagerGetIntProperty(HTInt.Parser.parse(buffer))
            7U -> Callback
            8U -> CallbackExecutionThread
            9U -> ContentResolver
            10U -> Context
            11U -> ContextCheckPermission
            12U -> ContextGetContentResolver
            // Same bytes after the tag as 17U; the tag alone selects ContextGetDrawable.
            13U -> ContextGetDrawable(HTInt.Parser.parse(buffer))
            14U -> ContextGetFilesDir
            15U -> ContextGetPackageManager
            16U -> ContextGetPackageName
            // Decodes the HTInt written by ContextGetString.print after tag 17.
            17U -> ContextGetString(HTInt.Parser.parse(buffer))
            18U -> ContextStartService
            19U -> ContextStartForegroundService
            20U -> Continuation
            21U -> ForegroundService
            // Delegates the payload to ServiceName.Parser, which reads exactly what
            // serviceName.print wrote.
            22U -> GetSystemService(ServiceName.Parser.parse(buffer))
            23U -> GetSystemAvailableFeatures
            24U -> IntentConstructor
            // Only the key follows tag 25.
            25U -> IntentGetBooleanExtra(HTString.Parser.parse(buffer))
            26U -> IntentGetByteArrayExtra(HTString.Parser.parse(buffer))
            27U -> IntentGetIntExtra(HTString.Parser.parse(buffer))
            // Kotlin evaluates arguments left to right, so the key string is consumed before the
            // boolean, matching print.
            28U -> IntentPutExtraBoolean(HTString.Parser.parse(buffer), HTBoolean.Parser.parse(buffer))
            // The string is read first and the byte array second; reversing the arguments would
            // misread the buffer.
            29U -> IntentPutExtraByteArray(HTString.Parser.parse(buffer), HTByteArray.Parser.parse(buffer))
            // Left-to-right evaluation reads the key, then the int, as written under tag 30.
            30U -> IntentPutExtraInt(HTString.Parser.parse(buffer), HTInt.Parser.parse(buffer))
            31U -> LifecycleAddObserver
            32U -> LifecycleOwnerGetLifecycle
            33U -> LocationProviderBroadcastReceiver
            34U -> LocationManager
            35U -> ManifestMetadata
            36U -> NotificationBuilder
            37U -> NotificationBuilderSetContentText
            38U -> NotificationBuilderSetContentTitle
            39U -> NotificationBuilderSetForegroundServiceBehavior
            40U -> NotificationBuilderSetOngoing
            // The only notification builder tag with a payload; the HTInt follows 41.
            41U -> NotificationBuilderSetSmallIcon(HTInt.Parser.parse(buffer))
            42U -> NotificationManager
            43U -> NotificationManagerCreateNotificationChannel
            44U -> PackageInfo
            45U -> PackageInfoGetApplicationInfo
            46U -> PackageManager
            47U -> PackageManagerGetPackageInfo
            48U -> PackageName
            49U -> PowerManager
            50U -> ProcessLifecycleOwnerGet
            51U -> RegisterReceiver
            // Tag 52 maps to ResultGetResult and 53 to ResultGetException, matching print.
            52U -> ResultGetResult
            53U -> ResultGetException
            54U -> SensorManagerGetDefaultSensor
            55U -> SensorManagerRegisterListener
            56U -> SensorManagerUnregisterListener
            57U -> SensorEventListenerOnSensorChanged
            58U -> SensorEventListenerOnAccuracyChanged
            // Tags 59 to 61 cover the three service variants.
            59U -> ServiceStartForeground
            60U -> ServiceStopForeground
            61U -> ServiceStopSelf
            62U -> SettingsSecureGetStringAndroidId
            63U -> TelephonyManager
            64U -> TelephonyManagerGetNetworkOperatorName
            65U -> TimezoneGetDefault
            66U -> TimezoneGetId
            // 67 is the highest tag in use, so a new variant would take 68 in print, byteCount and
            // here.
            67U -> ScreenStatusBroadcastReceiver

            else -> throw UnsupportedOperationException("Unknown tag for AndroidSystemApi")
        }
    }
}
