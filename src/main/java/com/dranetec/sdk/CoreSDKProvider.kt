/*
 * Keeps one provider per publishable key in a static map. getInstance switches the account scope
 * when the key differs from the saved one, assigns the account on every call and marks the
 * provider as current, which is the one RemoteCommand acts on. Tracking is started and stopped
 * through DraneTecService.launcher. Location queries combine serviceState with the blocker list to
 * pick an OutageReason, and geotag builds on getLatestLocation. Device info, geotags and the
 * settings sync go through the account's network manager, and syncs run one at a time on a shared
 * single-thread executor.
 */
package com.dranetec.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import com.dranetec.sdk.eventbus.TrackingErrorEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.GeoJSONLocation
import com.dranetec.sdk.models.Geotag
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.permissions.PermissionsRequestActivity
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.DraneTecService
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.sensor.LocationSensor
import com.dranetec.sdk.service.sync.DeviceStateSyncStep
import com.dranetec.sdk.service.sync.SyncTrigger
import com.dranetec.sdk.utils.AccountScopeEntities
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.StaticUtilsAdapter
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.math.roundToInt

/**
 * Holds one SDK instance's parts per publishable key and carries out each [DraneTec] call.
 */
class CoreSDKProvider private constructor(private val context: Context) {
    private val accountStore = Injector.accountDataStore
    private val serviceState = SdkServiceState(Injector.dataStore)
    private val config = Injector.configRepository.config
    private val locationSensor: LocationSensor = Injector.locationSensor
    /**
     * Set by getInstance right after construction and reassigned on each getInstance call;
     * registerDevice, syncDevice, geotag and the device-info senders read it.
     */
    private lateinit var account: AccountScopeEntities
    private val trackingStateObserver: TrackingStateObserver

    init {
        // Only the first construction, with no saved id, stores a new UUID; later providers reuse
        // the saved device id.
        if (accountStore.deviceId == null) {
            accountStore.setDeviceId(StaticUtilsAdapter.sInstance.uuid.toString())
        }
        trackingStateObserver = TrackingStateObserver(context, serviceState, Injector.accountRepository)
    }

    fun getTrackingStateObserver() = trackingStateObserver

    fun getAccountRepository(): AccountRepository = account.accountRepository

    /**
     * Sends the device info; the version is kept once the server accepted it.
     */
    fun registerDevice(version: Int) = sendDeviceInfo { accountStore.setDeviceDataVersion(version) }

    private fun sendDeviceInfo(onAccepted: () -> Unit) {
        // When the request builder returns null, nothing is sent. onAccepted runs only in the
        // success callback, so a failed send leaves the stored version unchanged.
        val request = RequestConfig.createRegisterDeviceRequest(
            TAG, config.deviceInfoUrlBase, accountStore.deviceId, account.getDeviceInfo(),
            { onAccepted() },
            { error -> HTLogger.w(TAG, "Device info not sent", error) }
        ) ?: return
        account.networkManager.execute(request)
    }

    /**
     * Runs a device settings sync off the calling thread; unknown triggers are ignored.
     */
    fun syncDevice(trigger: String) {
        // Only "get_instance" and "user_call" map to a trigger; any other string returns before a
        // sync step is built.
        val syncTrigger = when (trigger) {
            "get_instance" -> SyncTrigger.GET_INSTANCE
            "user_call" -> SyncTrigger.APP_CALL
            else -> return
        }
        val step = DeviceStateSyncStep(
            account.networkManager, config, serviceState, syncTrigger, Injector.timedScheduler, Injector.gson
        )
        // The single-thread executor keeps syncs from overlapping. The coroutine has no
        // dispatcher, so it runs on that thread until its first suspension, and the completion
        // logs the Result whether it succeeded or failed.
        syncExecutor.execute {
            suspend { step.execute() }.startCoroutine(Continuation(EmptyCoroutineContext) { result ->
                HTLogger.d(TAG, "Sync for $syncTrigger ended with $result")
            })
        }
    }

    fun setNameForDevice(name: String) {
        // The name is saved locally first; the device info is then sent with no follow-up on
        // success.
        accountStore.saveName(name)
        sendDeviceInfo {}
    }

