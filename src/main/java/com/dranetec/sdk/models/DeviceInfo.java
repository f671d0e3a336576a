/*
 * Captures a snapshot of the host app, device, OS and account state and serialises it with Gson,
 * using the JSON keys given by each SerializedName. getDeviceData is the one place that fills the
 * fields. It reads the package manager, Build constants, OsApis, AccountRepository,
 * SdkServiceState and StaticUtilsAdapter. equals and hashCode compare snapshots field by field,
 * and toString renders the snapshot as pretty-printed JSON.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.OsApis;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Objects;

public class DeviceInfo {

    @SerializedName("app-name")
    private String appPackageName;

    @SerializedName("app-version-string")
    private String appVersion;

    @SerializedName("app-version-number")
    private int appVersionNumber;

    @SerializedName("device-brand")
    private String deviceManufacturer;

    @SerializedName("device-hardware")
    private String deviceHardware;

    @SerializedName("network-operator")
    private String networkOperator;

    @SerializedName("device-model")
    private String model;

    /**
     * Never reassigned, so every snapshot reports the same OS name.
     */
    @SerializedName("os-name")
    private String mOsName = "Android";

    @SerializedName("os-version")
    private String osVersion;

    @SerializedName("os-hardware-identifier")
    private String osDeviceIdentifier;

    @SerializedName("name")
    private String name;

    @SerializedName("push_token")
    private String pushToken;

    @SerializedName("recorded-at")
    private String recordedAt;

    @SerializedName("play-services-version")
    private String playServicesVersion;

    @SerializedName("sdk-version")
    private String sdkVersion;

    @SerializedName("device-meta")
    private String metaData;

    @SerializedName("timezone")
    private String timeZone;

    @SerializedName("config")
    private String config;

    /**
     * These three are boxed so they can be null, and Gson by default leaves null fields out of its
     * output.
     */
    @SerializedName("background_permission_declared")
    Boolean backgroundPermissionRequested;

    @SerializedName("foreground_service_type_removed")
    Boolean foregroundServiceTypeRemoved;

    @SerializedName("whitelisting_prompt_shown")
    Boolean whitelistingPromptShown;


    public DeviceInfo() {
    }

    /**
     * Reads every field fresh on each call. Two calls match under equals only when nothing that
     * equals compares has changed; the capture time differs per call, but equals ignores it.
     */
    public static DeviceInfo getDeviceData(final Context context, SdkServiceState serviceState, OsApis osApis, AccountRepository accountRepository) {
        DeviceInfo info = new DeviceInfo();
        info.appPackageName = context.getPackageName();
        info.appVersionNumber = getAppVersionNumber(context);
        info.appVersion = getAppVersion(context);
        info.deviceManufacturer = Build.MANUFACTURER;
        // Appends " (Emulator)" to the hardware name when the adapter reports an emulator, so
        // emulator snapshots show up in the hardware field.
        info.deviceHardware = Build.HARDWARE + (StaticUtilsAdapter.sInstance.isEmulator() ? " (Emulator)" : "");
        info.metaData = accountRepository.getDeviceMetaData();
        info.model = Build.MODEL;
        info.name = accountRepository.getDeviceName();
        info.networkOperator = getNetworkOperatorName(context);
        info.osDeviceIdentifier = osApis.getHardwareId();
        info.osVersion = Build.VERSION.RELEASE;
        info.playServicesVersion = DeviceInfo.getPlayServicesVersion(context);
        info.pushToken = accountRepository.getPushToken();
        info.recordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
        // The SDK version is a fixed string here, not read from any package.
        info.sdkVersion = "5.4.5";
        info.timeZone = StaticUtilsAdapter.sInstance.getTimezone();
        info.config = serviceState.getCurrentConfigId();
        info.backgroundPermissionRequested = osApis.getRequestedBackgroundLocation();
        info.foregroundServiceTypeRemoved = osApis.getForegroundServiceTypeRemoved();
        // Sends true when whitelisted and null otherwise, so with Gson's default settings the key
        // is absent rather than false.
        info.whitelistingPromptShown = serviceState.getWhitelisted() ? true : null;
        return info;
    }

    private static String getNetworkOperatorName(Context context) {
        return StaticUtilsAdapter.sInstance.getNetworkOperatorName(context);
    }

    /**
     * Looks up the Google Play services package. When it is not installed the lookup throws, the
     * stack trace is printed and null is returned, which Gson then omits.
     */
    private static String getPlayServicesVersion(final Context context) {
        try {
            final PackageManager pm = context.getPackageManager();
            return Integer.toString(pm.getPackageInfo("com.google.android.gms", 0).versionCode);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    private static int getAppVersionNumber(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String getAppVersion(final Context context) {
        final PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            // GET_META_DATA is passed, though only versionName is read. The result stays empty
            // only when the lookup throws; a package with no declared version name gives null
            // instead.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException neverHappen) {
            // falls back to an empty version
        }
        return versionName;
    }

    @Override
    public String toString() {
        // Builds a new pretty-printing Gson on each call; the keys in the text are the
        // SerializedName values, not the field names.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfo that = (DeviceInfo) o;
        // Compares all fields except recorded-at, config, the whitelisting flag and the constant
        // OS name, so snapshots that differ only in capture time or config id are equal.
        return appVersionNumber == that.appVersionNumber &&
                Objects.equals(appPackageName, that.appPackageName) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(deviceManufacturer, that.deviceManufacturer) &&
                Objects.equals(deviceHardware, that.deviceHardware) &&
                Objects.equals(metaData, that.metaData) &&
                Objects.equals(model, that.model) &&
                Objects.equals(name, that.name) &&
                Objects.equals(networkOperator, that.networkOperator) &&
                Objects.equals(osDeviceIdentifier, that.osDeviceIdentifier) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(playServicesVersion, that.playServicesVersion) &&
                Objects.equals(pushToken, that.pushToken) &&
                Objects.equals(sdkVersion, that.sdkVersion) &&
                Objects.equals(backgroundPermissionRequested, that.backgroundPermissionRequested) &&
                Objects.equals(foregroundServiceTypeRemoved, that.foregroundServiceTypeRemoved) &&
                Objects.equals(timeZone, that.timeZone);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, plus the constant OS name, which adds the same
        // value to every hash.
        return Objects.hash(
                appPackageName,
                appVersionNumber,
                appVersion,
                deviceManufacturer,
                deviceHardware,
                metaData,
                model,
                name,
                networkOperator,
                osDeviceIdentifier,
                mOsName,
                osVersion,
                playServicesVersion,
                pushToken,
                sdkVersion,
                backgroundPermissionRequested,
                foregroundServiceTypeRemoved,
                timeZone
        );
    }
}
