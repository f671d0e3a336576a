/*
 * Builds notification channels and the notification shown by a foreground service, turning each
 * Android call into a Result so that failures come back as AndroidError values instead of
 * exceptions. Channel creation looks up the NotificationManager, then creates the channel on API
 * 26 and above, or fails with the current and minimum API levels. The foreground notification is
 * built by a chain of flatMap steps that pass an application context and Notification.Builder pair
 * forward, and the first Failure skips every later step. Only when the title, text, ongoing flag,
 * small icon and, on API 31+, the foreground service behavior all succeed is build() called and
 * its Notification returned.
 */
package com.dranetec.sdk.android.api

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.dranetec.sdk.android.R
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidString
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ApiVersionError
import com.dranetec.sdk.android.types.ExpectedApiVersion
import com.dranetec.sdk.android.types.ForegroundNotificationParams
import com.dranetec.sdk.android.types.HTInt
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.NotificationChannelInfo
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.util.zip.zip

private const val NOTIFICATION_CHANNEL = "DRANETEC_NOTIFICATION_CHANNEL"

/**
 * Passes the lookups explicitly to the injectable overload below, so callers without test doubles
 * get the same dependency-backed manager, string and drawable functions.
 */
internal fun createNotificationChannel(
    channelInfo: NotificationChannelInfo
): Result<Unit, AndroidError> = createNotificationChannel(
    channelInfo,
    { getDrawableFromResource(it) },
    { com.dranetec.sdk.android.dependency.getNotificationManager() },
    { getStringFromResource(it) }
)

/**
 * The manager lookup runs before the API level check, so a missing manager is reported even on
 * pre-26 devices. On an older device, for example SDK 25, the result is ApiVersionNotSupported
 * carrying 25 as the current level and 26 as the minimum.
 */
internal fun createNotificationChannel(
    channelInfo: NotificationChannelInfo,
    getDrawableFromResource: (Int) -> Result<Drawable, AndroidError> = {
        com.dranetec.sdk.android.api.getDrawableFromResource(it)
    },
    getNotificationManager: () -> Result<NotificationManager, AndroidError> = {
        com.dranetec.sdk.android.dependency.getNotificationManager()
    },
    getStringFromResource: (HTInt) -> Result<String, AndroidError> = {
        com.dranetec.sdk.android.api.getStringFromResource(it)
    }
): Result<Unit, AndroidError> =
    // Notification channels are available only since API 26
    getNotificationManager().flatMap { notificationManager ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callSystemApi(
                AndroidSystemApi.NotificationManagerCreateNotificationChannel,
            ) {
                // Importance is passed through as given; the channel is keyed by channelInfo.id.
                notificationManager.createNotificationChannel(
                    NotificationChannel(channelInfo.id, channelInfo.name, channelInfo.importance)
                )
            }
        } else Result.Failure(
            AndroidError.ApiVersionNotSupported(
                ApiVersionError(
                    Build.VERSION.SDK_INT.toHtInt(),
                    ExpectedApiVersion.Min(Build.VERSION_CODES.O.toHtInt())
                )
            )
        )
    }


/**
 * The context and manager lookups are injectable, while string resources always go through the
 * top-level getStringFromResource. Both lookups are combined by zip, so if either fails the call
 * ends before any builder is made.
 */
