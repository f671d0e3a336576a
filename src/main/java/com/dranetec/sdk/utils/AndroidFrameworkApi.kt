package com.dranetec.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.provider.Settings

/**
 * [OsApis] read from the secure settings and the app's package info.
 */
class AndroidFrameworkApi(private val context: Context) : OsApis {

    /**
     * Null when the setting is not available.
     */
    override val hardwareId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * False when the app requests no permissions or its package info is unavailable.
     */
    override val requestedBackgroundLocation: Boolean
        get() = packageInfo(PackageManager.GET_PERMISSIONS)?.requestedPermissions
            ?.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == true

    /**
     * The SDK's foreground service (package com.dranetec.sdk.service) declares the location type;
     * an app can strip it from the merged manifest. Null before Android 10 or with no such service.
     */
    override val foregroundServiceTypeRemoved: Boolean?
        get() {
            // Service types exist only from Android 10 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
            // The trailing dot matches classes in that package and below, not a package that
            // merely shares the prefix.
            val service = packageInfo(PackageManager.GET_SERVICES)?.services
                ?.firstOrNull { it.name.startsWith(SDK_SERVICE_PACKAGE) } ?: return null
            // True when the location bit is cleared in the merged type.
            return (service.foregroundServiceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION) == 0
        }

    private fun packageInfo(flags: Int): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, flags)
    } catch (e: PackageManager.NameNotFoundException) {
        // Treated as having no package info.
        null
    }

    companion object {
        private const val SDK_SERVICE_PACKAGE = "com.dranetec.sdk.service."
    }
}