    fun setMetadataForDevice(metadataJson: String) {
        accountStore.saveMetaData(metadataJson)
        sendDeviceInfo {}
    }

    /**
     * Starts the tracking service unless location permission is missing; then that error is posted
     * instead. With location off, the start goes on after the (non-critical) error: fixes flow once
     * it is back on.
     */
    fun startTracking() {
        val blockers = Injector.blockerResolver.blockers
        // Permission is checked first, so with both blockers present the error is
        // PERMISSION_DENIED_ERROR.
        val error = when {
            Blocker.LOCATION_PERMISSION_DENIED in blockers -> TrackingError.PERMISSION_DENIED_ERROR
            Blocker.LOCATION_SERVICE_DISABLED in blockers -> TrackingError.GPS_PROVIDER_DISABLED_ERROR
            else -> null
        }?.let { TrackingError(it) }
        if (error != null) {
            // Posted sticky, so a subscriber that registers later still receives the last error.
            EventBus.getDefault().postSticky(TrackingErrorEvent(error))
            if (error.isCritical) {
                HTLogger.w(TAG, "Can't start tracking: $blockers")
                return
            }
        }
        // Only STOPPED moves to STARTING; a start while STARTING or RUNNING leaves the state as it
        // is.
        if (serviceState.state == SdkServiceState.State.STOPPED) {
            serviceState.state = SdkServiceState.State.STARTING
        }
        DraneTecService.launcher.startService(context)
    }

    fun stopTracking() {
        // The stop request carries ACTION_STOP on its intent; that action is what the example
        // waits for.
        DraneTecService.launcher.stopService(context) { action = DraneTecService.ACTION_STOP }
    }

    fun isDraneTecServiceRunning() = DraneTecService.launcher.isServiceRunning(context)

    /**
     * A geotag at the device's location, or an error with its reason; either is sent to the server.
     */
    fun geotag(data: Map<String, *>, expectedLocation: GeoJSONLocation?): GeotagResult {
        val latest = getLatestLocation()
        val geotag: Geotag
        val result: GeotagResult
        if (latest.isFailure) {
            // The reason is mapped by name, so each OutageReason name must also exist in
            // GeotagResult.Error.Reason, or valueOf throws.
            val reason = GeotagResult.Error.Reason.valueOf(latest.error.name)
            geotag = Geotag(data, null, expectedLocation, null, null, reason.name, null)
            result = GeotagResult.Error(reason)
        } else {
            val location = latest.value
            // Deviation is distanceTo in metres rounded to an Int, and it is null when no expected
            // location is given.
            val deviation = expectedLocation?.let { location.distanceTo(it.asAndroidLocation()).roundToInt() }
            geotag = Geotag(data, null, expectedLocation, GeoJSONLocation(location), deviation, null,
                location.accuracy.toInt())
            result = if (expectedLocation == null) GeotagResult.Success(location)
            else GeotagResult.SuccessWithDeviation(location, deviation)
        }
        // The geotag is posted for errors and successes alike; a null request is skipped.
        RequestConfig.createPostCustomEventsRequest(
            TAG, config.transmissionConfig.geotagApiUrl, accountStore.deviceId, listOf(geotag), Injector.gson,
            { HTLogger.d(TAG, "Geotag sent") },
            { error -> HTLogger.w(TAG, "Geotag not sent", error) }
        )?.let { account.networkManager.execute(it) }
        return result
    }

    fun getLatestLocation(): Result<Location, OutageReason> {
        val outage = outageReason()
        val location = locationSensor.lastLocation
        // The outage is checked before the stored fix, so a fix left from earlier still yields
        // NOT_TRACKING while the state is STOPPED.
        return when {
            outage != null -> Result.failure(outage)
            location == null -> Result.failure(OutageReason.NO_GPS_SIGNAL)
            else -> Result.success(location)
        }
    }

