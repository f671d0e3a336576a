/*
 * Runs one device-settings sync. It first decides from the trigger and the sync config whether to
 * skip, then builds a request whose success callback applies any returned RemoteCommand and
 * records the sync time, and schedules that request after a debounce delay. The pending
 * continuation lives in the companion object and is guarded by locking on it, so it is shared
 * across all instances and only the most recently scheduled sync sends a request. The delay reads
 * lastSyncTime, which only the success callback updates, so debounce spacing is measured from the
 * last successful sync.
 */
package com.dranetec.sdk.service.sync

import com.android.volley.NoConnectionError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranetec.sdk.RemoteCommand
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.config.SyncConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.StaticUtilsAdapter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceStateSyncStep(
    private val networkManager: AuthorizedNetworkManager,
    private val config: HTConfig,
    private val sdkServiceState: SdkServiceState,
    private val trigger: SyncTrigger,
    private val scheduler: TimedScheduler,
    private val gson: Gson
) {
    /**
     * Read once at construction, so a later change to config.deviceSettingsUrl does not reach this
     * instance.
     */
    private val mDeviceSettingsUrl: String?

    init {
        mDeviceSettingsUrl = config.deviceSettingsUrl
    }

    /**
     * Always resumes exactly once: IGNORED at once or when a later sync replaces it before its
     * request is sent, or SUCCESS, NO_CONNECTION or FAILURE from the request callbacks.
     */
    suspend fun execute(): DeviceStateSyncResult = suspendCoroutine { continuation ->
        HTLogger.d(TAG, "Executing sync")
        // An ignored trigger returns before the locked block, so it does not cancel or replace a
        // sync that is already pending.
        if (isIgnored(trigger, config.syncConfig)) {
            HTLogger.d(TAG, "Ignoring trigger $trigger")
            continuation.resume(DeviceStateSyncResult.IGNORED)
            return@suspendCoroutine
        }
        HtLog.d("sync device settings", Tags(javaClass).add(Tag.sync))
        val syncRequest = RequestConfig.createSyncDeviceRequest(
            TAG,
            mDeviceSettingsUrl,
            { response ->
                var remoteCommand: RemoteCommand? = null
                // A malformed body is only logged and treated as no command; the sync still counts
                // as SUCCESS and updates lastSyncTime.
                try {
                    remoteCommand = gson.fromJson(response, RemoteCommand::class.java)
                } catch (e: JsonSyntaxException) {
                    HTLogger.w(TAG, "response: malformed json", e)
                }
                if (remoteCommand != null) {
                    remoteCommand.eventHintPrefix = RemoteCommand.SYNC
                    remoteCommand.executeCommand()
                }
                // Only success sets this, so after a failure the next sync is not delayed by
                // debounce from that attempt.
                sdkServiceState.lastSyncTime = StaticUtilsAdapter.sInstance.systemTimeMillis
                HtLog.v("device synced (trigger: $trigger)", Tags(javaClass).add(Tag.sync))
                continuation.resume(DeviceStateSyncResult.SUCCESS)
            }
        ) { error ->
            HTLogger.e(TAG, "device sync step failed  for trigger $trigger")
            if (error.networkResponse != null) {
                HTLogger.d(TAG, "Got network response code for sync request " + error.networkResponse.statusCode)
            }
            // NoConnectionError is reported separately so callers can tell missing connectivity
            // apart from other request errors.
            continuation.resume(if (error is NoConnectionError)
                DeviceStateSyncResult.NO_CONNECTION else DeviceStateSyncResult.FAILURE)
        }
        // Cancelling first keeps a single pending sync, so a burst of triggers yields one request.
        // A replaced task's continuation is resumed as IGNORED.
        synchronized(DeviceStateSyncStep) {
            // The swap happens under the same lock as the scheduled task's check, so a task firing
            // mid-swap sees it is no longer pending and sends nothing.
            scheduler.cancelAll(TimedScheduler.TaskType.SYNC)
            pending?.resume(DeviceStateSyncResult.IGNORED)
            pending = continuation
        }
        // The delay is computed here: with a 30 s debounce, lastSyncTime 100000 and now 110000 it
        // is 100000 + 30000 − 110000 = 20000 ms; once 30 s have passed it is 0.
        scheduler.schedule(
            {
                synchronized(DeviceStateSyncStep) {
                    // A replaced task exits without sending; its continuation was already resumed
                    // as IGNORED. Clearing pending before sending keeps a later execute from
                    // resuming this continuation a second time.
                    if (pending !== continuation) return@schedule
                    pending = null
                }
                networkManager.execute(syncRequest)
            },
            delay,
            TimedScheduler.TaskType.SYNC
        )
    }

    // Remaining debounce time since the last sync, never negative
    private val delay: Long
        get() = (sdkServiceState.lastSyncTime + TimeUnit.SECONDS.toMillis(config.syncConfig.syncDebounceInterval) - StaticUtilsAdapter.sInstance.systemTimeMillis).coerceAtLeast(
            0L
        )

    /**
     * APP_CALL is never ignored. The two periodic triggers depend only on their own flag, while
     * GET_INSTANCE and APP_START/APP_STOP also need autoSyncIsEnabled. With no else branch, the
     * when must cover every SyncTrigger value.
     */
    private fun isIgnored(trigger: SyncTrigger, syncConfig: SyncConfig): Boolean {
        return when (trigger) {
            SyncTrigger.GET_INSTANCE -> !(syncConfig.shouldSyncOnGetInstanceCall && syncConfig.autoSyncIsEnabled)
            SyncTrigger.APP_START, SyncTrigger.APP_STOP -> !(syncConfig.shouldSyncOnApplicationInit && syncConfig.autoSyncIsEnabled)
            SyncTrigger.PERIODIC_WHILE_TRACKING -> !syncConfig.shouldSyncWhileTracking
            SyncTrigger.APP_CALL -> false
            SyncTrigger.PERIODIC_WHILE_TRACKING_ON_LOW_BATTERY -> !syncConfig.shouldSyncWhileTrackingOnLowBattery
        }
    }

    companion object {
        private const val TAG = "DeviceStateSyncStep"

        /** The continuation of the sync whose request waits for its delay. */
        private var pending: Continuation<DeviceStateSyncResult>? = null
    }
}