internal fun createForegroundNotification(
    foregroundNotificationParams: ForegroundNotificationParams,
    getApplicationContext: () -> Result<Context, AndroidError> = {
        com.dranetec.sdk.android.dependency.getApplicationContext()
    },
    getNotificationManager: () -> Result<NotificationManager, AndroidError> = {
        com.dranetec.sdk.android.dependency.getNotificationManager()
    }
) = zip(
    getApplicationContext(),
    getNotificationManager()
).flatMap { (applicationContext, notificationManager) ->
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26+ the channel is checked first; an id that was never registered yields
        // NotificationChannelDoesNotExist carrying that id, and no builder is created.
        if (notificationManager.getNotificationChannel(foregroundNotificationParams.channelId.value) == null) {
            Result.Failure(
                AndroidError.NotificationChannelDoesNotExist(
                    foregroundNotificationParams.channelId
                )
            )
        } else {
            Result.Success(Notification.Builder(applicationContext, foregroundNotificationParams.channelId.value))
        }
    } else {
        // Before API 26 channels do not exist, so channelId is ignored and the builder takes only
        // the context.
        Result.Success(Notification.Builder(applicationContext))
    }).map { applicationContext to it }
}.flatMap { (applicationContext, notificationBuilder) ->
    when (val title = foregroundNotificationParams.title) {
        is AndroidString.Raw -> callSystemApi(AndroidSystemApi.NotificationBuilderSetContentTitle) {
            // A Raw title is set as given. A Resource title is first resolved to a string, and if
            // that lookup fails the title is never set and the failure propagates.
            notificationBuilder.setContentTitle(title.value)
        }.map { applicationContext to notificationBuilder }
        is AndroidString.Resource -> getStringFromResource(title.hTInt).flatMap { titleString ->
            callSystemApi(AndroidSystemApi.NotificationBuilderSetContentTitle) {
                notificationBuilder.setContentTitle(titleString)
            }
        }.map { applicationContext to notificationBuilder }
    }
}.flatMap { (applicationContext, notificationBuilder) ->
    when (val text = foregroundNotificationParams.text) {
        is AndroidString.Raw -> callSystemApi(AndroidSystemApi.NotificationBuilderSetContentText) {
            // Text follows the same Raw or Resource handling as the title, with the same failure
            // behavior.
            notificationBuilder.setContentText(text.value)
        }.map { applicationContext to notificationBuilder }
        is AndroidString.Resource -> getStringFromResource(text.hTInt).flatMap { textString ->
            callSystemApi(AndroidSystemApi.NotificationBuilderSetContentText) {
                notificationBuilder.setContentText(textString)
            }
        }.map { applicationContext to notificationBuilder }
    }
}.flatMap { (applicationContext, notificationBuilder) ->
    callSystemApi(AndroidSystemApi.NotificationBuilderSetOngoing) {
        notificationBuilder.setOngoing(foregroundNotificationParams.ongoing)
    }.map { applicationContext to notificationBuilder }
}.flatMap { (applicationContext, notificationBuilder) ->
    when (foregroundNotificationParams.smallIcon) {
        is HTOptional.None -> {
            // With no icon supplied, the bundled default drawable is used, so a built notification
            // always has a small icon.
            val defaultIcon = R.drawable.ic_notification_default
            callSystemApi(AndroidSystemApi.NotificationBuilderSetSmallIcon(defaultIcon.toHtInt())) {
                notificationBuilder.setSmallIcon(defaultIcon)
            }.map { applicationContext to notificationBuilder }
        }
        is HTOptional.Some -> {
            val smallIcon = foregroundNotificationParams.smallIcon.some.value
            // The resolved drawable is discarded. The lookup only confirms that the id resolves
            // before the same raw id is passed to setSmallIcon.
            callSystemApi(AndroidSystemApi.ContextGetDrawable(smallIcon.toHtInt())) {
                // A failed lookup stops the chain, so the icon is set only when it resolves.
                applicationContext.getDrawable(smallIcon)
            }.flatMap {
                callSystemApi(AndroidSystemApi.NotificationBuilderSetSmallIcon(smallIcon.toHtInt())) {
                    notificationBuilder.setSmallIcon(smallIcon)
                }
            }.map { applicationContext to notificationBuilder }
        }
        else -> {
            // Any other HTOptional case falls back to the same default icon as None.
            val defaultIcon = R.drawable.ic_notification_default
            callSystemApi(AndroidSystemApi.NotificationBuilderSetSmallIcon(defaultIcon.toHtInt())) {
                notificationBuilder.setSmallIcon(defaultIcon)
            }.map { applicationContext to notificationBuilder }
        }
    }
}.flatMap { (applicationContext, notificationBuilder) ->
    // The foreground service behavior exists only since API 31; older devices build without it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) callSystemApi(
        AndroidSystemApi.NotificationBuilderSetForegroundServiceBehavior
    ) {
        // The behavior value is passed through unchecked. After this step succeeds, or is skipped
        // on older devices, build() produces the final Notification.
        notificationBuilder.setForegroundServiceBehavior(
            foregroundNotificationParams.foregroundServiceBehavior
        )
    }.map { applicationContext to notificationBuilder } else Result.Success(applicationContext to notificationBuilder)
}.map { (_, notificationBuilder) -> notificationBuilder.build() }