    /**
     * One fresh fix; the sensor runs for it when tracking does not.
     */
    fun getCurrentLocation(receiver: AsyncResultReceiver<Location, OutageReason>) {
        // Blockers are checked first; returning the receiver's call ends the method without
        // touching the sensor.
        locationBlockerReason()?.let { return receiver.onFailure(it) }
        // Taken once at call time; the listener later uses it to decide whether to stop the
        // sensor.
        val tracking = serviceState.state == SdkServiceState.State.RUNNING
        locationSensor.addListener(object : LocationSensor.Listener {
            override fun onLocation(location: Location) {
                // The listener removes itself on the first fix, so the receiver gets one location,
                // and the sensor is stopped only when this call started it.
                locationSensor.removeListener(this)
                if (!tracking) locationSensor.stop()
                receiver.onSuccess(location)
            }
        })
        // The sensor is started only when tracking is not running; a false result is reported as a
        // missing location permission.
        if (!tracking && !locationSensor.start()) {
            receiver.onFailure(OutageReason.MISSING_LOCATION_PERMISSION)
        }
    }

    fun enableMockLocations() {
        locationSensor.allowMockLocations()
    }

    fun setBackgroundLocationPermissionRequired(isRequired: Boolean) {
        serviceState.backgroundLocationRequired = isRequired
    }

    fun applyNotificationConfig(notificationConfig: ServiceNotificationConfig) {
        DraneTecService.applyNotificationConfig(notificationConfig)
    }

    /**
     * Asks the user, through the SDK's activity, for the runtime permissions that are missing.
     */
    fun requestPermissions() {
        val wanted = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // On Android 10 and up, activity recognition is added, and background location is added
        // when it was marked required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wanted += Manifest.permission.ACTIVITY_RECOGNITION
            if (serviceState.backgroundLocationRequired) wanted += Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        // Nothing is missing, so no activity is started.
        if (missing.isEmpty()) return
        // NEW_TASK is needed because this context is not an activity.
        context.startActivity(
            Intent(context, PermissionsRequestActivity::class.java)
                .putExtra(PermissionsRequestActivity.EXTRA_PERMISSIONS, missing.toTypedArray())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Why no location can be had now, or null. */
    private fun outageReason(): OutageReason? = when (serviceState.state) {
        // STOPPED and STARTING are reported before any blocker, so with tracking stopped and
        // permission missing the reason is NOT_TRACKING.
        SdkServiceState.State.STOPPED -> OutageReason.NOT_TRACKING
        SdkServiceState.State.STARTING -> OutageReason.START_HAS_NOT_FINISHED
        else -> locationBlockerReason()
    }

    /** The outage that a missing location permission or location switched off causes, or null. */
    private fun locationBlockerReason(): OutageReason? {
        val blockers = Injector.blockerResolver.blockers
        return when {
            Blocker.LOCATION_PERMISSION_DENIED in blockers -> OutageReason.MISSING_LOCATION_PERMISSION
            Blocker.LOCATION_SERVICE_DISABLED in blockers -> OutageReason.LOCATION_SERVICE_DISABLED
            else -> null
        }
    }

    companion object {
        private const val TAG = "CoreSDKProvider"
        /**
         * Read and written only inside the synchronized getInstance.
         */
        private val providers = HashMap<String, CoreSDKProvider>()
        private val syncExecutor = Executors.newSingleThreadExecutor()

        /** The provider of the key last asked for; remote commands act on it. */
        internal var current: CoreSDKProvider? = null
            private set

        /**
         * The provider of this key; a key other than the saved one switches the account scope.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(publishableKey: String): CoreSDKProvider {
            val accountStore = Injector.accountDataStore
            // A new key clears the auth token and switches the account scope; the same key reuses
            // the current account.
            val account = if (publishableKey != accountStore.publishableKey) {
                accountStore.setPublishableKey(publishableKey)
                accountStore.setAuthToken(null)
                Injector.switchAccount(Injector.accountRepository)
            } else {
                Injector.getAccount(Injector.accountRepository)
            }
            // One provider per key: a repeated key returns the existing instance, with its account
            // reassigned.
            return providers.getOrPut(publishableKey) { CoreSDKProvider(Injector.context) }.also {
                it.account = account
                current = it
            }
        }
    }
}
