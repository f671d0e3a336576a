/*
 * Reports whether the app holds a permission as PackageManager's grant codes wrapped in a Result.
 * The notification permission on devices below API 33 is answered from the app-level
 * notifications-enabled setting. Every other case goes to Context.checkSelfPermission through
 * callSystemApi.
 */
package com.dranetec.sdk.android.api

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getNotificationManager
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.util.zip.zip

internal fun checkSelfPermission(
    permission: String
): Result<Int, AndroidError> = checkSelfPermission(
    permission,
    { com.dranetec.sdk.android.dependency.getApplicationContext() }
)

/**
 * @return [Result.Success] with the permission state ([PackageManager.PERMISSION_GRANTED] or
 * [PackageManager.PERMISSION_DENIED]) or [Result.Failure] with [AndroidError] if error occurred
 */
internal fun checkSelfPermission(
    permission: String,
    getApplicationContext: () -> Result<Context, AndroidError> = {
        com.dranetec.sdk.android.dependency.getApplicationContext()
    }
): Result<Int, AndroidError> {
    // The context and notification manager are combined before branching, so a failed manager
    // lookup fails the check even for permissions that never use the manager.
    return zip(
        getApplicationContext(),
        getNotificationManager()
    ).flatMap { (applicationContext, notificationManager) ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)
        ) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier devices
            // report whether notifications are enabled instead.
            checkNotificationsPermissionLegacy(applicationContext, notificationManager)
        } else {
            // Simply check permission using system API
            callSystemApi(AndroidSystemApi.ContextCheckPermission) {
                applicationContext.checkSelfPermission(permission)
            }
        }
    }
}

/**
 * Maps true to PERMISSION_GRANTED and false to PERMISSION_DENIED, matching the Int codes that the
 * system check returns.
 */
private fun checkNotificationsPermissionLegacy(
    applicationContext: Context,
    notificationManager: NotificationManager
): Result<Int, AndroidError> = tryAsResult(
    // On older versions of Android, we cannot check the permission on the system API-level
    { notificationManager.areNotificationsEnabled() }
).map { enabled ->
    if (enabled) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
}
